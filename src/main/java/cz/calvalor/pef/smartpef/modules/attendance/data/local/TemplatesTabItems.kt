/*
 * Defines the two tabs of the templates screen, for day and week templates, each labeled by a
 * string resource id.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.local

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem

object TemplatesTabItems {
    val DayTemplates = NewTabItem(R.string.attendance_templates_day_templates)
    val WeekTemplates = NewTabItem(R.string.attendance_templates_week_templates)
}
