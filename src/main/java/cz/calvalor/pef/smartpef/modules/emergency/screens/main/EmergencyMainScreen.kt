/*
 * Builds the emergency report screen, where the user types a message, confirms it in a dialog and
 * sends it, with the device's last known location attached when location permission allows.
 * EmergencyMainScreen collects EmergencyMainViewModel state, asks for location permission once,
 * shows an error snackbar while the showErrorSnackBar flag is true, and hands state and view-model
 * callbacks to EmergencyMainScreenContent. The send button turns loading on and opens the dialog.
 * Confirming looks up the location first when permitted, then calls sendMessage and closes the
 * dialog. sendMessage asks the view model to send and passes it the navigation to the result
 * screen as its callback.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.main

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body1NormalDarkBold
import cz.calvalor.pef.smartpef.common.themeOld.body2Normal
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.login.components.Keyboard
import cz.calvalor.pef.smartpef.compose.login.components.keyboardAsState
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.emergency.components.ReportMessageTextField
import cz.calvalor.pef.smartpef.modules.emergency.components.SendReportButton
import cz.calvalor.pef.smartpef.modules.emergency.navigation.IEmergencyNavigationRouter

/**
 * Wires the view model to the UI; by default Hilt supplies the view model, so callers normally
 * pass only the navigation router.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EmergencyMainScreen(
    navigation: IEmergencyNavigationRouter,
    viewModel: EmergencyMainViewModel = hiltViewModel(),
) {

    // Reading uiState.value during composition subscribes this function, so every new state from
    // the view model recomposes the screen.
    val uiState = viewModel.state.collectAsState()
    val context = LocalContext.current
    // Kept with remember so the same host survives recompositions; a fresh host on each pass would
    // lose a snackbar that is already showing.
    val snackbarHostState = remember { SnackbarHostState() }
    // Both fine and coarse location are requested, and allPermissionsGranted later needs both of
    // them granted.
    val permissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )

    // The key is the remembered permission state, so the request runs once when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(permissionState) {
        permissionState.launchMultiplePermissionRequest()
    }


    // Keyed on the flag, so the effect restarts whenever it flips; if it turns false while the
    // snackbar shows, the coroutine is cancelled and showSnackbar's cancellation hides the
    // snackbar.
    LaunchedEffect(uiState.value.showErrorSnackBar) {
        if (uiState.value.showErrorSnackBar) {
            val result = snackbarHostState.showSnackbar(
                message = context.resources.getString(R.string.absolvent_common_error_title),
            )
            // showSnackbar suspends until the snackbar goes away, so its result tells how it
            // ended.
            when (result) {
                SnackbarResult.Dismissed -> {
                    // Resets the flag so a later error can set it to true again; while it stays
                    // true the key never changes and no new snackbar would appear.
                    viewModel.changeSnackBarState(false)
                }

                // No action label is passed to showSnackbar, so hiding by tap goes through the
                // custom host's text instead of this branch.
                SnackbarResult.ActionPerformed -> {}
            }
        }
    }

    ModuleIntroBottomSheet(moduleId = "emergency") {
        BackArrowScreen(
            title = stringResource(id = R.string.emergency_screen_title),
            onBackClick = {
                navigation.navigateToStart()
            },
            snackbarHost = {
                CustomSnackBarHost(
                    hostState = snackbarHostState,
                    message = stringResource(id = R.string.absolvent_common_error_title),
                    icon = R.drawable.ic_close
                ) {
                    // Custom hide label inside the snackbar; tapping it clears the flag, which
                    // restarts the effect above and so removes the snackbar.
                    Text(
                        text = stringResource(id = R.string.absolvents_profile_snackbar_hide),
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.d16)
                            .clickable {
                                // Same reset as on dismissal, so both ways of closing leave the
                                // flag false.
                                viewModel.changeSnackBarState(false)
                            },
                        style = calvalorTypography.confirm
                    )
                }
            },
        ) {
            // Arguments are positional and must follow the parameter order of
            // EmergencyMainScreenContent: state, view model, message change, dialog toggle,
            // location attach, permissions, and then the trailing send lambda.
            EmergencyMainScreenContent(
                uiState.value,
                viewModel,
                viewModel::updateReportMessage,
                viewModel::changeSendMessageDialogState,
                viewModel::addLocationToMessage,
                permissionState
            ) {
                // The view model receives the navigation to the result screen as a callback and
                // decides when to call it.
                viewModel.sentMessage {
                    navigation.navigateToResult()
                }
            }
        }
    }

}

/**
 * Renders the confirmation dialog and the form from the given state; every change goes back
 * through the passed callbacks or the view model.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EmergencyMainScreenContent(
    uiState: EmergencyMainUiState,
    viewModel: EmergencyMainViewModel,
    onMessageChange: (String) -> Unit,
    changeSendMessageDialogState: (Boolean) -> Unit,
    addLocationToMessage: (LatLng) -> Unit,
    permissionState: MultiplePermissionsState,
    sendMessage: () -> Unit,
) {

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardState = keyboardAsState()
    // The fused location client is fetched on each recomposition from the current context.
    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)


    // The dialog exists only while showSendDialog is true; dismissing or cancelling also turns
    // loading off, so the send button does not stay in its loading state.
    if (uiState.showSendDialog) {
        AlertDialog(
            title = stringResource(id = R.string.emergency_send_dialog_title),
            message = stringResource(id = R.string.emergency_send_dialog_text),
            type = AlertDialogType.SAVE,
            onDismissRequest = {
                changeSendMessageDialogState(false)
                viewModel.changeIsLoadingState(false)
            },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.emergency_send_dialog_confirm_text),
                onClick = {
                    focusManager.clearFocus()

                    if (permissionState.allPermissionsGranted) {
                        // Checks both permissions again with the platform; the request is launched
                        // only when neither one is granted, and the location lookup below runs in
                        // either case.
                        if (ActivityCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissionState.launchMultiplePermissionRequest()
                        }
                        // Attach the last known location (if any) before sending
                        fusedLocationClient.lastLocation
                            .addOnSuccessListener { location: Location? ->
                                if (location != null) {
                                    // lastLocation gives null when no cached fix exists; then
                                    // nothing is attached. A fix at 50.08, 14.42 becomes
                                    // LatLng(50.08, 14.42) added to the message.
                                    addLocationToMessage(
                                        LatLng(
                                            location.latitude,
                                            location.longitude
                                        )
                                    )
                                }
                                // Sending and closing the dialog run only inside the task
                                // listeners, so they wait for the location lookup to finish.
                                sendMessage()
                                // Closing the dialog comes after the send request, so the dialog
                                // stays up while the location lookup is running.
                                changeSendMessageDialogState(false)
                            }
                            .addOnFailureListener {
                                // The lookup failed; the message is sent without coordinates.
                                sendMessage()
                                // Same closing step as on success, so a failed lookup does not
                                // leave the dialog open.
                                changeSendMessageDialogState(false)
                            }
                    } else {
                        // Without both permissions granted, the message is sent at once with no
                        // location lookup.
                        sendMessage()
                        changeSendMessageDialogState(false)
                    }

                }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.emergency_send_dialog_dismiss_text),
                onClick = {
                    changeSendMessageDialogState(false)
                    viewModel.changeIsLoadingState(false)
                }
            )
        )
    }


    // Outer column stacks the header, text field, hint and button with 8 dp between items.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppDimensions.d16),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The warning image shows only while the keyboard is closed; with it open, a 32 dp spacer
        // replaces it to leave room for the field and button.
        if (keyboardState.value == Keyboard.Closed) {
            Image(
                painter = painterResource(id = R.drawable.reservation_warning_dark),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = AppDimensions.d16),
            )
        } else {
            Spacer(modifier = Modifier.height(AppDimensions.d32))
        }
        // This padding adds to the outer column's 16 dp, so the two header texts sit 32 dp in from
        // each screen edge.
        Column(
            modifier = Modifier
                .padding(horizontal = AppDimensions.d16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(id = R.string.emergency_screen_first_text),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = calvalorTypography.body1NormalDarkBold,
            )
            Text(
                text = stringResource(id = R.string.emergency_screen_second_text),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = calvalorTypography.body2NormalGray
            )
        }

        Spacer(modifier = Modifier.height(AppDimensions.d16))

        // Controlled field: it shows uiState.reportMessageText and sends each edit through
        // onMessageChange, so typing shows only after the view model updates its state.
        ReportMessageTextField(
            textValue = uiState.reportMessageText,
            onValueChange = onMessageChange,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Default,
            )
        )

        Spacer(modifier = Modifier.height(AppDimensions.d8))

        // Help text under the field, centered and drawn in the state indicator color.
        Text(
            text = stringResource(R.string.emergency_type_help),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.state_indicator_text_color),
            textAlign = TextAlign.Center,
            style = calvalorTypography.body2Normal,
        )

        // Enabled only when the message has a non-whitespace character, so "   " keeps it
        // disabled. The click turns loading on before the dialog opens, and only the dialog's
        // dismiss and cancel paths turn it off here.
        SendReportButton(
            buttonEnabled = uiState.reportMessageText.isNotBlank(),
            text = stringResource(R.string.emergency_send_button_label),
            isLoading = uiState.isLoading,
            onClick = {
                viewModel.changeIsLoadingState(true)
                changeSendMessageDialogState(true)
            }
        )

    }
}
