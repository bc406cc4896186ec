/*
 * Draws the profile settings page: a back-arrow frame holding a name row and a sign-out button at
 * the bottom. The profileType argument picks both the name source and the logout call. Attendance
 * users get the name from the view model state and attendanceLogout. Everyone else gets the name
 * from shared preferences and logOut. The sign-out button only opens a confirmation dialog, and
 * logout runs only when the user confirms it.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.SignOutButton
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.settings.components.ProfileRow
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

@Composable
fun ProfileScreen(
    navigation: ISettingsNavigationRouter,
    model: ProfileViewModel = hiltViewModel(),
    profileType: ProfileTypes
) {
    // Whether the confirmation dialog is shown. remember keeps it across recompositions, but it
    // resets when the composable leaves the composition.
    var showDialog by remember { mutableStateOf(false) }
    // Recomposes the screen whenever the view model emits a new state. uiState.name is read only
    // for attendance users.
    val uiState by model.state.collectAsState()

    BackArrowScreen(
        title = stringResource(R.string.settings_profile_title),
        disablePadding = true,
        onBackClick = { navigation.navigateBack() }
    ) {
        // Both dismissal paths, tapping outside and the secondary button, clear the flag. The
        // primary button only hands navigation to the logout call and does not clear it.
        if (showDialog) {
            AlertDialog(
                title = stringResource(R.string.sign_out_dialog_title),
                message = stringResource(R.string.sign_out_dialog_desc),
                type = AlertDialogType.DELETE,
                onDismissRequest = { showDialog = false },
                primaryButton = DialogButtonConfig(
                    text = stringResource(R.string.sign_out_dialog_title),
                    onClick = {
                        if (profileType == ProfileTypes.ATTENDANCE_USER) model.attendanceLogout(navigation) else model.logOut(navigation)
                    }
                ),
                secondaryButton = DialogButtonConfig(
                    text = stringResource(R.string.timetable_dialog_dismiss),
                    onClick = {
                        showDialog = false
                    }
                ),
            )
        }
        // Horizontal padding applies only to this column, because the screen frame is told to
        // disable its own padding.
        Column(
            modifier = Modifier
                .padding(horizontal = AppDimensions.D16)
                .fillMaxSize()
        ) {
            // Fixed gap above the profile row.
            Box(modifier = Modifier.height(AppDimensions.D24))
            // The chosen name must be non-null, or the `!!` throws a NullPointerException during
            // composition. The subtitle resource follows the same profileType check.
            ProfileRow(
                title = (if (profileType == ProfileTypes.ATTENDANCE_USER) uiState.name else SharedPreferencesManager.getXName(
                    SmartPEFApplication.appContext
                ))!!,
                text = if (profileType == ProfileTypes.ATTENDANCE_USER) R.string.attendance_account else R.string.settings_profile_title
            )

            // weight(1f) makes this empty box take all leftover height, which pushes the sign-out
            // button to the bottom of the column.
            Box(modifier = Modifier.weight(1f))

            // Only opens the confirmation dialog. Nothing is logged out until the dialog's primary
            // button is pressed.
            SignOutButton(onClick = { showDialog = true }, text = stringResource(id = R.string.sign_out_button))

        }

    }
}
