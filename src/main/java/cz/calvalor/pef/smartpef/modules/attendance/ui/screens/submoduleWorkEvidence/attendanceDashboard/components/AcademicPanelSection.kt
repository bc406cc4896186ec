/*
 * Shows two vacation panels side by side for one employment contract: this year's vacation
 * allowance and the hours still left. The remaining figure is computed from four nullable contract
 * fields on each composition and handed, formatted, to the second slot of DashboardPanelRow.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.VacationPanel
import cz.calvalor.pef.smartpef.modules.attendance.utils.formatHours

@Composable
fun AcademicPanelSection(
    selectedContract : MappedEmploymentContract
){
    // A missing field counts as 0.0. For example, 8 carried over + 160 this year + 0 added − 40
    // used gives 128. Nothing clamps the result, so it goes negative when used hours exceed the
    // sum.
    val vacationHours = (
            (selectedContract.vacationCarryoverHours?.toDouble() ?: 0.0) +
                    (selectedContract.totalVacationThisYear?.toDouble() ?: 0.0) +
                    (selectedContract.vacationCurrentYearHoursAddition?.toDouble() ?: 0.0) -
                    (selectedContract.usedVacation?.toDouble() ?: 0.0)
            )

    DashboardPanelRow(
        firstPanel = {
            VacationPanel(
                icon = R.drawable.ic_plane,
                title = stringResource(R.string.attendance_contr_det_vacation_this_year),
                value = formatHours(input = selectedContract.totalVacationThisYear),
                description = stringResource(R.string.attendance_in_given_year)
            )
        },
        secondPanel = {
            VacationPanel(
                icon = R.drawable.ic_add_calendar,
                title = stringResource(R.string.attendance_contr_det_remaining_vacation),
                value = formatHours(hours = vacationHours),
                description = stringResource(R.string.attendance_in_given_year)
            )
        }
    )
}
