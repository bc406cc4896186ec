/*
 * Lists the dashboard events, each with a name key, the raw resource id of its scenario, and a
 * calendar date split into day, month and year.
 */
package cz.calvalor.pef.smartpef.common.dashboard.eventIntro

import cz.calvalor.pef.smartpef.R

enum class DashboardEvent(val eventName: String, val scenarioID: Int, val day: Int, val month: Int, val year: Int) {

    SCIENTISTS_NIGHT(eventName = "scientists_night", scenarioID = R.raw.open_smart_pef_mef_22_0924, day = 27, month = 9, year = 2024),
    TEST_EVENT(eventName = "test_event", scenarioID = R.raw.test_scenario_26_0924_1503, day = 19, month = 9, year = 2024)

}
