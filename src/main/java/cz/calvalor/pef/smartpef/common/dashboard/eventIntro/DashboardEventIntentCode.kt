/*
 * Holds the Intent extra keys shared by DashboardEventActivity's sender and receiver.
 */
package cz.calvalor.pef.smartpef.common.dashboard.eventIntro

object DashboardEventIntentCode {
    const val EVENT_SCENARIO_ID = "EVENT_SCENARIO_ID"
    const val EVENT_NAME = "EVENT_NAME"
}
