/*
 * Renders the activity section of one day's detail as a single lazy list item: a heading row with
 * an optional delete action, then the day's work entries, then an optional note. All data comes in
 * through the constructor, and Content only reads it, so the layout follows entirely from those
 * values. Whether the selected contract is for an academic worker decides both when delete is
 * offered and which entry components are drawn. Tapping delete only calls toggleDeleteDialog on
 * the view model.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components.DayDetailNonAcademicWorkComponent
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components.DayDetailWorkComponent

/**
 * Every input is a read-only constructor value, so showing changed data for a day needs a new
 * instance rather than a mutation.
 */
internal class DayDetailItemContent(
    private val selectedContract: MappedEmploymentContract,
    private val workRecords: List<MappedWorkRecordItem>,
    private val nonAcademicWork: MappedNonAcademicWork?,
    private val note: String?,
    private val uiState: DayDetailUiState,
    private val viewModel: DayDetailViewModel,
    private val codeList: MappedCodeListWrapper
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(AppDimensions.d12),
                    text = stringResource(id = R.string.attendance_your_activity),
                    style = AppTheme.typography.subtitle1Medium,
                    color = AppTheme.colors.textHeading,
                )

                // True when the day has something to delete. Academic workers need at least one
                // work record. Non-academic workers need a non-empty start time or at least one
                // work record. For example, a non-academic day with a null start time and no
                // records gives true && true, which is negated to false, so delete is hidden.
                val isNullOrEmptyMonthFirstWorkSelectedDay =
                    if (selectedContract.isAcademicWorker) {
                        workRecords.isNotEmpty()
                    } else {
                        !(nonAcademicWork?.startTime.isNullOrEmpty() && workRecords.isEmpty())
                    }
                // The force unwrap throws if daysOfMonthDto is null, so the month data must be
                // loaded before this item is composed. Delete is also hidden once the month is
                // submitted.
                if (isNullOrEmptyMonthFirstWorkSelectedDay && !uiState.daysOfMonthDto!!.isSubmitted) {
                    // The interaction source is remembered so the same one survives recomposition,
                    // and the ripple is bounded to the Box around the delete text.
                    Box(
                        modifier = Modifier
                            .clickable(
                                onClick = viewModel::toggleDeleteDialog,
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(bounded = true)
                            ),
                        contentAlignment = Alignment.TopStart, propagateMinConstraints = false
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                horizontal = AppDimensions.d8,
                                vertical = AppDimensions.d4
                            ),
                            text = stringResource(id = R.string.common_delete),
                            style = AppTheme.typography.body2Medium,
                            color = AppTheme.colors.textAccentPositive,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }

            // Academic workers see only their work records, in list order, each followed by a
            // 12-unit gap.
            if (selectedContract.isAcademicWorker) {
                // academic worker

                workRecords.forEach {
                    DayDetailWorkComponent(record = it, codeList = codeList)
                    Spacer(modifier = Modifier.height(AppDimensions.d12))
                }
            } else {
                // non-academic worker
                if (nonAcademicWork != null) {
                    // The main non-academic work block comes first and is tagged WORK. Null start,
                    // end or date values are passed as empty strings, so the component always
                    // receives non-null text.
                    DayDetailNonAcademicWorkComponent(
                        nonAcademicWork.startTime ?: "",
                        nonAcademicWork.endTime ?: "",
                        nonAcademicWork.date ?: "",
                        AttendanceRecordTypeEnum.WORK
                    )
                    Spacer(modifier = Modifier.height(AppDimensions.d12))

                    // Whether the break block appears is decided entirely by the view model's
                    // shouldShowBreak from the break start and end times.
                    if (viewModel.shouldShowBreak(
                            nonAcademicWork.breakStartTime,
                            nonAcademicWork.breakEndTime
                        )
                    ) {
                        // The break block reuses the same component, tagged BREAK, with the same
                        // empty-string fallbacks and the day's date.
                        DayDetailNonAcademicWorkComponent(
                            nonAcademicWork.breakStartTime ?: "",
                            nonAcademicWork.breakEndTime ?: "",
                            nonAcademicWork.date ?: "",
                            AttendanceRecordTypeEnum.BREAK
                        )

                        Spacer(modifier = Modifier.height(AppDimensions.d12))
                    }
                }

                // Work records are drawn after the work and break blocks, and they are still drawn
                // when nonAcademicWork is null.
                workRecords.forEach {
                    DayDetailWorkComponent(record = it, codeList = codeList)
                    Spacer(modifier = Modifier.height(AppDimensions.d12))
                }


            }

            // A null or empty note draws nothing. Otherwise the note text is shown as the row
            // title with an edit icon and an empty trailing input.
            if (!note.isNullOrEmpty()) {
                InputRow(
                    title = note,
                    leadingIcon = R.drawable.ic_edit,
                    paddingValues = PaddingValues(
                        horizontal = AppDimensions.d16,
                        vertical = AppDimensions.d12
                    ),
                    trailingInput = {
                    },
                )
            }
        }
    }
}
