/*
 * Renders the login screen. LoginScreen collects the view model's state and hands the view model
 * the router and target destination. It routes both system back and the toolbar arrow to the start
 * screen or the previous screen, depending on navigateToStart. LoginStates shows the form while
 * showLoginForm is set, feeding text edits to the view model and sending the button to
 * getAuthRefreshToken.
 */
package cz.calvalor.pef.smartpef.compose.login

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.login.components.LoginActions
import cz.calvalor.pef.smartpef.compose.login.components.LoginContent
import cz.calvalor.pef.smartpef.compose.login.navigation.IAuthNavigationRouter

@Composable
fun LoginScreen(
    navigation: IAuthNavigationRouter,
    viewModel: LoginViewModel = hiltViewModel(),
    nextDestination: String,
    navigateToStart: Boolean = false
) {
    // collectAsState recomposes the screen whenever the view model's state emits a new value.
    val uiState by viewModel.state.collectAsState()
    // This runs on every recomposition, so the view model is given the current router and
    // destination each time.
    viewModel.setNavigation(navigation, nextDestination)

    // Makes system back follow the same rule as the toolbar arrow; otherwise the default back
    // handling would ignore navigateToStart.
    BackHandler {
        if (navigateToStart) {
            navigation.navigateToStart()
        } else {
            navigation.navigateBack()
        }
    }

    BackArrowScreen(
        title = stringResource(id = R.string.log_in_screen_title),
        drawFullScreenContent = true,
        onBackClick = {
            if (navigateToStart) {
                navigation.navigateToStart()
            } else {
                navigation.navigateBack()
            }
        },
        actions = { LoginActions() },
        content = {
            LoginStates(viewModel = viewModel, uiState = uiState, nextDestination = nextDestination)
        }
    )
}

@Composable
fun LoginStates(
    viewModel: LoginViewModel,
    uiState: LoginUiState,
    nextDestination: String
) {
    // Only the showLoginForm case is handled; when it is false, nothing is drawn in the content
    // area.
    when {
        uiState.showLoginForm -> LoginContent(
            image = R.drawable.login_students,
            title = stringResource(id = R.string.Log_in_enter_your_account),
            login = uiState.userName,
            password = uiState.password,
            loading = uiState.isLoading,
            wrongCredentials = uiState.isError,
            onLoginChange = viewModel::setUserName,
            onPasswordChange = viewModel::setPassword,
            onButtonClick = { viewModel.getAuthRefreshToken(nextDestination) }
        )

    }
}
