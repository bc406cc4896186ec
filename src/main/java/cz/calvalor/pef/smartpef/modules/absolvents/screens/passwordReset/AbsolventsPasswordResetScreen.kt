/*
 * Draws a password-reset form inside a back-arrow screen and reads every value from the view
 * model's collected state, so the UI redraws on each change. Edits to the email field go to
 * onEmailChange, and the send button calls sendPasswordReset. The screen holds no state of its
 * own. Two dialogs are driven by the isLoginDialogOpen and isError flags, and both close only
 * through the view model's toggle methods.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.captionNormal
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.components.textfields.TextFieldRowError
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The view model defaults to the one Hilt supplies for the current navigation scope. onBackClick
 * serves both as the top-bar action and as the exit from the confirmation dialog.
 */
@Composable
fun AbsolventsPasswordResetScreen(
    viewModel: AbsolventsPasswordResetViewModel = hiltViewModel(),
    onBackClick: () -> Unit
) {
    // Reading state.value below during composition subscribes this function, so every new UiState
    // re-runs it.
    val state = viewModel.state.collectAsState()

    BackArrowScreen(
        title = stringResource(id = R.string.absolvents_password_reset),
        onBackClick = onBackClick
    ) {
        if (state.value.isLoginDialogOpen) {
            // Its message formats the current email into the string. The button first clears the
            // flag through toggleLoginDialog and then navigates back.
            AlertDialog(
                title = stringResource(id = R.string.absolvent_reset_password_title),
                message = stringResource(id = R.string.absolvent_reset_password_description, state.value.email),
                type = AlertDialogType.CONFIRMATION,
                onDismissRequest = { },
                primaryButton = DialogButtonConfig(
                    text = stringResource(id = R.string.absolvent_reset_password_continue_to_login),
                    onClick = {
                        viewModel.toggleLoginDialog()
                        onBackClick()
                    }
                )
            )
        }

        if (state.value.isError) {
            // Unlike the dialog above, dismissing this one also calls toggleIsError, so both paths
            // clear the flag.
            AlertDialog(
                title = stringResource(id = R.string.absolvents_error_state_title),
                message = stringResource(id = R.string.absolvents_error_state_description),
                type = AlertDialogType.CONFIRMATION,
                onDismissRequest = { viewModel.toggleIsError() },
                primaryButton = DialogButtonConfig(
                    text = stringResource(id = R.string.absolvents_close_help_dialog),
                    onClick = { viewModel.toggleIsError() }
                )
            )
        }

        Spacer(modifier = Modifier.height(AppDimensions.D16))

        Text(
            text = stringResource(id = R.string.absolvents_password_reset_description),
            modifier = Modifier.padding(horizontal = AppDimensions.D16),
            textAlign = TextAlign.Center,
            style = CalvalorTypography.captionNormal,
        )

        Spacer(modifier = Modifier.height(AppDimensions.D16))

        // The field is controlled: it shows state.email and changes only when onEmailChange
        // produces a new state. It is marked as an error whenever errorText is set.
        CustomTextField(
            label = stringResource(id = R.string.login_email),
            value = state.value.email,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            onValueChange = viewModel::onEmailChange,
            isError = state.value.errorText != null
        )

        // The value is copied into a local so the null check smart-casts it to Int, which a read
        // through state.value would not do.
        val error = state.value.errorText
        if (error != null) {
            TextFieldRowError(
                modifier = Modifier
                    .padding(horizontal = AppDimensions.D16),
                text = error,
                isError = state.value.errorText != null
            )
        }

        CustomButton(
            modifier = Modifier
                .padding(horizontal = AppDimensions.D16),
            text = R.string.common_send,
            onClick = { viewModel.sendPasswordReset() },
        )
    }
}
