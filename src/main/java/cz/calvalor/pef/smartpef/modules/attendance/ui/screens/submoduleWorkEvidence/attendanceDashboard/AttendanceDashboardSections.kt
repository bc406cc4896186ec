/*
 * Holds the building blocks of the work-records dashboard. Two navigation helpers act only when
 * the state has a selected contract. A header lets the user pick a contract, a month summary
 * chooses its panel by contract type, and a pair of rows links to the month list and the
 * templates. The composables read the contract and month data passed in and report choices back
 * through the view model or the router, keeping no state of their own.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.ContractSelectionComponent
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.components.AcademicPanelSection
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.components.NonAcademicPanelSection

/**
 * "-1L" tells the new-attendance screen to open today.
 */
fun openWorkingHours(router: IAttendanceNavigationRouter, state: AttendanceDashboardUiState) {
    // When selectedContract is null the let block is skipped and nothing happens, so a tap before
    // any contract is loaded is ignored.
    state.selectedContract?.let { router.navigateToNewAttendanceScreen(it, "-1L") }
}

fun openAttendanceRecord(router: IAttendanceNavigationRouter, state: AttendanceDashboardUiState) {
    // Same null guard as above, opening the month list for the currently selected contract.
    state.selectedContract?.let { router.navigateToListOfMonthDaysScreen(it) }
}

/**
 * Picking another contract reloads the month and the vacations for it.
 */
@Composable
fun contractHeader(
    contracts: List<MappedEmploymentContract>?,
    selectedContract: MappedEmploymentContract,
    model: AttendanceDashboardViewModel
) {
    Column(modifier = Modifier.padding(vertical = AppDimensions.D12)) {
        // A null contracts list is passed on as an empty list, so the selector gets no
        // alternatives while the selected contract is still shown.
        ContractSelectionComponent(
            contracts = contracts ?: emptyList(),
            selectedContract = selectedContract,
            onContractSelected = { model.setSelectedEmploymentContract(it) }
        )
    }
}

/**
 * Academic contracts show their vacation hours; the others show the month's time fund, or a
 * placeholder when the month has no totals.
 */
@Composable
fun monthSummary(selectedContract: MappedEmploymentContract, daysOfMonth: MappedDaysOfMonth) {
    Column {
        // Contract type is checked before the summary. For example, isAcademicWorker true with a
        // present summary still shows the academic panel, and false with summary null shows
        // TimeFundMissingPlaceholder.
        if (selectedContract.isAcademicWorker) {
            AcademicPanelSection(selectedContract)
        } else if (daysOfMonth.summary != null) {
            NonAcademicPanelSection(daysOfMonth)
        } else {
            TimeFundMissingPlaceholder()
        }
    }
}

@Composable
fun monthActions(
    daysOfMonth: MappedDaysOfMonth,
    router: IAttendanceNavigationRouter,
    selectedContract: MappedEmploymentContract
) {
    Column(
        modifier = Modifier.padding(vertical = AppDimensions.D12),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.D12)
    ) {
        // Both rows open screens for the selectedContract argument, not for any value read from
        // the view model.
        InputRow(
            title = stringResource(R.string.attendance_monthly_attendance),
            leadingIcon = R.drawable.ic_calendar,
            trailingInput = {
                if (daysOfMonth.isSubmitted) {
                    // The submitted caption sits before the arrow and appears only when
                    // isSubmitted is true, and the row stays clickable either way.
                    Text(
                        text = stringResource(R.string.attendance_already_submitted),
                        modifier = Modifier.padding(end = AppDimensions.D8),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.textNormal
                    )
                }
                ArrowIcon()
            },
            onClick = { router.navigateToListOfMonthDaysScreen(selectedContract) },
            paddingValues = PaddingValues(AppDimensions.D16)
        )
        InputRow(
            title = stringResource(R.string.attendance_templates),
            leadingIcon = R.drawable.ic_document,
            trailingInput = { ArrowIcon() },
            onClick = { router.navigateToListOfTemplatesScreen(selectedContract) },
            paddingValues = PaddingValues(AppDimensions.D16)
        )
    }
}

/**
 * Shared trailing arrow, where a null content description keeps it out of accessibility
 * announcements.
 */
@Composable
private fun ArrowIcon() {
    Icon(
        painter = painterResource(id = R.drawable.arrow_right),
        contentDescription = null,
        tint = AppTheme.colors.iconDefault
    )
}
