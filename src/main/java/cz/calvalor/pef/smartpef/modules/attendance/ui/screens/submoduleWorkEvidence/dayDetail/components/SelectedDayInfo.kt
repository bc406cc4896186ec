/*
 * Shows the selected day's header, with a formatted date above one caption line that joins worked
 * hours and the time fund.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonthItem
import cz.calvalor.pef.smartpef.modules.attendance.utils.formatHours

/**
 * Date of the selected day with its worked hours and time fund; nothing when the day is unknown.
 */
@Composable
fun SelectedDayInfo(selectedDayData: MappedDaysOfMonthItem?) {
    // The early return draws nothing, so the parent reserves no space for this block while the day
    // is unknown.
    if (selectedDayData == null) return

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = AppDimensions.D12)) {
        Text(
            text = KotlinDateAndTimeUtils.formatSingleDateWithDay(selectedDayData.date),
            style = AppTheme.typography.subtitle1Medium,
            color = AppTheme.colors.textHeading
        )
        // The labels come from string resources but the ": " and " • " separators are fixed in
        // code. A missing value becomes empty text, so null worked hours gives "<total label>:  •
        // <time fund label>: " followed by the formatted fund.
        Text(
            text = stringResource(R.string.attendance_total_hours) + ": " +
                    (selectedDayData.numberOfWorkHours?.formatHours() ?: "") + " • " +
                    stringResource(R.string.attendance_time_fund) + ": " +
                    (selectedDayData.workFundHours?.formatHours() ?: ""),
            modifier = Modifier.padding(top = AppDimensions.D4),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textNormal
        )
    }
}
