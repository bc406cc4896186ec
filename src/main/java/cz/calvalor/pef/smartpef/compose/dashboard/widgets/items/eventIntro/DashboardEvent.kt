/*
 * Fixed set of dashboard events, each pairing a name with a scenario id and a calendar date.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro

enum class DashboardEvent(val eventName: String, val scenarioID: Int, val day: Int, val month: Int, val year: Int) {
    SCIENTISTS_NIGHT("scientists_night", 2282260, 27, 9, 2024),

    TEST_EVENT("test_event", 2725293, 19, 9, 2024)
}
