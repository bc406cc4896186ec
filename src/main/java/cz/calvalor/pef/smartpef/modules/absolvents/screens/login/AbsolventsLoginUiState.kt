/*
 * Immutable snapshot of the absolvents login screen: loading and error flags, form visibility,
 * typed credentials, credential validation flags and password-reset dialog state.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.login

data class AbsolventsLoginUiState (
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showLoginForm: Boolean = false,
    val password: String = "",
    val email: String = "",
    val nextDestination: String = "",
    val wrongCredentials: Boolean = false,
    val emptyCredentials: Boolean = false,
    val isPasswordResetDialogShown: Boolean = false,
    val passwordResetEmail: String? = null
)
