/*
 * Renders the editable body of a day template inside a lazy list item: a break warning, the
 * template name field, the work entries and a note. It holds no state of its own. It shows values
 * from the template and UI state passed in and sends every edit back to the view model through
 * method references, so changes appear only after the view model updates the template. The
 * selected contract picks the layout: academic workers get record rows with an empty-list
 * placeholder, while others also get work and break times and cannot change the record type.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AddRecordComponent
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.NoteComponent
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.WarningRow
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.nonAcademicAddWorkComponent.NonAcademicAddWorkComponent
import cz.calvalor.pef.smartpef.modules.timetable.components.CustomTextFieldWithLeadingIcon

/**
 * Declared on LazyItemScope so it can be called from a lazy list item block, where its children go
 * straight into that item. The caller supplies isNameError; it is not computed here.
 */
@Composable
internal fun LazyItemScope.TemplateDetailItemContent(viewModel: TemplateDetailViewModel,
                                                     uiState: TemplateDetailUiState,
                                                     template: DayTemplateEntity,
                                                     isNameError: Boolean,
                                                     selectedContract: MappedEmploymentContract,
                                                     codeList: MappedCodeListWrapper) {
    // The warning reads its times from uiState.dayTemplate, while the break section further down
    // reads them from the template parameter. When uiState.dayTemplate is null, both arguments
    // here are null, and whether the warning shows depends on how canShowBreakOption handles
    // nulls.
    if (viewModel.canShowBreakOption(
            uiState.dayTemplate?.nonAcademicWork?.startTime,
            uiState.dayTemplate?.nonAcademicWork?.endTime
        )
    ) {
        WarningRow(text = stringResource(R.string.attendance_break_warning))
    }

    Spacer(
        modifier = Modifier.height(
            AppDimensions.d12
        )
    )

    // The field shows template.name and passes each keystroke to setTemplateName, so the text
    // changes only once the view model updates the template. Empty PaddingValues removes extra
    // padding, and isError only marks the field.
    CustomTextFieldWithLeadingIcon(
        stringResource(id = R.string.attendance_template_name_placeholder),
        template.name,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Default
        ),
        keyboardActions = KeyboardActions.Default,
        onValueChange = viewModel::setTemplateName,
        paddingValues = PaddingValues(),
        isSingleLine = true,
        isError = isNameError,
        icon = R.drawable.ic_document,
        maxLines = 1
    )

    // Both branches list the same records with the same callbacks. Only the non-academic branch
    // adds work and break times and locks the record type.
    if (selectedContract.isAcademicWorker) {
        // WORK RECORDS FOR ACADEMIC EMPLOYEES

        template.workRecords
            .filter { !it.isDeleted }
            .forEach {
                // Records with isDeleted set stay in workRecords but are skipped here, so only
                // live records get a row.
                AddRecordComponent(
                    attendanceRecord = it,
                    softDeleteRecord = viewModel::softDeleteRecord,
                    onRecordTypeSelected = viewModel::setRecordType,
                    setStartTime = viewModel::setRecordStartTime,
                    codeList = codeList,
                    setEndTime = viewModel::setRecordEndTime,
                    onActivitySelected = viewModel::setActivityType,
                    selectedEmploymentContract = selectedContract
                )
            }

        // The same filter is applied again so the placeholder appears whenever no live record is
        // left. For example, a template whose two records are both flagged deleted filters to an
        // empty list and shows the image and text.
        if (template.workRecords
                .filter { !it.isDeleted }
                .isEmpty()
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is decorative, so its contentDescription is null and the text below
                // carries the message.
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
            Spacer(
                modifier = Modifier.height(
                    AppDimensions.d16
                )
            )
        }


    } else {
        // NON-ACADEMIC WORK FOR NON-ACADEMIC EMPLOYEES

        //ADDING WORK START-END TIME.
        NonAcademicAddWorkComponent(
            topRowText = stringResource(R.string.attendance_work),
            recordUUID = template.nonAcademicWork!!.uuid,
            setStartTime = { time, _ -> viewModel.setNonAcademicWorkStartTime(time) },
            setEndTime = { time, _ -> viewModel.setNonAcademicWorkEndTime(time) },
            startTime = template.nonAcademicWork!!.startTime,
            endTime = template.nonAcademicWork!!.endTime,
            isSelectedStartTimeValid = uiState.isSelectedStartTimeValid,
            isSelectedEndTimeValid = uiState.isSelectedEndTimeValid,
            isValidated = uiState.hasBeenValidated,
        )

        //BREAK START AND END TIME.
        if (viewModel.canShowBreakOption(
                template.nonAcademicWork?.startTime,
                template.nonAcademicWork?.endTime
            )
        ) {
            // The break times live on the same nonAcademicWork object as the work times, and this
            // row reuses its uuid. Both lambdas ignore the second callback argument, and only this
            // row gets onResetClick, wired to resetBreakTime. Its validity flags come from the
            // break fields of uiState, but it shares hasBeenValidated with the work row, so errors
            // in both rows appear together.
            NonAcademicAddWorkComponent(
                topRowText = stringResource(R.string.attendance_break),
                recordUUID = template.nonAcademicWork!!.uuid,
                setStartTime = { time, _ -> viewModel.setNonAcademicBreakStartTime(time) },
                setEndTime = { time, _ -> viewModel.setNonAcademicBreakEndTime(time) },
                startTime = template.nonAcademicWork!!.breakStartTime,
                endTime = template.nonAcademicWork!!.breakEndTime,
                isSelectedStartTimeValid = uiState.isSelectedBreakStartTimeValid,
                isSelectedEndTimeValid = uiState.isSelectedBreakEndTimeValid,
                isValidated = uiState.hasBeenValidated,
                onResetClick = viewModel::resetBreakTime,
            )
        }

        //ADDING RECORDS.
        template.workRecords
            .filter { !it.isDeleted }
            .forEach {
                // Same record rows as the academic branch, but flagged with cannotChangeType =
                // true.
                AddRecordComponent(
                    attendanceRecord = it,
                    softDeleteRecord = viewModel::softDeleteRecord,
                    onRecordTypeSelected = viewModel::setRecordType,
                    setStartTime = viewModel::setRecordStartTime,
                    codeList = codeList,
                    setEndTime = viewModel::setRecordEndTime,
                    onActivitySelected = viewModel::setActivityType,
                    selectedEmploymentContract = selectedContract,
                    cannotChangeType = true
                )
            }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The add button appears under both branches and calls addNewRecord with no arguments, so
        // the view model decides what to append. The offset of AppDimensions.d8 shifts it down
        // without taking layout space, and the default elevation is AppDimensions.d0.
        FloatingActionButton(
            onClick = viewModel::addNewRecord,
            modifier = Modifier.offset(y = AppDimensions.d8),
            backgroundColor = AppTheme.colors.iconAccentPrimary,
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = AppDimensions.d0
            )

        ) {
            // This icon has a content description because it is the button's only label.
            Image(
                painter = painterResource(id = R.drawable.ic_fab_plus_icon),
                contentDescription = stringResource(cz.calvalor.pef.smartpef.R.string.add),
            )
        }
    }


    // The note follows the same round trip as the name field: it shows template.note and sends
    // each change to setNoteText.
    NoteComponent(
        onTextChange = viewModel::setNoteText,
        note = template.note
    )

    // The trailing spacer matches the one under the warning and separates this content from what
    // follows in the list.
    Spacer(
        modifier = Modifier.height(
            AppDimensions.d12
        )
    )
}
