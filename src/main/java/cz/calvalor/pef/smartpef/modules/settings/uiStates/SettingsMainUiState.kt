package cz.calvalor.pef.smartpef.modules.settings.uiStates

/**
 * Represents the ui state of the settings.
 */
data class SettingsMainUiState(
    val isLoading: Boolean = true,

    // logins
    val isStudentLoggedIn: Boolean = false,
    val isAbsolventLoggedIn: Boolean = false,
    val isAttendanceUserLoggedIn: Boolean = false,

    val studentUserName: String = "",
    val absolventUserName: String = "",
    val attendanceUserName: String = "",
)
