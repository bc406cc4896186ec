/*
 * Defines the three tabs of the vacations screen (for assessment, assessed and cancelled), each a
 * NewTabItem built from a string resource id.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.local

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem

object AttendanceVacationsTabItems {
    val ForAssesment = NewTabItem(R.string.attendance_vacations_for_assesment)
    val Assesed = NewTabItem(R.string.attendance_vacations_assesed)
    val Cancelled = NewTabItem(R.string.attendance_vacations_cancelled)
}
