/*
 * Holds screen state for a month's list of work days. It starts in loading mode and preselects the
 * current month and year, and the year's string form matches an entry of the year list.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

import cz.calvalor.pef.smartpef.modules.attendance.data.local.MonthsEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import java.time.LocalDateTime

/**
 * Defaults that read the clock are evaluated anew for each instance built without them, while
 * copy() keeps the earlier values.
 */
data class ListOfMonthDaysUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isSnackbarShown: Boolean = false,
    val snackbarMessageRes: Int = 0,
    val isDialogShown: Boolean = false,
    val daysOfMonthDto: MappedDaysOfMonth? = null,
    val showMonthPicker: Boolean = false,
    val contract: MappedEmploymentContract? = null,
    val years: List<String> = generateYears(),
    val selectedMonth: MonthsEnum = MonthsEnum.getCurrentMonth(),
    val selectedYear: String = LocalDateTime.now().year.toString(),
)

/**
 * The range is inclusive at both ends, so with the defaults a current year Y yields 21 strings,
 * from Y-10 through Y+10.
 */
private fun generateYears(startOffset: Int = -10, endOffset: Int = 10): List<String> {
    val currentYear = LocalDateTime.now().year
    return (startOffset + currentYear..currentYear + endOffset).map { it.toString() }
}
