/*
 * Immutable snapshot of the vacation list screen: loading, error and snackbar flags plus vacation
 * items split into three lists.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem

/**
 * The defaults describe a screen that is still loading, with no items, no error and no snackbar
 * shown.
 */
data class VacationListScreenUiState(
    val isLoading: Boolean = true,
    val isError: Boolean         = false,
    val showSnackbar: Boolean    = false,
    val snackbarText: String    = "",
    val forAssessment: List<MappedVacationItem>    = emptyList(),
    val reviewed: List<MappedVacationItem>      = emptyList(),
    val cancelled: List<MappedVacationItem> = emptyList()
)
