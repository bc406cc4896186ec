/*
 * Shows one day template in an editable form and lets the user save or delete it, with all state
 * held in TemplateDetailViewModel and read through its state flow. The template is requested once
 * the screen finds none in the state. The top bar's delete icon and the bottom save button both
 * lead to one confirmation dialog, whose texts and buttons all follow the state's current action.
 * A snackbar is raised whenever the state's isSnackbarShown flag turns true, and is cleared again
 * through the model on dismissal. The form itself is drawn by TemplateDetailItemContent inside a
 * lazy column.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.local.TemplateDetailActionEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.WorkTypeSelectionDialog

/**
 * Builds the screen from the model's state; templateId and employmentContract are passed unchanged
 * to loadData, and the contract is also handed to the form.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun DayTemplateDetail(
    navigation: IAttendanceNavigationRouter,
    model: TemplateDetailViewModel = hiltViewModel(),
    templateId: Long?,
    employmentContract: MappedEmploymentContract,
) {
    // collectAsState recomposes the screen on each new state, and every branch below reads
    // state.value, so any model update redraws the bars, dialogs and content together.
    val state = model.state.collectAsState()

    // Keyed on the whole state value, so the effect restarts on every emission, and loadData is
    // called on each restart that still finds no dayTemplate; once a template is present the
    // effect does nothing.
    LaunchedEffect(state.value) {
        if (state.value.dayTemplate == null) {
            model.loadData(templateId, employmentContract)
        }
    }

    // remember keeps one host across recompositions, so the effect that shows the snackbar and the
    // snackbar host in the scaffold work on the same instance.
    val snackState = remember { SnackbarHostState() }

    // Keyed on the flag alone, so the snackbar is requested only when isSnackbarShown changes to
    // true; the early return covers the change back to false.
    LaunchedEffect(state.value.isSnackbarShown){
        if (!state.value.isSnackbarShown) return@LaunchedEffect

        // The visible text is supplied to AttendanceCustomSnackBarHost as message below, so
        // the message passed here is empty.
        when (snackState.showSnackbar(message = "")) {
            // showSnackbar suspends until the snackbar closes; only a Dismissed result resets the
            // flag, which lets a later true value show it again, while any other result leaves the
            // flag set.
            SnackbarResult.Dismissed -> {
                model.setIsSnackbarShown(false)
            }
            else -> {}
        }
    }

    // Full screen content is drawn, with the loading, dialog and form branches all inside the
    // content slot below.
    BackArrowScreen(
        title = stringResource(id = R.string.attendance_template_day_title),
        drawFullScreenContent = true,
        onBackClick = {
            navigation.navigateBack()
        },
        snackbarHost = {
            AttendanceCustomSnackBarHost(
                hostState = snackState,
                message = stringResource(
                    id = if (state.value.snackbarMessageId != 0) {
                        // A non-zero snackbarMessageId always wins; for example, with id 0 and
                        // isError true the remote error text is shown, and with id 0 and isError
                        // false the fields error text.
                        state.value.snackbarMessageId
                    } else if (state.value.isError) {
                            R.string.attendance_vacation_create_remote_error_snackbar
                        } else {
                            R.string.attendance_vacation_create_fields_error_snackbar
                        },
                ),
                R.drawable.ic_error_filled,
                {},
                null
            )
        },
        actions = {
            if (!state.value.isLoading
                && !state.value.isError
                && !(state.value.dayTemplate?.templateId == 0L)) {
                // The delete icon is hidden while a template with id 0L is held, since it is not
                // stored yet.
                Icon(
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = null,
                    tint = AppTheme.colors.iconAccentPrimary,
                    modifier = Modifier
                        .padding(end = AppDimensions.d16)
                        .clickable {
                            // The action is set before the dialog is shown, so the dialog built in
                            // the content picks the DELETE title, message, type and button texts.
                            model.setAction(TemplateDetailActionEnum.DELETE)
                            model.setIsDialogShown(true)
                        }
                )
            }

        },
        bottomBar = {
            if (!state.value.isLoading
                && !state.value.isError) {
                // The save button is offered only after loading has finished without error, the
                // same condition that applies to the delete icon apart from its template id check.
                val saveText = stringResource(id = R.string.save_button)
                ButtonBottomBar(
                    // Saving always asks for confirmation; the view model validates the
                    // template before it is written.
                    onClick = SaveActionClick(model),
                    buttonText = saveText,
                    true,
                    AppTheme.colors.backgroundDefault
                )

            }
        },
        content = {
            if (state.value.isLoading) {
                // While loading, only the placeholder is drawn, so no dialog or form is built from
                // a partly loaded state.
                LoadingPlaceholder()
            } else {
                // Resolved here, outside the dialog, because stringResource must be called in
                // composition while the confirm handler receives it as a plain string.
                val actionText = stringResource(
                    id = when (state.value.action) {
                        TemplateDetailActionEnum.DELETE -> R.string.attendance_template_list_delete
                        TemplateDetailActionEnum.SAVE -> R.string.attendance_template_list_save
                    }
                )

                // The when blocks cover both enum values, DELETE and SAVE, so each dialog text and
                // the dialog type always match the action last set on the model.
                if (state.value.isDialogShown) {
                    AlertDialog(
                        title = stringResource(
                            id = when (state.value.action) {
                                TemplateDetailActionEnum.DELETE -> R.string.attendance_template_delete_title
                                TemplateDetailActionEnum.SAVE -> R.string.attendance_template_save_title
                            }
                        ),
                        message = stringResource(
                            id = when (state.value.action) {
                                TemplateDetailActionEnum.DELETE -> R.string.attendance_template_delete_text
                                TemplateDetailActionEnum.SAVE -> R.string.attendance_template_save_text
                            }
                        ),
                        type = when (state.value.action) {
                            TemplateDetailActionEnum.DELETE -> AlertDialogType.DELETE
                            TemplateDetailActionEnum.SAVE -> AlertDialogType.SAVE
                        },
                        onDismissRequest = DismissDialog(model),
                        primaryButton = DialogButtonConfig(
                            text = stringResource(
                                id = when (state.value.action) {
                                    TemplateDetailActionEnum.DELETE -> R.string.common_delete
                                    TemplateDetailActionEnum.SAVE -> R.string.save_button
                                }
                            ),
                            // Deleting or saving navigates back once done; the list screen
                            // reports the result using actionText.
                            onClick = ConfirmDialogAction(state, model, actionText, navigation)
                        ),
                        secondaryButton = DialogButtonConfig(
                            text = stringResource(
                                id = when (state.value.action) {
                                    TemplateDetailActionEnum.DELETE -> R.string.attendance_vacation_detail_dialog_keep
                                    TemplateDetailActionEnum.SAVE -> R.string.common_cancel
                                }
                            ),
                            onClick = HideDialog(model)
                        )
                    )
                }

                // The selection dialog starts on WORK. Choosing a type adds a record of that
                // type.
                if (state.value.isWorkTypeSelectionDialogShown) {
                    // Dismissing from outside the dialog and pressing the cancel button use two
                    // different model handlers.
                    WorkTypeSelectionDialog(
                        title = stringResource(id = R.string.attendance_record_type_select),
                        onDialogDismissRequest = ToggleWorkTypeDialogOnClose(model),
                        dismissButtonText = R.string.common_cancel,
                        onDismissButton = ToggleWorkTypeDialog(model),
                        selectedWorkType = AttendanceRecordTypeEnum.WORK,
                        onConfirmButton = AddRecordOfType(model)
                    )
                }

                // dayTemplate and codeList are both expected to be set whenever isLoading is
                // false; the non-null assertions throw if the state ever leaves loading without
                // them.
                TemplateDetailContent(
                    template = (state.value.dayTemplate!!),
                    model = model,
                    uiState = (state.value),
                    codeList = (state.value.codeList!!),
                    selectedContract = (employmentContract),
                    isNameError = state.value.isNameError
                )
            }
        }
    )
}

/**
 * Wraps the single form item in a full-size lazy column, so the whole template form scrolls as one
 * block inside the screen's padding.
 */
@Composable
private fun TemplateDetailContent(
    template: DayTemplateEntity,
    model: TemplateDetailViewModel,
    uiState: TemplateDetailUiState,
    codeList: MappedCodeListWrapper,
    selectedContract: MappedEmploymentContract,
    isNameError: Boolean
) {
    // The padding comes from AppDimensions, with d16 on the sides and d12 at the top and bottom.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = AppDimensions.d16,
            vertical = AppDimensions.d12
        )
    ) {
        // Only one item is added, so the lazy column works as a scroll container rather than
        // recycling list rows.
        item {
            TemplateDetailItemContent(model, uiState, template, isNameError, selectedContract, codeList)
        }
    }
}
