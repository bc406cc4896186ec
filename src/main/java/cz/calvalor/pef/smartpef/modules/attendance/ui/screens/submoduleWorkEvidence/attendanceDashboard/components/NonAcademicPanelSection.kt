/*
 * Renders the monthly work-time summary for non-academic staff from the summary carried by a
 * MappedDaysOfMonth. First a banner compares hours filled against the working-day time fund and
 * picks its colours, icon and message from that comparison. Below it, two DashboardPanelRow rows
 * each hold two VacationPanel tiles with figures from the same summary. The pieces are emitted
 * side by side with no container of their own, so the caller's layout decides how they are
 * stacked.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.VacationPanel
import cz.calvalor.pef.smartpef.modules.attendance.utils.formatHours

/**
 * daysOfMonth.summary must be non-null, because every read uses !! and a null summary throws
 * during composition.
 */
@Composable
fun NonAcademicPanelSection(daysOfMonth: MappedDaysOfMonth) {
    // The fulfilled check uses >=, so meeting the fund exactly counts as filled. For example, 168
    // filled against a fund of 168 gives the primary background, while 160 against 168 gives the
    // warning one.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD8)
            .background(
                if (daysOfMonth.summary!!.totalTimeFilled >= daysOfMonth.summary!!.totalFundTimeWithoutWeekendsAndHolidays)
                    AppTheme.colors.backgroundSubtlePrimary
                else
                    AppTheme.colors.backgroundSubtleWarning
            )
            .padding(AppDimensions.D12),
    ) {
        // The inner row centres the icon vertically against the message text.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon repeats the banner's comparison: a check mark tinted with the primary
            // accent when filled, otherwise a filled info icon tinted with the warning accent. The
            // null content description leaves the icon out of accessibility output.
            Icon(
                painter = if (daysOfMonth.summary!!.totalTimeFilled >= daysOfMonth.summary!!.totalFundTimeWithoutWeekendsAndHolidays)
                    painterResource(id = R.drawable.ic_check)
                else
                    painterResource(id = R.drawable.ic_info_filled),
                null,
                modifier = Modifier
                    .padding(end = AppDimensions.D8)
                    .size(AppDimensions.D16),
                tint = if (daysOfMonth.summary!!.totalTimeFilled >= daysOfMonth.summary!!.totalFundTimeWithoutWeekendsAndHolidays)
                    AppTheme.colors.backgroundAccentPrimary
                else
                    AppTheme.colors.backgroundAccentWarning
            )
            // The message and its colour follow the same comparison as the background and icon, so
            // all four stay consistent. weight(1f) gives the text the space left after the icon,
            // and ellipsis cuts off text that does not fit.
            Text(
                text = stringResource(id =
                    if (daysOfMonth.summary!!.totalTimeFilled >= daysOfMonth.summary!!.totalFundTimeWithoutWeekendsAndHolidays)
                        R.string.attendance_dashboard_time_fund_filled
                    else
                        R.string.attendance_dashboard_time_fund_not_filled
                ),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.body2,
                color = if (daysOfMonth.summary!!.totalTimeFilled >= daysOfMonth.summary!!.totalFundTimeWithoutWeekendsAndHolidays)
                    AppTheme.colors.textAccentPositive
                else
                    AppTheme.colors.textAccentWarning,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2
            )
        }
    }
    // This gap separates the status banner from the panel rows below it.
    Spacer(modifier = Modifier.height(AppDimensions.D12))

    // The current-state value is worked hours minus filled hours. For example, 160 worked and 150
    // filled shows 10; if filled exceeds worked, the difference is negative.
    DashboardPanelRow(
        firstPanel = {
            VacationPanel(
                icon = R.drawable.ic_briefcase,
                title = stringResource(R.string.attendance_dashboard_panel_title_current_state),
                value = (daysOfMonth.summary!!.totalWorkedHours - daysOfMonth.summary!!.totalTimeFilled).formatHours(),
                description = stringResource(R.string.attendance_dashboard_panel_text_current_state)
            )
        },
        secondPanel = {
            VacationPanel(
                icon = R.drawable.ic_hourglass,
                title = stringResource(R.string.attendance_dashboard_panel_title_worked_hours),
                value = daysOfMonth.summary!!.totalWorkedHours.formatHours(),
                description = stringResource(R.string.attendance_dashboard_panel_text_worked_hours)
            )
        }
    )
    // This row shows filled time against the full fund, the same two values the banner compares,
    // so the user can see how far apart they are.
    DashboardPanelRow(
        firstPanel = {
            VacationPanel(
                icon = R.drawable.ic_time,
                title = stringResource(R.string.attendance_dashboard_panel_title_fund_worked),
                value = daysOfMonth.summary!!.totalTimeFilled.formatHours(),
                description = stringResource(R.string.attendance_dashboard_panel_text_fund_worked)
            )
        },
        secondPanel = {
            VacationPanel(
                icon = R.drawable.ic_calendar_detailed,
                title = stringResource(R.string.attendance_dashboard_panel_title_fund_total),
                value = daysOfMonth.summary!!.totalFundTimeWithoutWeekendsAndHolidays.formatHours(),
                description = stringResource(R.string.attendance_dashboard_panel_text_fund_total)
            )
        }
    )
}
