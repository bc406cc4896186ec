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
import cz.calvalor.pef.smartpef.modules.attendance.data.local.TemplateTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.WorkTypeSelectionDialog

@Suppress("CyclomaticComplexMethod")
@Composable
fun DayTemplateDetail(
    navigation: IAttendanceNavigationRouter,
    model: TemplateDetailViewModel = hiltViewModel(),
    templateId: Long?,
    employmentContract: MappedEmploymentContract,
) {
    val state = model.state.collectAsState()

    // Keyed on the whole state, so this reruns after every state change. The null check means
    // loadData is called only while no template is held.
    LaunchedEffect(state.value) {
        if (state.value.dayTemplate == null) {
            model.loadData(templateId, employmentContract)
        }
    }

    val snackState = remember { SnackbarHostState() }

    // Keyed on the flag alone. Setting it to true again while it is still true does not relaunch
    // this effect.
    LaunchedEffect(state.value.isSnackbarShown){
        if (!state.value.isSnackbarShown) return@LaunchedEffect

        // The visible text is supplied to AttendanceCustomSnackBarHost as errorMessage below, so
        // the message passed here is empty.
        when (snackState.showSnackbar(message = "")) {
            SnackbarResult.Dismissed -> {
                // The flag is cleared only on Dismissed. Any other result leaves it set.
                model.setIsSnackbarShown(false)
            }
            else -> {}
        }
    }

    BackArrowScreen(
        title = stringResource(id = R.string.attendance_template_day_title),
        backClick = {
            navigation.navigateBack()
        },
        snackBarHost = {
            AttendanceCustomSnackBarHost(
                snackbarHostState = snackState,
                errorMessage = stringResource(
                    id = if (state.value.snackbarMessageId != 0) {
                        // A snackbarMessageId of 0 means no specific message is set. An explicit
                        // id wins, then the remote error text, and otherwise the field-validation
                        // text.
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
                // The delete icon is hidden while a template with id 0L is held. The save path
                // treats the same id as new and skips confirmation.
                Icon(
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = null,
                    tint = AppTheme.colors.iconAccentPrimary,
                    modifier = Modifier
                        .padding(end = AppDimensions.d16)
                        .clickable {
                            // The action must be set before the dialog opens, because every dialog
                            // string and button handler branches on it.
                            model.setAction(TemplateDetailActionEnum.DELETE)
                            model.showAlertDialog()
                        }
                )
            }

        },
        bottomBar = {
            if (!state.value.isLoading
                && !state.value.isError) {
                val saveText = stringResource(id = R.string.save_button)
                ButtonBottomBar(
                    click = {
                        when (model.state.value.dayTemplate!!.templateType) {
                            TemplateTypeEnum.WORK_DAY_DEFAULT,
                            TemplateTypeEnum.OFF_WORK -> {
                                if (!model.state.value.isNameError
                                    && !model.state.value.isCodeListError
                                ) {
                                    // Overwriting an existing template asks for confirmation
                                    // first. A template with id 0L is saved directly.
                                    if (model.state.value.dayTemplate!!.templateId != 0L) {
                                        model.setAction(TemplateDetailActionEnum.SAVE)
                                        model.showAlertDialog()
                                    } else {
                                        model.saveData()
                                    }
                                }
                                else {
                                    // On any validation error nothing is saved. The snackbar then
                                    // shows the field-error text unless snackbarMessageId is set.
                                    model.setIsSnackbarShown(true)
                                }
                            }
                            // A started work day also requires a valid employment contract, unlike
                            // the other template types.
                            TemplateTypeEnum.WORK_DAY_STARTED -> {
                                if (!model.state.value.isNameError
                                    && !model.state.value.isCodeListError
                                    && !model.state.value.isEmploymentContractError
                                ) {
                                    if (model.state.value.dayTemplate!!.templateId != 0L) {
                                        model.setAction(TemplateDetailActionEnum.SAVE)
                                        model.showAlertDialog()
                                    } else {
                                        model.saveData()
                                    }
                                } else {
                                    model.setIsSnackbarShown(true)
                                }
                            }
                        }
                    },
                    text = saveText,
                    true,
                    AppTheme.colors.backgroundDefault
                )

            }
        },
        content = {
            if (state.value.isLoading) {
                LoadingPlaceholder()
            } else {
                // The string is resolved here because stringResource is composable and cannot be
                // called inside the click lambda below.
                val actionText = stringResource(
                    id = when (state.value.action) {
                        TemplateDetailActionEnum.DELETE -> R.string.attendance_template_list_delete
                        TemplateDetailActionEnum.SAVE -> R.string.attendance_template_list_save
                    }
                )

                if (state.value.isDialogShown) {
                    AlertDialog(
                        title = stringResource(
                            id = when (state.value.action) {
                                TemplateDetailActionEnum.DELETE -> R.string.attendance_template_delete_title
                                TemplateDetailActionEnum.SAVE -> R.string.attendance_template_save_title
                            }
                        ),
                        subTitle = stringResource(
                            id = when (state.value.action) {
                                TemplateDetailActionEnum.DELETE -> R.string.attendance_template_delete_text
                                TemplateDetailActionEnum.SAVE -> R.string.attendance_template_save_text
                            }
                        ),
                        alertDialogType = when (state.value.action) {
                            TemplateDetailActionEnum.DELETE -> AlertDialogType.DELETE
                            TemplateDetailActionEnum.SAVE -> AlertDialogType.SAVE
                        },
                        dismiss = model::onConfirmAction,
                        primaryButton = DialogButtonConfig(
                            text = stringResource(
                                id = when (state.value.action) {
                                    TemplateDetailActionEnum.DELETE -> R.string.common_delete
                                    TemplateDetailActionEnum.SAVE -> R.string.save_button
                                }
                            ),
                            click = {
                                when (state.value.action) {
                                    // navigateTemplateList is called as soon as deleteData or
                                    // saveData returns. The list screen reports the result using
                                    // actionText.
                                    TemplateDetailActionEnum.DELETE -> model.deleteData()
                                    TemplateDetailActionEnum.SAVE -> model.saveData()
                                }
                                navigation.navigateTemplateList(
                                    showSnackbar = true,
                                    action = actionText,
                                    switchTab = false
                                )
                            }
                        ),
                        secondaryButton = DialogButtonConfig(
                            text = stringResource(
                                id = when (state.value.action) {
                                    TemplateDetailActionEnum.DELETE -> R.string.attendance_vacation_detail_dialog_keep
                                    TemplateDetailActionEnum.SAVE -> R.string.common_cancel
                                }
                            ),
                            click = {
                                when (model.state.value.action) {
                                    // Keeping a template calls keepData, while cancelling a save
                                    // only calls onConfirmAction.
                                    TemplateDetailActionEnum.DELETE -> model.keepData()
                                    TemplateDetailActionEnum.SAVE -> model.onConfirmAction()
                                }
                            }
                        )
                    )
                }

                // The selection dialog starts on WORK. Choosing a type goes to
                // saveWorkTypeAndOpenDialog.
                if (state.value.isWorkTypeSelectionDialogShown) {
                    WorkTypeSelectionDialog(
                        title = stringResource(id = R.string.attendance_record_type_select),
                        dismissClick = model::onWorkTypeSelectionDismiss,
                        negationButtonText = R.string.common_cancel,
                        negationButtonClick = model::onWorkTypeSelectionCancel,
                        defaultValue = AttendanceRecordTypeEnum.WORK,
                        click = model::saveWorkTypeAndOpenDialog
                    )
                }

                // When not loading, dayTemplate and codeList are both assumed non-null here.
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

@Composable
private fun TemplateDetailContent(
    template: DayTemplateEntity,
    model: TemplateDetailViewModel,
    uiState: TemplateDetailUiState,
    codeList: MappedCodeListWrapper,
    selectedContract: MappedEmploymentContract,
    isNameError: Boolean
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = AppDimensions.d16,
            vertical = AppDimensions.d12
        )
    ) {
        // The whole form is placed in a single lazy item, so it is composed as one block rather
        // than lazily per field.
        item {
            TemplateDetailItem(model, uiState, template, isNameError, selectedContract, codeList)
        }
    }
}
