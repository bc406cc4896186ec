/*
 * Builds the detail view of a vacation request from a MappedVacationItem as two stacked cards and,
 * for one state, an action button. The first card shows the state chip, the submission date with
 * the state name, the contract and the supervisor. The second lists each selected day with its
 * date and hours. Nothing is stored here: every value is read from the vacation passed in, and the
 * button only forwards clicks to onWriteOffButtonClick.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.attendance.data.local.VacationStateEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.VacationDetailRowComponent
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.VacationStateChip

@Composable
fun VacationDetailInformationComponent(
    vacation: MappedVacationItem,
    onWriteOffButtonClick: () -> Unit,
) {
    // The date is formatted once per composition from submissionDate and later used as the title
    // of the submission row. The localized state name becomes that row's text.
    val vacationDate = KotlinDateAndTimeUtils.formatVacationDateTimeToDate(vacation.submissionDate)

    Column {
        // basic data
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.roundedCornerD8)
                .background(AppTheme.colors.backgroundCard)
                .padding(AppDimensions.d16)
        ) {
            // SpaceBetween puts the state label at the start and the chip at the end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = stringResource(id = R.string.attendance_vacation_request_state),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.subtitle1Medium
                    )
                }
                // The raw vacationState value is passed on unchanged, so VacationStateChip alone
                // decides how each state looks.
                VacationStateChip(vacation.vacationState)
            }

            // The vertical padding gives 16 above and below the 1-unit line, separating the header
            // from the info rows.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppDimensions.d16)
                    .height(AppDimensions.d1),
                color = AppTheme.colors.borderSubtle
            )

            // Info data
            Column(modifier = Modifier.fillMaxWidth()) {
                // Date submission
                VacationDetailRowComponent(
                    title = vacationDate,
                    text = stringResource(VacationStateEnum.getVacationStateName(vacation.vacationState)),
                    drawable = R.drawable.ic_calendar
                )

                // Rows are spaced by d16. The contract row takes its label as title and the value
                // as text, while the submission and supervisor rows put the value in title and the
                // label in text.
                Spacer(modifier = Modifier.height(AppDimensions.d16))

                // Contract
                VacationDetailRowComponent(
                    title = stringResource(R.string.attendance_vacation_contract),
                    text = vacation.contractFullName,
                    drawable = R.drawable.ic_briefcase
                )
                Spacer(modifier = Modifier.height(AppDimensions.d16))

                // SUPERVISOR
                VacationDetailRowComponent(
                    title = vacation.supervisorName,
                    text = stringResource(R.string.attendance_vacation_supervisor),
                    drawable = R.drawable.ic_person
                )
            }
        }
        // The d12 gap between the two cards matches the gap placed above the write-off button.
        Spacer(modifier = Modifier.height(AppDimensions.d12))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.roundedCornerD8)
                .background(AppTheme.colors.backgroundCard)
                .padding(AppDimensions.d16)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.attendance_vacation_selected_days),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.subtitle1Medium
                )
            }
            // This divider has only top padding, because each day row below adds its own top
            // padding of d16.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimensions.d16)
                    .height(AppDimensions.d1),
                color = AppTheme.colors.borderSubtle
            )

            // vacationDays may contain null entries. return@forEach skips just that entry, like a
            // continue, and does not leave the composable.
            vacation.vacationDays.forEach { day ->
                if (day == null) {
                    return@forEach
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppDimensions.d16),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The date is copied into a local so the null check smart-casts it. When it is
                    // null, only the hours text is drawn, and with a single child SpaceBetween
                    // places it at the start.
                    val date = day.date
                    if (date != null) {
                        Text(
                            text = KotlinDateAndTimeUtils.formatDateWithDay(date),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body2
                        )
                    }

                    // Only the first element of hours is shown, with " h" appended, so a first
                    // element of "8" gives "8 h". A null hours gives an empty text, so the row
                    // keeps its height.
                    Text(
                        text = day.hours?.first()?.plus(" h") ?: "",
                        color = AppTheme.colors.textNormal,
                        style = AppTheme.typography.body2
                    )
                }
            }


        }

        // The button section exists only when the state matches ApprovedBySupervisor's stateId.
        // For every other state, nothing is drawn after the second card.
        if (vacation.vacationState == VacationStateEnum.ApprovedBySupervisor.stateId) {
            Spacer(modifier = Modifier.height(AppDimensions.d12))
            // A null writtenOff means the request is not yet written off: the button shows the
            // write-off label and is enabled. Otherwise it shows the already-written-off label and
            // is disabled with backgroundDisabled.
            CustomButton(
                content = {
                    Text(
                        text = if (vacation.writtenOff == null) stringResource(id = R.string.attendance_vacation_write_off) else stringResource(
                            id = R.string.attendance_vacation_already_written_off
                        ),
                        style = calvalorTypography.button
                    )
                },
                enabled = vacation.writtenOff == null,
                disabledColor = AppTheme.colors.backgroundDisabled,
                onClick = onWriteOffButtonClick
            )
        }
    }
}
