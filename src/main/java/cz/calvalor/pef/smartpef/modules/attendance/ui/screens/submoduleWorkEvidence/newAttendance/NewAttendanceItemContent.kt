/*
 * Renders the editable body of a new attendance entry inside one lazy list item: an optional break
 * warning, a date picker, the record editors, a centred add button and a note field. The
 * composable reads only values captured when the instance is built, and every edit is sent back
 * through NewAttendanceViewModel. Academic contracts get one editor per non-deleted work record,
 * or a placeholder when none remain. Other contracts get a work-time editor, then a break editor
 * once canShowBreakOption accepts the work times, and then their extra records with fixed types.
 * Soft-deleted records stay in the list and are filtered out only for display.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AddRecordComponent
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.NoteComponent
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.WarningRow
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.nonAcademicAddWorkComponent.NonAcademicAddWorkComponent
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.components.RecordDatePicker

/**
 * Content of a lazy list item, invoked with the item's LazyItemScope. Every input is a fixed val,
 * so new state only shows when a new instance is built.
 */
class NewAttendanceItemContent(
    private val selectedContract: MappedEmploymentContract,
    private val viewModel: NewAttendanceViewModel,
    private val uiState: NewAttendanceUiState,
    private val selectedDateTimestamp: Long,
    private val mappedAttendanceRecords: List<MappedWorkRecordItem>,
    private val mappedNonAcademicWork: MappedNonAcademicWork?,
    private val note: String,
    private val codeList: MappedCodeListWrapper
) {
    /**
     * Because it is an operator, an instance is called like a function with the item scope, and it
     * emits its UI directly into the caller's layout.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {

            // The short-circuit means canShowBreakOption is never called for academic workers. The
            // times come from uiState.mappedNonAcademicWork, while the break editor further down
            // checks the mappedNonAcademicWork constructor value with the same method, so the
            // warning and the editor appear together only when both hold the same times.
            if(!selectedContract.isAcademicWorker && viewModel.canShowBreakOption(uiState.mappedNonAcademicWork?.startTime, uiState.mappedNonAcademicWork?.endTime)){
                WarningRow(text = stringResource(id = R.string.attendance_break_warning))
            }

            Spacer(modifier = Modifier.height(AppDimensions.d12))

            // A picked date goes through the view model; days of submitted months cannot be
            // picked.
            RecordDatePicker(
                selectedDateTimestamp = selectedDateTimestamp,
                setSelectedDateTimestamp = { viewModel.setSelectedDateTimestamp(it) },
                isSubmittedMonth = NewAttendanceIsMonthSubmitted(uiState)
            )

            // The contract kind picks the editor set: academic workers edit only free-typed
            // records, and everyone else first gets the fixed work and break editors.
            if (selectedContract.isAcademicWorker) {
                // The filter builds a new list on each recomposition. For example, three records
                // with one soft-deleted give two editors, and the deleted record stays in the view
                // model so it can still be handled there.
                mappedAttendanceRecords.filter {
                    !it.isDeleted
                }.forEach { record ->
                    AddRecordComponent(
                        attendanceRecord = record,
                        setStartTime = { time, uuid ->
                            viewModel.setRecordStartTime(time, uuid)
                        },
                        setEndTime = { time, uuid ->
                            viewModel.setRecordEndTime(time, uuid)
                        },
                        onRecordTypeSelected = { type, uuid ->
                            viewModel.setRecordType(type, uuid)
                        },
                        codeList = codeList,
                        onActivitySelected = { selectedCode, uuid ->
                            viewModel.setActivityType(selectedCode, uuid)
                        },
                        softDeleteRecord = {
                            viewModel.softDeleteRecord(it)
                        },
                        selectedEmploymentContract = selectedContract
                    )
                }

                // The same filter runs again here, so the placeholder also appears when records
                // exist but all are soft-deleted, for example two records that were both removed.
                if (mappedAttendanceRecords.filter { !it.isDeleted }.isEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The image is decorative and has no content description; the text below
                        // carries the message for accessibility.
                        Image(
                            painter = painterResource(id = R.drawable.placeholder_empty_list),
                            contentDescription = null,
                            modifier = Modifier.size(AppDimensions.d300)
                        )
                        Text(
                            text = stringResource(R.string.attendance_no_records),
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.subtitle1Medium
                        )
                    }
                    // This extra gap is added only in the empty case, between the placeholder and
                    // the add button.
                    Spacer(modifier = Modifier.height(AppDimensions.d16))
                }
            } else {
                // When there is no non-academic work, neither the work editor nor the break editor
                // is shown, but the extra records below still are. Inside let the constructor
                // value can be used without null checks, because it is a stable private val.
                mappedNonAcademicWork?.let {
                    // The setters ignore the uuid argument and always write the single work start
                    // and end, so this editor has no per-record routing. Its validity flags come
                    // from the non-break fields of uiState, and its error display depends on
                    // hasBeenValidated.
                    NonAcademicAddWorkComponent(
                        topRowText = stringResource(R.string.attendance_work),
                        recordUUID = mappedNonAcademicWork.uuid,
                        setStartTime = { time, _ -> viewModel.setNonAcademicWorkStartTime(time) },
                        setEndTime = { time, _ -> viewModel.setNonAcademicWorkEndTime(time) },
                        startTime = mappedNonAcademicWork.startTime,
                        endTime = mappedNonAcademicWork.endTime,
                        isSelectedStartTimeValid = uiState.isSelectedStartTimeValid,
                        isSelectedEndTimeValid = uiState.isSelectedEndTimeValid,
                        isValidated = uiState.hasBeenValidated
                    )
                }

                mappedNonAcademicWork?.let {
                    // The check reuses the current work times. With no acceptable work span, the
                    // break editor is hidden while any stored break times stay in the model.
                    if(viewModel.canShowBreakOption(it.startTime, it.endTime)){
                        // The break editor shares the work record's uuid and writes only the break
                        // fields. Its reset button calls resetNonAcademicBreakTime, and its error
                        // display depends on hasAttemptedValidation rather than the flag used by
                        // the work editor.
                        NonAcademicAddWorkComponent(
                            topRowText = stringResource(R.string.attendance_break),
                            recordUUID = mappedNonAcademicWork.uuid,
                            setStartTime = { time, _ -> viewModel.setNonAcademicBreakStartTime(time) },
                            setEndTime = { time, _ -> viewModel.setNonAcademicBreakEndTime(time) },
                            startTime = mappedNonAcademicWork.breakStartTime,
                            endTime = mappedNonAcademicWork.breakEndTime,
                            onResetClick = viewModel::resetNonAcademicBreakTime,
                            isSelectedStartTimeValid = uiState.isSelectedBreakStartTimeValid,
                            isSelectedEndTimeValid = uiState.isSelectedBreakEndTimeValid,
                            isValidated = uiState.hasAttemptedValidation
                        )
                    }
                }

                // Extra records for non-academic contracts use the same handlers as academic ones
                // and differ only by cannotChangeType = true.
                mappedAttendanceRecords.filter {
                    !it.isDeleted
                }.forEach {

                    // Each record passes its own uuid back to the handlers, which is how the view
                    // model finds the right record to update, retype or soft-delete.
                    AddRecordComponent(
                        attendanceRecord = it,
                        setStartTime = { time, uuid ->
                            viewModel.setRecordStartTime(time, uuid)
                        },
                        setEndTime = { time, uuid ->
                            viewModel.setRecordEndTime(time, uuid)
                        },
                        onRecordTypeSelected = { type, uuid ->
                            viewModel.setRecordType(type, uuid)
                        },
                        codeList = codeList,
                        onActivitySelected = { selectedCode, uuid ->
                            viewModel.setActivityType(selectedCode, uuid)
                        },
                        softDeleteRecord = {
                            viewModel.softDeleteRecord(it)
                        },
                        selectedEmploymentContract = selectedContract,
                        cannotChangeType = true
                    )
                }
            }

            // The row only centres the add button horizontally and gives it a full-width line of
            // its own.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For both contract kinds the button calls addNewAttendanceRecord. The new record
                // shows up only once the screen builds a fresh instance from the updated state.
                // The vertical offset moves the button down without changing the space it takes
                // up, and zero elevation removes its shadow.
                FloatingActionButton(
                    onClick = {
                        viewModel.addNewAttendanceRecord()
                    },
                    modifier = Modifier.offset(y = AppDimensions.d8),
                    backgroundColor = AppTheme.colors.iconAccentPrimary,
                    elevation = FloatingActionButtonDefaults.elevation(
                        defaultElevation = AppDimensions.d0
                    ),
                    content = {
                        Icon(
                            contentDescription = null,
                            modifier = Modifier.size(size = AppDimensions.d24),
                            imageVector = ImageVector.vectorResource(
                                id = R.drawable.plus_bold
                            ),
                            tint = Color.Black
                        )
                    }
                )
            }

            // The lambda parameter shadows the note property, so setNoteText receives the newly
            // typed text, not the stored one.
            NoteComponent({ note -> viewModel.setNoteText(note) }, note = note)

            // This spacing sits below the note, keeping the item's bottom gap equal to the d12 gap
            // at its top.
            Spacer(modifier = Modifier.height(AppDimensions.d12))
        }
    }
}
