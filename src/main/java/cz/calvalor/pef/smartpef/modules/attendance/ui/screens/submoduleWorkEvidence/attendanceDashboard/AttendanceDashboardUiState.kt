/*
 * Holds one immutable snapshot of the attendance dashboard's screen state: loading and error
 * flags, the available and selected contracts, the month's day data, a snackbar message and
 * vacation dates.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth

/**
 * The defaults describe an idle, empty screen with no contract selected and no snackbar shown.
 */
data class AttendanceDashboardUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val employmentContract: List<MappedEmploymentContract> = emptyList(),
    val selectedContract: MappedEmploymentContract? = null,
    val daysOfMonth: MappedDaysOfMonth? = null,
    //snackbar
    val snackbarText: String = "",
    val showSnackbar: Boolean = false,
    val vacationDates: Set<String> = emptySet()
)
