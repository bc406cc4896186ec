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
import androidx.constraintlayout.compose.ConstraintLayout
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
 * Form screen for a new attendance record. The nav arguments seed the view model once. The body of
 * the screen is drawn through the dialog slot of BackArrowScreen, so that slot holds the popups,
 * the loading and error states, and the form.
 */
@Composable
fun NewAttendance(
    navigation: IAttendanceNavigationRouter,
    model: NewAttendanceViewModel = hiltViewModel(),
    selectedContract: MappedEmploymentContract,
    selectedDate: String
) {
    val state = model.state.collectAsState()

    // Keyed on the whole state, so this runs after every state change. Only a null contract
    // triggers seeding, so user edits are not overwritten by the nav arguments. The non-null
    // assertions at the form depend on this seeding having run.
    LaunchedEffect(state.value) {
        if(state.value.selectedEmploymentContract == null){
            model.setPreselectedData(selectedContract, selectedDate)
        }
    }

    val snackState = remember {
        SnackbarHostState()
    }

    // showSnackbar suspends until the snackbar leaves the screen. Resetting the flag on Dismissed
    // lets a later true value restart this effect. The empty message is never displayed, because
    // AttendanceCustomSnackBarHost gets its own text.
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
    // Resolved here, during composition, because the dialog's save action runs outside
    // composition, where stringResource cannot be called.
    val snackbarSaveText = stringResource(id = R.string.attendance_new_record_success)
    val title = stringResource(id = R.string.attendance_agenda_work_evidence)
    // Held in remember rather than in the view model. It survives recomposition but not recreation
    // of the screen.
    val showTemplateSelectionModal = remember { mutableStateOf(false) }

    BackArrowScreen(
        title = title,
        drawFullScreenContent = true,
        disablePadding = true,
        navigationAction = { navigation.navigateBack() },
        bottomBarContent = {
            if (!state.value.isLoading && !state.value.isError) {
                // Flags are cleared before saving. A second failed save then flips isSnackbarShown
                // from false to true again, which restarts the snackbar effect.
                ButtonBottomBar(
                    onButtonClickAction = {
                        model.clearSnackbarFlags()
                        model.saveAttendanceRecord()
                    },
                    buttonText = stringResource(id = R.string.save_button),
                    enabled = true,
                    buttonBackgroundColor = AppTheme.colors.backgroundDefault
                )
            }
        },
        customSnackBarHost = {
            AttendanceCustomSnackBarHost(
                snackState = snackState,
                message = stringResource(
                    id = if (state.value.snackbarMessageId != 0) {
                        // A non-zero id is an explicit message set by the view model. Zero means
                        // none, so the text falls back on isError: a remote failure or a field
                        // validation failure.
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
                actionButton = {},
                onActionClick = null
            )
        },
        trailingActionIcon = {
            if (!state.value.isLoading && !state.value.isError) {
                // Remembered inside the condition, so a new source and ripple are created each
                // time loading or error hides and reshows the icon.
                val interactionSource = remember { MutableInteractionSource() }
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
                    Icon(
                        painter = painterResource(id = R.drawable.ic_document),
                        contentDescription = null,
                        tint = AppTheme.colors.iconAccentPrimary,
                    )
                }
            }
        },
        dialog = {
            if (state.value.isSaveDialogShown) {
                // The confirm action and the two buttons call separate view model handlers. Only
                // the positive button receives the navigation router and the success text.
                AlertDialog(
                    title = stringResource(id = R.string.attendance_edit_day_dialog_titletext),
                    contentText = stringResource(id = R.string.attendance_edit_day_dialog_bodytext),
                    alertDialogType = AlertDialogType.SAVE,
                    confirmAction = { model.onSaveDialogConfirm() },
                    positiveButton = DialogButtonConfig(
                        text = stringResource(R.string.attendance_days_dialog_save_button),
                        action = { model.onDialogSaveAction(snackbarSaveText, navigation) }
                    ),
                    negativeButton = DialogButtonConfig(
                        text = stringResource(id = R.string.timetable_dialog_dismiss),
                        action = { model.onSaveDialogDismiss() }
                    )
                )
            }
            if (state.value.isLoading) {
                // Loading takes precedence over error. The form below is only reached when neither
                // is set.
                LoadingPlaceholder()
            } else if (state.value.isError) {
                // Retry re-runs initialize with the same nav arguments, not with values edited in
                // the form.
                ErrorPlaceholder(
                    errorText = stringResource(R.string.no_connection_message),
                    retryAction = { model.initialize(selectedContract, selectedDate) },
                )
            } else {
                // Only the modal's back action closes it. Confirming a template leaves for the
                // template management screen with the nav-argument contract.
                if (showTemplateSelectionModal.value) {
                    DayTemplateSelectionModal(
                        dialogTitle = stringResource(id = R.string.attendance_template_select_a_template),
                        onTemplateSelected = { template ->
                            model.onTemplateSelected(template)
                        },
                        templates = state.value.templates,
                        onBackClickAction = {
                            showTemplateSelectionModal.value = false
                        },
                        templateConfirmedFun = {
                            navigation.navigateToDayTemplates(selectedContract)
                        },
                        selectedTemplate = state.value.selectedTemplate
                    )
                }

                if (state.value.isWorkTypeSelectionDialogShown) {
                    // The dialog always opens with WORK preselected, whatever
                    // state.selectedRecordType currently holds.
                    WorkTypeSelectionDialog(
                        dialogTitle = stringResource(id = R.string.attendance_record_type_select),
                        confirmAction = {
                            model.onWorkTypeDialogConfirmed()
                        },
                        dismissButtonTextId = R.string.common_cancel,
                        dismissAction = {
                            model.setWorkTypeSelectionDialogVisibility(false)
                        },
                        selectedRecordType = AttendanceRecordTypeEnum.WORK,
                        selectedRecordTypeAction = { workType ->
                            model.onWorkTypeChanged(workType)
                        }
                    )
                }

                // Reached only when not loading and not in error. The three non-null assertions
                // throw NullPointerException if initialization left the timestamp, code list or
                // contract null. A null note is shown as an empty field.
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
 * Renders the record form for the currently selected record type. Every edit is forwarded straight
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
    mappedNonAcademicWork: MappedNonAcademicWork
) {
    // The whole form is a single lazy item, so it scrolls as one block inside the
    // ConstraintLayout.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(AppDimensions.d16, AppDimensions.d12)
    ) {
        item {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // References for every branch are created up front. Each branch constrains only
                // its own subset and stacks each row under the one before it. Reordering rows
                // means updating the top links.
                val (noteField, workRecordTypeChip, recordSelectionDropdown,
                    dayStartEndTimeRow, breaksTimeRow, recordTypeDropdown, totalTimeRow,
                    projectDropdown, taskDropdown, paragraph5Dropdown, paragraph6Dropdown,
                    nonAcademicWorkDropdown, specialWorkTypeDropdown,
                ) = createRefs()

                // The note is always the first row, whatever the record type.
                NoteTextField(
                    value = note,
                    onValueChange = { model.onNoteChanged(newNote = it) },
                    onFocusChanged = {},
                    modifier = Modifier.constrainAs(noteField) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                    placeholder = stringResource(id = R.string.attendance_note)
                )

                WorkRecordTypeChip(
                    selectedWorkType = state.selectedRecordType,
                    changeWorkRecordTypeAction = {
                        model.setWorkTypeSelectionDialogVisibility(show = true)
                    },
                    modifier = Modifier.constrainAs(workRecordTypeChip) {
                        top.linkTo(noteField.bottom)
                    }
                )

                // Only WORK, HMG and SPECIAL_WORK add rows. Any other record type shows just the
                // note and the chip.
                if (state.selectedRecordType == AttendanceRecordTypeEnum.WORK) {
                    WorkRecordGenericSelectionDropDown(
                        selectedItem = state.selectedGenericWorkRecord,
                        items = mappedAttendanceRecords,
                        setGenericWorkRecordAction = {
                            model.setGenericWorkRecord(genericWorkRecord = it)
                        },
                        modifier = Modifier.constrainAs(recordSelectionDropdown) {
                            start.linkTo(parent.start)
                            top.linkTo(workRecordTypeChip.bottom)
                            end.linkTo(parent.end)
                        }
                    )

                    // Both limits equal to zero marks a custom record. With no generic record
                    // selected, the safe call yields null and the else branch is taken. The second
                    // access needs no safe call because the first comparison already proved the
                    // record non-null.
                    if (state.selectedGenericWorkRecord?.maximalMinutesPerDay == 0 && state.selectedGenericWorkRecord.maximalMinutesPerMonth == 0) {
                        // CUSTOM RECORD 
                        DayStartEndTimeRow(
                            startHourText = state.startHour,
                            endHourText = state.endHour,
                            onStartHourChange = {
                                model.setStartHour(newValue = it)
                                model.recalculateWorkHours()
                            },
                            onEndHourChange = {
                                model.setEndHour(newValue = it)
                                model.recalculateWorkHours()
                            },
                            dayFinished = false,
                            alwaysEnableEditing = true,
                            modifier = Modifier.constrainAs(dayStartEndTimeRow) {
                                top.linkTo(recordSelectionDropdown.bottom)
                            }
                        )

                        BreaksTimeRow(
                            breakTimeMinutesText = state.breakTimeMinutes,
                            onBreakTimeMinutesChange = {
                                model.setBreakTimeMinutes(newValue = it)
                                model.recalculateWorkHours()
                            },
                            modifier = Modifier.constrainAs(breaksTimeRow) {
                                top.linkTo(dayStartEndTimeRow.bottom)
                            }
                        )

                        RecordTypeDropdown(
                            selectedItem = state.selectedCustomWorkRecord,
                            items = codeList.customWorkRecords,
                            setCustomWorkRecordAction = {
                                model.setCustomWorkRecord(customWorkRecord = it)
                            },
                            modifier = Modifier.constrainAs(recordTypeDropdown) {
                                top.linkTo(breaksTimeRow.bottom)
                            }
                        )

                        TotalTimeRow(
                            totalTimeText = state.totalTimeText,
                            totalTimeEnabled = state.selectedCustomWorkRecord != null,
                            onTotalTimeChanged = { model.onTotalTimeChanged(newValue = it) },
                            modifier = Modifier.constrainAs(totalTimeRow) {
                                top.linkTo(recordTypeDropdown.bottom)
                            }
                        )
                    }else {
                        DayStartEndTimeRow(
                            startHourText = state.startHour,
                            endHourText = state.endHour,
                            onStartHourChange = {
                                model.setStartHour(newValue = it)
                                model.recalculateWorkHours()
                            },
                            onEndHourChange = {
                                model.setEndHour(newValue = it)
                                model.recalculateWorkHours()
                            },
                            dayFinished = false,
                            modifier = Modifier.constrainAs(dayStartEndTimeRow) {
                                top.linkTo(recordSelectionDropdown.bottom)
                            }
                        )

                        BreaksTimeRow(
                            breakTimeMinutesText = state.breakTimeMinutes,
                            onBreakTimeMinutesChange = {
                                model.setBreakTimeMinutes(newValue = it)
                                model.recalculateWorkHours()
                            },
                            modifier = Modifier.constrainAs(breaksTimeRow) {
                                top.linkTo(dayStartEndTimeRow.bottom)
                            }
                        )

                        // Each dropdown appears only when the selected generic record requires it.
                        // mapNotNull drops code list entries with a null name, so those can never
                        // be chosen.
                        if (state.selectedGenericWorkRecord?.needsProject == true) {
                            ProjectDropdown(
                                selectedItem = state.selectedProject,
                                items = codeList.projects.mapNotNull { it.unitName },
                                setProjectAction = { model.setProject(newValue = it) },
                                modifier = Modifier.constrainAs(projectDropdown) {
                                    top.linkTo(breaksTimeRow.bottom)
                                }
                            )
                        }

                        if (state.selectedGenericWorkRecord?.needsTask == true) {
                            TaskDropdown(
                                selectedItem = state.selectedTask,
                                items = codeList.taskCodes.mapNotNull { it.taskName },
                                setTaskAction = { model.setTask(newValue = it) },
                                modifier = Modifier.constrainAs(taskDropdown) {
                                    // Linked under the project dropdown even when that dropdown is
                                    // not shown. The task stays disabled until a project is
                                    // selected.
                                    top.linkTo(projectDropdown.bottom)
                                },
                                enabled = !state.selectedProject.isNullOrEmpty()
                            )
                        }

                        if (state.selectedGenericWorkRecord?.needsParagraph5 == true) {
                            Paragraph5Dropdown(
                                selectedItem = state.selectedParagraph5Code,
                                items = codeList.paragraph5Codes.mapNotNull { it.paragraph5Code },
                                setParagraph5Action = { model.setParagraph5Code(newValue = it) },
                                modifier = Modifier.constrainAs(paragraph5Dropdown) {
                                    // Paragraph 5 is likewise gated on a selected project, not on
                                    // a selected task.
                                    top.linkTo(taskDropdown.bottom)
                                },
                                enabled = !state.selectedProject.isNullOrEmpty()
                            )
                        }

                        if (state.selectedGenericWorkRecord?.needsParagraph6 == true) {
                            Paragraph6Dropdown(
                                selectedItem = state.selectedParagraph6Code,
                                items = codeList.paragraph6Codes.mapNotNull { it.paragraph6Code },
                                setParagraph6Action = { model.setParagraph6Code(newValue = it) },
                                modifier = Modifier.constrainAs(paragraph6Dropdown) {
                                    top.linkTo(paragraph5Dropdown.bottom)
                                }
                            )
                        }

                        if (state.selectedGenericWorkRecord?.needsHmg == true) {
                            NonAcademicWorkDropdown(
                                selectedItem = state.selectedNonAcademicWork,
                                items = codeList.nonAcademicWork,
                                setNonAcademicWorkAction = {
                                    model.setNonAcademicWork(newValue = it)
                                },
                                modifier = Modifier.constrainAs(nonAcademicWorkDropdown) {
                                    top.linkTo(paragraph6Dropdown.bottom)
                                }
                            )
                        }

                        TotalTimeRow(
                            totalTimeText = state.totalTimeText,
                            totalTimeEnabled = state.selectedProject.isNullOrEmpty() && state.selectedHmgWorkRecord == null,
                            onTotalTimeChanged = { model.onTotalTimeChanged(newValue = it) },
                            modifier = Modifier.constrainAs(totalTimeRow) {
                                top.linkTo(nonAcademicWorkDropdown.bottom)
                            }
                        )
                    }
                }else if (state.selectedRecordType == AttendanceRecordTypeEnum.HMG){
                    // HMG vacations,sick..
                    DayStartEndTimeRow(
                        startHourText = state.startHour,
                        endHourText = state.endHour,
                        onStartHourChange = {
                            model.setStartHour(newValue = it)
                            model.recalculateWorkHours()
                        },
                        onEndHourChange = {
                            model.setEndHour(newValue = it)
                            model.recalculateWorkHours()
                        },
                        dayFinished = false,
                        modifier = Modifier.constrainAs(dayStartEndTimeRow) {
                            top.linkTo(workRecordTypeChip.bottom)
                        }
                    )

                    BreaksTimeRow(
                        breakTimeMinutesText = state.breakTimeMinutes,
                        onBreakTimeMinutesChange = {
                            model.setBreakTimeMinutes(newValue = it)
                            model.recalculateWorkHours()
                        },
                        modifier = Modifier.constrainAs(breaksTimeRow) {
                            top.linkTo(dayStartEndTimeRow.bottom)
                        }
                    )

                    NonAcademicWorkDropdown(
                        selectedItem = state.selectedNonAcademicWork,
                        items = codeList.nonAcademicWork,
                        setNonAcademicWorkAction = {
                            model.setNonAcademicWork(newValue = it)
                        },
                        modifier = Modifier.constrainAs(nonAcademicWorkDropdown) {
                            top.linkTo(breaksTimeRow.bottom)
                        }
                    )

                    TotalTimeRow(
                        totalTimeText = state.totalTimeText,
                        totalTimeEnabled = state.selectedProject.isNullOrEmpty() && state.selectedHmgWorkRecord != null,
                        onTotalTimeChanged = { model.onTotalTimeChanged(newValue = it) },
                        modifier = Modifier.constrainAs(totalTimeRow) {
                            top.linkTo(nonAcademicWorkDropdown.bottom)
                        }
                    )
                }
                else if (state.selectedRecordType == AttendanceRecordTypeEnum.SPECIAL_WORK) {
                    DayStartEndTimeRow(
                        startHourText = state.startHour,
                        endHourText = state.endHour,
                        onStartHourChange = {
                            model.setStartHour(newValue = it)
                            model.recalculateWorkHours()
                        },
                        onEndHourChange = {
                            model.setEndHour(newValue = it)
                            model.recalculateWorkHours()
                        },
                        dayFinished = false,
                        modifier = Modifier.constrainAs(dayStartEndTimeRow) {
                            top.linkTo(workRecordTypeChip.bottom)
                        }
                    )

                    BreaksTimeRow(
                        breakTimeMinutesText = state.breakTimeMinutes,
                        onBreakTimeMinutesChange = {
                            model.setBreakTimeMinutes(newValue = it)
                            model.recalculateWorkHours()
                        },
                        modifier = Modifier.constrainAs(breaksTimeRow) {
                            top.linkTo(dayStartEndTimeRow.bottom)
                        }
                    )
                    // The special work type sits under the breaks row, and the total is anchored
                    // below it.
                    SpecialWorkRecordDropdown(
                        selectedItem = state.selectedSpecialWorkRecord,
                        items = codeList.specialWorkRecords,
                        setSpecialWorkAction = {
                            model.setSpecialWorkRecord(specialWorkRecord = it)
                        },
                        modifier = Modifier.constrainAs(specialWorkTypeDropdown) {
                            top.linkTo(breaksTimeRow.bottom)
                        }
                    )

                    TotalTimeRow(
                        totalTimeText = state.totalTimeText,
                        totalTimeEnabled = false,
                        onTotalTimeChanged = { model.onTotalTimeChanged(newValue = it) },
                        modifier = Modifier.constrainAs(totalTimeRow) {
                            top.linkTo(specialWorkTypeDropdown.bottom)
                        }
                    )
                }
            }
        }
    }
}
