package cz.calvalor.pef.smartpef.compose.login

/**
 * State of the shared student login. The form stays hidden until the view model finds that no
 * stored login can be used; isError marks credentials the server rejected.
 */
data class LoginUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showLoginForm: Boolean = false,
    val userName: String = "",
    val password: String = "",
    val nextDestination: String = ""
)
