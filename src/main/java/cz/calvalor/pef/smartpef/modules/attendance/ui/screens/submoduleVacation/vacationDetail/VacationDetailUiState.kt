/*
 * Holds the vacation detail screen's loading, error and dialog flags as one immutable snapshot.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail

data class VacationDetailUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showErrorModal: Boolean = false,
    val isDialogShown: Boolean = false,
    val isWriteOffDialogShown: Boolean = false,
)
