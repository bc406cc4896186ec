/*
 * Renders the graduates' login screen by binding a view model's observed state to a shared login
 * form and two alert dialogs. On first composition the view model is initialised with the router,
 * the next destination and the deep-link reset data. After that, text edits and the login button
 * call model methods, and the changed state comes back through the collected state and recomposes
 * the screen. Back, password-reset and sign-up navigation go straight to the router.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.login.components.LoginContent
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter

/**
 * onBackEvent is forwarded as the view model's next destination. showResetPasswordDialog and
 * emailFromDeepLink carry the deep-link password-reset data.
 */
@Composable
fun AbsolventsLoginScreen(
    navigation: IAbsolventsNavigationRouter,
    model: AbsolventsLoginViewModel = hiltViewModel(),
    onBackEvent: String,
    showResetPasswordDialog: Boolean = false,
    emailFromDeepLink: String? = null
) {

    // Reading state.value inside composition subscribes this function, so any new state emitted by
    // the view model triggers recomposition.
    val state = model.state.collectAsState()

    // May be null when no software keyboard controller is available, hence the safe call in the
    // sign-up handler.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on the model, so it runs once per view model instance rather than on every
    // recomposition. The state it reads is the value at launch time.
    LaunchedEffect(key1 = model) {
        // The reset dialog is only requested while no reset e-mail is stored in the state yet
        model.initViewModel(
            navigation = navigation,
            nextDestination = onBackEvent,
            showPasswordResetDialog = if (state.value.passwordResetEmail == null) showResetPasswordDialog else false,
            passwordResetEmail = emailFromDeepLink
        )
    }

    // Both the flag and a non-null deep-link e-mail are required, because the e-mail is formatted
    // into the message. With the flag set but no e-mail, no dialog appears.
    if(state.value.isPasswordResetDialogShown && emailFromDeepLink != null) {
        AlertDialog(
            title = stringResource(id = R.string.absolvent_reset_password_title),
            message = stringResource(id = R.string.absolvent_reset_password_description, emailFromDeepLink),
            type = AlertDialogType.CONFIRMATION,
            onDismissRequest = { model.toggleLoginDialog() },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.absolvents_close_help_dialog),
                onClick = { model.toggleLoginDialog() }
            )
        )
    }

    // Dismissing or confirming calls toggleError, which is expected to clear isError so the dialog
    // is not composed again.
    if(state.value.isError){
        AlertDialog(
            title = stringResource(id = R.string.absolvents_error_state_title),
            message = stringResource(id = R.string.absolvents_error_state_description),
            type = AlertDialogType.CONFIRMATION,
            onDismissRequest = { model.toggleError() },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.absolvents_close_help_dialog),
                onClick = { model.toggleError() }
            )
        )
    }

    // The back arrow calls the router directly without going through the view model.
    BackArrowScreen(
        title = stringResource(id = R.string.absolvents_login_title),
        onBackClick = navigation::navigateBack
    ) {
        val emailLabel = stringResource(R.string.login_email)
        val enterAccountText = stringResource(R.string.enter_your_absolvent_account)
        val reassuranceText = stringResource(R.string.absolvents_reassurance_text)
        val email = state.value.email
        val password = state.value.password
        val wrongCredentials = state.value.wrongCredentials
        // Holds no state of its own: edits go to setEmail and setPassword and come back as login
        // and password on the next recomposition.
        LoginContent(
            image = R.drawable.login_graduates,
            title = enterAccountText,
            login = email,
            password = password,
            loading = state.value.isLoading,
            loginHint = emailLabel,
            wrongCredentials = wrongCredentials,
            wrongCredentialsText = R.string.absolvents_wrong_credentials,
            onLoginChange = model::setEmail,
            onPasswordChange = model::setPassword,
            onForgottenPasswordClick = navigation::navigateToPasswordReset,
            onButtonClick = model::login,
            reassuranceText = reassuranceText,
            signUpPart = {
                MissingAccountBanner(
                    signUp = {
                        navigation.navigateToSignup1()
                        keyboardController?.hide()
                    }
                )
            }
        )
    }

}
