/*
 * Renders the vacation date card: a header row and then Start and End rows, separated by dividers,
 * inside one clipped column with a card background. The component holds no state of its own. The
 * caller supplies both timestamps and the error flag, and gets changes back through the two setter
 * callbacks. Every row, the header included, opens the same date picker, so there is no separate
 * picker for start or end. Every row also clears the error before the picker is shown again.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.NewAttendanceTrailingInput

/**
 * Either timestamp may be null, which means no date has been picked yet. A single
 * isVacationDaysError flag marks both the Start and End rows at once.
 */
@Composable
internal fun PickDateSection(
    vacationStartTimestamp: Long?,
    isVacationDaysError: Boolean,
    setShowDatePicker: (Boolean) -> Unit,
    setVacationDaysError: (Boolean) -> Unit,
    vacationEndTimestamp: Long?,
) {
    // The column clips its children to the rounded card shape, so the rows' own square inner
    // corners never show past the card edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD16)
            .background(AppTheme.colors.backgroundCard),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row shows no value. Its shape rounds only the top corners, which suits its
        // place as the first row of the card.
        InputRow(
            title = stringResource(R.string.attendance_vacation_date),
            leadingIcon = R.drawable.ic_calendar,
            paddingValues = PaddingValues(
                horizontal = AppDimensions.d16,
                vertical = AppDimensions.d16,
            ),
            shape = RoundedCornerShape(
                topStart = AppDimensions.d16,
                topEnd = AppDimensions.d16,
                bottomStart = AppDimensions.d0,
                bottomEnd = AppDimensions.d0,
            ),
            onClick = {
                setShowDatePicker(true)
                setVacationDaysError(false)
            },
        )
        // The dividers use the subtle border color so the three rows read as one grouped card.
        HorizontalDivider(
            color = AppTheme.colors.borderSubtle
        )

        // When vacationStartTimestamp is null, the row shows the "choose date" prompt in place of
        // a date. Once a timestamp is set, the text is null and the timestamp is displayed.
        InputRow(
            title = stringResource(R.string.common_start),
            trailingInput = {
                NewAttendanceTrailingInput(
                    timestamp = vacationStartTimestamp,
                    text = if (vacationStartTimestamp == null) stringResource(R.string.attendance_vacation_choose_date) else null,
                    isInputError = isVacationDaysError
                )
            },
            paddingValues = PaddingValues(
                horizontal = AppDimensions.d16,
                vertical = AppDimensions.d16,
            ),
            onClick = {
                setShowDatePicker(true)
                setVacationDaysError(false)
            },
            shape = RoundedCornerShape(AppDimensions.d0)
        )
        // This divider sits between Start and End, matching the one above.
        HorizontalDivider(
            color = AppTheme.colors.borderSubtle
        )
        // The End row follows the same null-to-prompt rule using vacationEndTimestamp. Its shape
        // rounds only the bottom corners, which closes the card.
        InputRow(
            title = stringResource(R.string.common_end),
            trailingInput = {
                NewAttendanceTrailingInput(
                    timestamp = vacationEndTimestamp,
                    text = if (vacationEndTimestamp == null) stringResource(R.string.attendance_vacation_choose_date) else null,
                    isInputError = isVacationDaysError
                )
            },
            paddingValues = PaddingValues(
                horizontal = AppDimensions.d16,
                vertical = AppDimensions.d16,
            ),
            onClick = {
                setShowDatePicker(true)
                setVacationDaysError(false)
            },
            shape = RoundedCornerShape(
                topStart = AppDimensions.d0,
                topEnd = AppDimensions.d0,
                bottomStart = AppDimensions.d16,
                bottomEnd = AppDimensions.d16,
            )
        )
    }
}
