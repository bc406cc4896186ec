/*
 * Extra keys shared by DashboardEventActivity's createIntent and its intent getters.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro

object DashboardEventIntentCode {
    const val EVENT_SCENARIO_ID = "EVENT_SCENARIO_ID"
    const val EVENT_NAME = "EVENT_NAME"
}
