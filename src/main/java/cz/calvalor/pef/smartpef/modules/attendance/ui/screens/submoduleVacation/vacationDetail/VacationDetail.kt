/*
 * Shows the detail of one vacation request and lets the user cancel a submitted request or record
 * the vacation into attendance. Dialog visibility lives in VacationDetailViewModel state: the
 * screen reads its flags and composes a dialog for each flag that is set, while button clicks call
 * model setters that flip those flags and trigger recomposition. Confirming an action hands the
 * model the vacation id as a Long plus a callback that navigates back. VacationDetailContent
 * shares the same model, so it can clear the error flag and open the write-off dialog.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.local.VacationStateEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail.components.VacationDetailInformationComponent

/**
 * The model defaults to a Hilt-provided instance, and callers may pass their own. The vacation
 * item is passed in directly rather than loaded through the model.
 */
@Composable
fun VacationDetail(
    navigation: IAttendanceNavigationRouter,
    model: VacationDetailViewModel = hiltViewModel(),
    vacation: MappedVacationItem,
){

    // Every dialog flag below is read from this one snapshot, so any state emission recomposes the
    // whole screen with the current flags.
    val state by model.state.collectAsState()

    BackArrowScreen(
        title = stringResource(id = R.string.attendance_vacation_detail),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() },
        bottomBar =
        {
            // Only a submitted request can still be cancelled
            if (vacation.vacationState == VacationStateEnum.Submitted.stateId) {
                // The click only opens the confirmation dialog, and the actual cancellation waits
                // for that dialog's primary button.
                ButtonBottomBar(onClick = { model.setIsDialogShown(true) }, buttonText = stringResource(R.string.attendance_vacation_cancel), true, AppTheme.colors.backgroundDefault, true)
            }
        },
        actions = {},
    ) {
        // Resolved here because stringResource is composable and cannot be called inside the click
        // lambda that passes it to cancelVacation.
        val message = stringResource(R.string.attendance_vacation_list_snackbar_cancel_req)
        if (state.isDialogShown) {
            // The primary button labelled with the common cancel string performs the cancellation,
            // and the secondary button keeps the request and just hides the dialog. Navigating
            // back is left to the model through the passed callback.
            AlertDialog(
                title = stringResource(id = R.string.attendance_vacation_cancel),
                message = stringResource(id = R.string.attendance_vacation_detail_dialog_text),
                type = AlertDialogType.DELETE,
                onDismissRequest = { model.setIsDialogShown(false) },
                primaryButton = DialogButtonConfig(
                    text = stringResource(R.string.common_cancel),
                    onClick = { model.cancelVacation(idOfVacation = vacation.vacationId.toLong(), { navigation.navigateBack() }, message) }
                ),
                secondaryButton = DialogButtonConfig(
                    text = stringResource(R.string.attendance_vacation_detail_dialog_keep),
                    onClick = { model.setIsDialogShown(false) }
                )
            )
        }
        // This dialog is opened by the information component's button in VacationDetailContent.
        // Its callback passed as onSuccess navigates back to the previous screen.
        if (state.isWriteOffDialogShown) {
            // This dialog mirrors the cancel dialog but calls addVacationToAttendance, and
            // dismissing it only clears the write-off flag.
            AlertDialog(
                title = stringResource(R.string.attendance_vacation_write_off_dialog_title),
                message = stringResource(R.string.attendance_vacation_write_off_dialog_text),
                type = AlertDialogType.SAVE,
                onDismissRequest = { model.setWriteOffDialogShown(false) },
                primaryButton = DialogButtonConfig(
                    text = stringResource(id = R.string.attendance_record),
                    onClick = { model.addVacationToAttendance(idOfVacation = vacation.vacationId.toLong(),
                        onSuccess = { navigation.navigateBack() }) }
                ),
                secondaryButton = DialogButtonConfig(
                    text = stringResource(id = R.string.common_cancel),
                    onClick = { model.setWriteOffDialogShown(false) }
                )
            )
        }
        // The error flag is passed as a plain Boolean, while the model is passed so the content
        // can change state itself.
        VacationDetailContent(
            vacation = vacation,
            showErrorDialog = state.showErrorModal,
            model = model
        )
    }
}

/**
 * Renders the scrollable body and hosts the error dialog; it holds no state of its own.
 */
@Composable
private fun VacationDetailContent(
    vacation: MappedVacationItem,
    showErrorDialog: Boolean,
    model: VacationDetailViewModel
) {

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(AppDimensions.d16),
        content = {
            item {
                // Placing the dialog inside a lazy item still shows it as a window, and both
                // dismissing it and its single button clear the same flag.
                if(showErrorDialog){
                    AlertDialog(
                        title = stringResource(R.string.attendance_vacation_detail_error_title),
                        message = stringResource(id = R.string.attendance_vacation_detail_error_text),
                        type = AlertDialogType.CONFIRMATION,
                        onDismissRequest = { model.setShowErrorDialog(false) },
                        primaryButton = DialogButtonConfig(
                            text = stringResource(id = R.string.attendance_vacation_detail_error_button),
                            onClick = { model.setShowErrorDialog(false) }
                        ),
                    )
                }
            }
            item {
                // The write-off button only sets the flag, and the dialog for it is composed in
                // VacationDetail.
                VacationDetailInformationComponent(vacation = vacation, onWriteOffButtonClick = {model.setWriteOffDialogShown(true)})
            }
        }
    )
}
