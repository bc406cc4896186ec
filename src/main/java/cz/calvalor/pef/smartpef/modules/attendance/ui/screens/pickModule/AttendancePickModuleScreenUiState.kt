/*
 * Holds the pick screen's UI state, which starts as loading with login status unknown.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule

data class AttendancePickModuleScreenUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isUserLoggedIn: Boolean? = null,
    val hasNoEmployment: Boolean = false,
    val hasCheckedEmployment: Boolean = false
)
