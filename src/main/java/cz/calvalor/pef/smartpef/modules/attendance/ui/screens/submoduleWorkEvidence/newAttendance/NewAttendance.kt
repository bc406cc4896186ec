/*
 * Builds the screen for entering a new attendance day for one employment contract and date, driven
 * by the state that NewAttendanceViewModel exposes. The outer composable collects that state and
 * hands the navigation arguments to the view model while no contract is set. It then shows a
 * loading placeholder, an error placeholder with retry, or the form. Saving goes through a
 * confirmation dialog opened from the bottom bar, and a toolbar icon opens the day template
 * picker, whose visibility is held locally rather than in the view model. NewAttendanceContent
 * wraps the form in a one-item LazyColumn.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.WorkTypeSelectionDialog
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.components.DayTemplateSelectionModal

/**
 * Screen entry point; selectedContract and selectedDate come from navigation and are used to seed
 * the view model, to retry after an error and to open the template detail.
 */
@Composable
fun NewAttendance(
    navigation: IAttendanceNavigationRouter,
    model: NewAttendanceViewModel = hiltViewModel(),
    selectedContract: MappedEmploymentContract,
    selectedDate: String
) {
    // Reading state.value inside the slot lambdas below subscribes each of them, so any new view
    // model state recomposes the affected parts.
    val state = model.state.collectAsState()

    // Keyed on the whole state, so the effect restarts after every state change, but the null
    // check lets it call setPreselectedData only while no contract has been set in the view model.
    LaunchedEffect(state.value) {
        if(state.value.selectedEmploymentContract == null){
            model.setPreselectedData(selectedContract, selectedDate)
        }
    }

    // Remembered so the snackbar queue and any snackbar currently showing survive recomposition of
    // this screen.
    val snackState = remember {
        SnackbarHostState()
    }

    // The effect restarts only when the flag changes value. Resetting it to false on Dismissed is
    // what lets a later true start a new snackbar; if it stayed true, another request would not
    // show anything.
    LaunchedEffect(key1 = state.value.isSnackbarShown) {
        if (state.value.isSnackbarShown) {
            val snackbarResult = snackState.showSnackbar(message = "")
            when (snackbarResult) {
                SnackbarResult.Dismissed -> model.setIsSnackbarShown(false)
                SnackbarResult.ActionPerformed -> {
                }
            }
        }
    }
    // Resolved here because stringResource can only run during composition, while the text is
    // needed later inside the non-composable save click handler.
    val snackbarSaveText = stringResource(id = R.string.attendance_new_record_success)
    val title = stringResource(id = R.string.attendance_agenda_work_evidence)
    // Local, not in the view model, so the picker's open state is kept across recomposition only
    // and is not part of NewAttendanceUiState.
    val showTemplateSelectionModal = remember { mutableStateOf(false) }

    BackArrowScreen(
        title = title,
        drawFullScreenContent = true,
        disablePadding = true,
        onBackClick = { navigation.navigateBack() },
        bottomBar = {
            if (!state.value.isLoading && !state.value.isError) {
                // The button is always enabled and does no checks itself. It clears the snackbar
                // flag first, so that a later true value is a real change and restarts the
                // snackbar effect, and then opens the save confirmation.
                ButtonBottomBar(
                    onClick = {
                        model.setIsSnackbarShown(false)
                        model.toggleSaveDialog()
                    },
                    buttonText = stringResource(id = R.string.save_button),
                    buttonEnabled = true,
                    backgroundColor = AppTheme.colors.backgroundDefault
                )
            }
        },
        snackbarHost = {
            AttendanceCustomSnackBarHost(
                hostState = snackState,
                message = stringResource(
                    id = if (state.value.snackbarMessageId != 0) {
                        // Message choice, for example: id 0 and isError false picks the fields
                        // error text; id 0 and isError true picks the remote error text; any
                        // non-zero id wins over both.
                        state.value.snackbarMessageId
                    } else {
                        if (state.value.isError) {
                            R.string.attendance_vacation_create_remote_error_snackbar
                        } else {
                            R.string.attendance_vacation_create_fields_error_snackbar
                        }
                    }
                ),
                icon = R.drawable.ic_error_filled,
                action = {},
                navigateToLogin = null
            )
        },
        actions = {
            if (!state.value.isLoading && !state.value.isError) {
                // Remembered inside the conditional, so it is recreated whenever the icon leaves
                // the composition during loading or error and comes back.
                val interactionSource = remember { MutableInteractionSource() }
                // Bounded ripple with radius d20, sized to fill the d40 touch box below.
                val indication = rememberRipple(bounded = true, radius = AppDimensions.d20)

                Box(
                    modifier = Modifier
                        .padding(end = AppDimensions.d16)
                        .size(size = AppDimensions.d40)
                        .clickable(//TODO click only when template selection hidden?
                            interactionSource = interactionSource,
                            indication = indication,
                            onClick = {
                                showTemplateSelectionModal.value = true
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // No content description, so screen readers get no label for the template
                    // action.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_document),
                        contentDescription = null,
                        tint = AppTheme.colors.iconAccentPrimary,
                    )
                }
            }
        },
        content = {
            if (state.value.isSaveDialogShown) {
                // Drawn before the loading/error/form branch and independent of it, so the dialog
                // can overlay any of them while isSaveDialogShown is true. The button factories
                // run during composition, and the functions they return become the click handlers.
                AlertDialog(
                    title = stringResource(id = R.string.attendance_edit_day_dialog_titletext),
                    message = stringResource(id = R.string.attendance_edit_day_dialog_bodytext),
                    type = AlertDialogType.SAVE,
                    onDismissRequest = { model.toggleSaveDialog() },
                    primaryButton = DialogButtonConfig(
                        text = stringResource(R.string.attendance_days_dialog_save_button),
                        onClick = NewAttendanceSaveAndNavigateBack(model, snackbarSaveText, navigation)
                    ),
                    secondaryButton = DialogButtonConfig(
                        text = stringResource(id = R.string.timetable_dialog_dismiss),
                        onClick = NewAttendanceCloseSaveDialog(model)
                    )
                )
            }
            if (state.value.isLoading) {
                // While loading, the form and its dialogs are not composed at all, so none of the
                // non-null assertions below are evaluated.
                LoadingPlaceholder()
            } else if (state.value.isError) {
                // Retry re-runs setPreselectedData with the same nav arguments, not with values edited in
                // the form.
                ErrorPlaceholder(
                    message = stringResource(R.string.no_connection_message),
                    buttonOnclick = NewAttendanceSetPreselectedData(model, selectedContract, selectedDate),
                )
            } else {
                // Picking a template fills the day from it. Creating one opens the
                // template detail with the nav-argument contract.
                if (showTemplateSelectionModal.value) {
                    // onTemplateSelected builds the handler with
                    // NewAttendanceSelectTemplate(model) and invokes it at once for the picked
                    // template; this lambda does not set showTemplateSelectionModal back to false.
                    DayTemplateSelectionModal(
                        title = stringResource(id = R.string.attendance_template_select_a_template),
                        onTemplateSelected = { template ->
                            NewAttendanceSelectTemplate(model)(template)
                        },
                        templates = state.value.templates,
                        onDismiss = {
                            showTemplateSelectionModal.value = false
                        },
                        onCreateTemplate = {
                            NewAttendanceNavigateToTemplateDetail(navigation, selectedContract)()
                        },
                        selectedTemplate = state.value.selectedTemplate
                    )
                }

                // The dialog's visibility lives in the view model. onConfirmButton here only adds
                // the record and does not toggle the dialog itself.
                if (state.value.isWorkTypeSelectionDialogShown) {
                    // The dialog always opens with WORK preselected. The picked type adds a new
                    // record of that type.
                    WorkTypeSelectionDialog(
                        title = stringResource(id = R.string.attendance_record_type_select),
                        onDialogDismissRequest = {
                            model.toggleWorkTypeSelectionDialog()
                        },
                        dismissButtonText = R.string.common_cancel,
                        onDismissButton = {
                            model.toggleWorkTypeSelectionDialog()
                        },
                        selectedWorkType = AttendanceRecordTypeEnum.WORK,
                        onConfirmButton = { workType ->
                            model.addNewAttendanceRecordWithType(workType)
                        }
                    )
                }

                // This branch requires selectedDateTimestamp, codeList and
                // selectedEmploymentContract to be set whenever the state is neither loading nor
                // error; a null in any of them throws here. A missing note is passed on as an
                // empty string.
                NewAttendanceContent(
                    model = model,
                    state = state.value,
                    selectedDateTimestamp = state.value.selectedDateTimestamp!!,
                    note = state.value.note ?: "",
                    mappedAttendanceRecords = state.value.mappedAttendanceRecords,
                    codeList = state.value.codeList!!,
                    selectedContract = state.value.selectedEmploymentContract!!,
                    mappedNonAcademicWork = state.value.mappedNonAcademicWork
                )
            }
        }
    )
}

/**
 * Renders the record form for the selected contract and day. Every edit is forwarded straight
 * to the view model; nothing is kept locally.
 */
@Composable
private fun NewAttendanceContent(
    model: NewAttendanceViewModel,
    state: NewAttendanceUiState,
    selectedDateTimestamp: Long,
    note: String,
    mappedAttendanceRecords: List<MappedWorkRecordItem>,
    codeList: MappedCodeListWrapper,
    selectedContract: MappedEmploymentContract,
    mappedNonAcademicWork: MappedNonAcademicWork?
) {
    // The whole form is a single lazy item, drawn by NewAttendanceItemContent, so it
    // scrolls as one block.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(AppDimensions.d16, AppDimensions.d12)
    ) {
        // A single item means the whole form is composed at once, with no per-record laziness.
        item {
            // NewAttendanceItemContent returns a function that runs in the item's scope, and
            // invoke(this) supplies the LazyItemScope. The arguments are positional, so their
            // order must match that function's parameter list.
            NewAttendanceItemContent(
                selectedContract, model, state, selectedDateTimestamp,
                mappedAttendanceRecords, mappedNonAcademicWork, note, codeList
            ).invoke(this)
        }
    }
}
