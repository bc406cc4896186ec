/*
 * Shows the profile tab of the absolvent profile edit screen. It collects the view model's UI
 * state, degrees state and profile as Compose State. It shows a password-reset confirmation dialog
 * while the UI state asks for it. It then hands the three State objects, the keyboard controller
 * and the callbacks to ProfileEditItems, which draws the whole form.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun AbsolventsProfileEditProfileTab(
    viewModel: AbsolventsProfileEditViewModel,
    keyboardActionsDown: KeyboardActions,
    onDegreesClick: (Boolean, Boolean) -> Unit,
    navigateToLogin: (isLoggedIn: Boolean, isPasswordReset: Boolean, email: String) -> Unit
) {
    // The no-argument collectAsState works on StateFlows, so each State starts from the flow's
    // current value and recomposes this tab on every new value.
    val uiState = viewModel.state.collectAsState()
    val degreesState = viewModel.degreesState.collectAsState()
    val absolventProfile = viewModel.absolventProfile.collectAsState()

    // This can be null when no software keyboard controller is provided, and the degree-opening
    // helpers call hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    if (uiState.value.showResetPasswordDialog) {
        // Confirm starts sendPasswordReset and closes the dialog at once. Navigation to login
        // happens only when onNavigateToLogin runs, and the profile email is read at that
        // moment.
        AlertDialog(
            title = stringResource(R.string.absolvents_profile_password_reset),
            message = stringResource(R.string.absolvents_profile_password_reset_desc),
            type = AlertDialogType.SAVE,
            onDismissRequest = {
                viewModel.showPasswordResetDialog(false)
            },
            primaryButton = DialogButtonConfig(
                text = stringResource(R.string.absolvents_profile_password_reset_confirm),
                onClick = {
                    viewModel.sendPasswordReset(onNavigateToLogin = {
                        navigateToLogin(true, true, absolventProfile.value.email)
                    })
                    viewModel.showPasswordResetDialog(false)
                }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(R.string.absolvents_profile_password_reset_dismiss),
                onClick = { viewModel.showPasswordResetDialog(false) }
            )
        )
    }

    LazyColumn(
        contentPadding = PaddingValues(vertical = AppDimensions.D16),
    ) {
        // One item holds the whole form, so LazyColumn supplies scrolling and padding rather than
        // per-row laziness.
        item {
            // The State objects, not their values, are passed, so ProfileEditItems reads the
            // current values itself.
            ProfileEditItems(
                keyboardController,
                onDegreesClick,
                viewModel,
                keyboardActionsDown,
                degreesState,
                absolventProfile,
                uiState
            )
        }
    }
}
