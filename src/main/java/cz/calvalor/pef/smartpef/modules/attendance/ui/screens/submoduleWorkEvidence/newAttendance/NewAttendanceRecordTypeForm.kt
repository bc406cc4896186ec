/*
 * Lays out the record entry form in one ConstraintLayout whose rows depend on the selected record
 * type. A note and a type chip always appear, then WORK, HMG and SPECIAL_WORK each add start and
 * end times, breaks, type-specific dropdowns and a total-time field. Every input writes straight
 * back to NewAttendanceViewModel, and each change to start, end or breaks is followed by
 * recalculateWorkHours in the same callback. The form holds no state itself, and everything shown
 * comes from NewAttendanceUiState and the code list passed in.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

// Record form of another version of the app, moved here from NewAttendance.kt: generic work
// records with projects, tasks, paragraph 5 and 6 codes, HMG and special work. The attendance API
// and this version's view model serve none of that, so the file stays out of the build; the screen
// draws NewAttendanceItemContent instead.
@Composable
private fun NewAttendanceRecordTypeForm(
    model: NewAttendanceViewModel,
    state: NewAttendanceUiState,
    note: String,
    mappedAttendanceRecords: List<MappedWorkRecordItem>,
    codeList: MappedCodeListWrapper
) {
            // fillMaxSize lets the layout take all the space its parent offers, and the rows
            // inside are placed only by the constraint links below.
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
                        // Linking both parent edges centres the note horizontally, and linking the
                        // top makes it the anchor that every other row chains down from.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                    placeholder = stringResource(id = R.string.attendance_note)
                )

                // The chip does not change the record type itself; it only asks the model to show
                // the type selection dialog.
                WorkRecordTypeChip(
                    selectedWorkType = state.selectedRecordType,
                    changeWorkRecordTypeAction = {
                        model.setWorkTypeSelectionDialogVisibility(show = true)
                    },
                    modifier = Modifier.constrainAs(workRecordTypeChip) {
                        // Only a top link is set, so unlike the note the chip is not centred
                        // between the parent edges.
                        top.linkTo(noteField.bottom)
                    }
                )

                // Only WORK, HMG and SPECIAL_WORK add rows. Any other record type shows just the
                // note and the chip.
                if (state.selectedRecordType == AttendanceRecordTypeEnum.WORK) {
                    // The generic record chosen here drives the whole WORK form, because its
                    // minute limits pick the custom branch and its needs flags pick the dropdowns.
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
                                // Apart from alwaysEnableEditing above, this time row matches the
                                // one in the standard branch, and both hang under the generic
                                // record dropdown.
                                top.linkTo(recordSelectionDropdown.bottom)
                            }
                        )

                        // Breaks follow the same rule as start and end: store the value first,
                        // then recalculate, so the hours are recomputed after every edit.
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

                        // The custom branch takes its category from codeList.customWorkRecords
                        // instead of the project, task and paragraph dropdowns.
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

                        // The total becomes editable only once a custom record type is chosen, and
                        // until then the field shows state.totalTimeText but stays disabled.
                        TotalTimeRow(
                            totalTimeText = state.totalTimeText,
                            totalTimeEnabled = state.selectedCustomWorkRecord != null,
                            onTotalTimeChanged = { model.onTotalTimeChanged(newValue = it) },
                            modifier = Modifier.constrainAs(totalTimeRow) {
                                // This closes the custom chain of note, chip, generic record,
                                // times, breaks, custom type and total.
                                top.linkTo(recordTypeDropdown.bottom)
                            }
                        )
                    }else {
                        // The standard branch uses the same time and break rows but passes no
                        // alwaysEnableEditing, so editing follows the default of
                        // DayStartEndTimeRow.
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
                                // This uses the same anchor as the custom branch, so switching
                                // between custom and standard records leaves the rows above in
                                // place.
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
                                    // The project dropdown sits directly under breaks, and the
                                    // task, paragraph and non-academic rows chain down from it in
                                    // a fixed order.
                                    top.linkTo(breaksTimeRow.bottom)
                                }
                            )
                        }

                        // For example, with needsProject and needsTask both true, picking a
                        // project makes selectedProject non-empty and enables the task list.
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

                        // Paragraph 5 hangs under the task row and paragraph 6 under paragraph 5,
                        // so the visible rows always keep the order project, task, paragraph 5,
                        // paragraph 6, non-academic work.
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
                            // No enabled argument is passed here, unlike the task and paragraph 5
                            // dropdowns.
                            Paragraph6Dropdown(
                                selectedItem = state.selectedParagraph6Code,
                                items = codeList.paragraph6Codes.mapNotNull { it.paragraph6Code },
                                setParagraph6Action = { model.setParagraph6Code(newValue = it) },
                                modifier = Modifier.constrainAs(paragraph6Dropdown) {
                                    // Like the task row, this is linked under paragraph 5 whether
                                    // or not that row is shown.
                                    top.linkTo(paragraph5Dropdown.bottom)
                                }
                            )
                        }

                        // needsHmg adds the non-academic work list to a WORK record, drawn from
                        // the same codeList.nonAcademicWork as the HMG branch.
                        if (state.selectedGenericWorkRecord?.needsHmg == true) {
                            NonAcademicWorkDropdown(
                                selectedItem = state.selectedNonAcademicWork,
                                items = codeList.nonAcademicWork,
                                setNonAcademicWorkAction = {
                                    model.setNonAcademicWork(newValue = it)
                                },
                                modifier = Modifier.constrainAs(nonAcademicWorkDropdown) {
                                    // This is linked under paragraph 6 whether or not that row is
                                    // shown.
                                    top.linkTo(paragraph6Dropdown.bottom)
                                }
                            )
                        }

                        // The total is editable only while no project is chosen and
                        // selectedHmgWorkRecord is null, so picking a project makes isNullOrEmpty
                        // false and locks the field.
                        TotalTimeRow(
                            totalTimeText = state.totalTimeText,
                            totalTimeEnabled = state.selectedProject.isNullOrEmpty() && state.selectedHmgWorkRecord == null,
                            onTotalTimeChanged = { model.onTotalTimeChanged(newValue = it) },
                            modifier = Modifier.constrainAs(totalTimeRow) {
                                // Read inside the constraint block so the anchor follows the
                                // record held in the current state.
                                val record = state.selectedGenericWorkRecord
                                // The when checks the flags from the bottom of the chain upward,
                                // so the total attaches under the last visible dropdown. For
                                // example, needsProject and needsParagraph5 true with the rest
                                // false links it under paragraph5Dropdown, and all false links it
                                // under breaks.
                                top.linkTo(
                                    when {
                                        record?.needsHmg == true -> nonAcademicWorkDropdown.bottom
                                        record?.needsParagraph6 == true -> paragraph6Dropdown.bottom
                                        record?.needsParagraph5 == true -> paragraph5Dropdown.bottom
                                        record?.needsTask == true -> taskDropdown.bottom
                                        record?.needsProject == true -> projectDropdown.bottom
                                        else -> breaksTimeRow.bottom
                                    }
                                )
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
                            // HMG has no generic record dropdown, so its rows start right under
                            // the type chip.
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

                    // In HMG the non-academic work list is always shown and is not gated by any
                    // flag.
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

                    // Here the total is editable once selectedHmgWorkRecord is set, provided
                    // selectedProject is null or empty.
                    TotalTimeRow(
                        totalTimeText = state.totalTimeText,
                        totalTimeEnabled = state.selectedProject.isNullOrEmpty() && state.selectedHmgWorkRecord != null,
                        onTotalTimeChanged = { model.onTotalTimeChanged(newValue = it) },
                        modifier = Modifier.constrainAs(totalTimeRow) {
                            // The HMG chain runs chip, times, breaks, non-academic work, total.
                            top.linkTo(nonAcademicWorkDropdown.bottom)
                        }
                    )
                }
                else if (state.selectedRecordType == AttendanceRecordTypeEnum.SPECIAL_WORK) {
                    // SPECIAL_WORK also starts under the chip and has no generic record dropdown.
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

                    // totalTimeEnabled is always false here, while in the other branches it
                    // depends on the selections.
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
