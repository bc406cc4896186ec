/*
 * Defines two fixed tab items, today and all-time, whose titles come from string resources rather
 * than literal text.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.timetableList

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem

object TimetableTabItems {

    val todayEvents = NewTabItem(
        title = R.string.timetable_main_tab_layout_today_title
    )

    val allEvents = NewTabItem(
        title = R.string.timetable_main_tab_layout_all_time_title
    )

}
