/*
 * Renders the detail screen for an employment contract inside a back-arrow scaffold, choosing a
 * loading view, an error view with retry, or the contract content from the view model's state.
 * ContractDetail collects that state and recomposes on every emission. ContractDetailContent lays
 * out an optional contract picker and a card of labelled rows built from the selected contract's
 * fields. Picking a contract calls selectContract on the view model, and the screen then shows
 * whatever selectedContract the next state holds.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.ContractSelectionComponent
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.VacationDetailRowComponent
import cz.calvalor.pef.smartpef.modules.attendance.utils.formatStringToTwoDecimals
import cz.calvalor.pef.smartpef.modules.attendance.utils.formatToTwoDecimals

@Composable
fun ContractDetail(
    navigation: IAttendanceNavigationRouter,
    viewModel: ContractDetailViewModel = hiltViewModel()
) {
    // collectAsState without an initial value needs a StateFlow, so the current value is available
    // at once and each new emission recomposes this screen.
    val uiState = viewModel.state.collectAsState()

    BackArrowScreen(
        title = stringResource(R.string.attendance_contr_det_title),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() },
        actions = {},
        content = {
            when {
                // Loading is checked before error, so a state with both flags set shows the loader
                // rather than the error view.
                uiState.value.isLoading -> {
                    LoadingPlaceholder()
                }
                uiState.value.isError -> {
                    // The retry button calls fetchEmploymentContracts again; the screen leaves
                    // loading or error only when the state those flags come from changes.
                    ErrorPlaceholder(
                        message = stringResource(id = R.string.no_connection_message),
                        buttonOnclick = { viewModel.fetchEmploymentContracts() }
                    )
                }

                else -> {
                    // This branch needs selectedContract to be non-null whenever neither flag is
                    // set; the !! throws a NullPointerException otherwise.
                    ContractDetailContent(uiState.value.contracts, uiState.value.selectedContract!!, viewModel)

                }
            }
        },
    )

}


/**
 * Builds the scrollable content for one selected contract, with the full list passed in only for
 * the picker.
 */
@Composable
private fun ContractDetailContent(contracts: List<MappedEmploymentContract>, contract: MappedEmploymentContract,
model: ContractDetailViewModel) {
    // The remaining balance is carryover plus this year's total plus the addition, minus used
    // vacation, with each null field counted as zero. For example, carryover 16, total 160,
    // addition 8 and used 40 give 144. It is computed on each recomposition, even when the row
    // that shows it is hidden.
    val remainingVacation = (contract.vacationCarryoverHours?.toDouble() ?: 0.0) +
            (contract.totalVacationThisYear?.toDouble() ?: 0.0) +
            (contract.vacationCurrentYearHoursAddition?.toDouble() ?: 0.0) -
            (contract.usedVacation?.toDouble() ?: 0.0)
    LazyColumn(
        contentPadding = PaddingValues(horizontal = AppDimensions.d16, vertical = AppDimensions.d6),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d12),
    ) {
        // The picker appears only when there are two or more contracts. With one contract, only
        // the detail card is shown.
        if (contracts.size > 1) {
            item {
                ContractSelectionComponent(
                    contracts = contracts,
                    selectedContract = contract,
                    { model.selectContract(it) }
                )
            }

        }

        item {
            Column(
                modifier = Modifier
                    .clip(AppTheme.shapes.roundedCornerD8)
                    .background(AppTheme.colors.backgroundCard)
                    .padding(AppDimensions.d16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // This one spacing value is used for every gap between rows in the card.
                val mediumPadding = AppDimensions.d16

                contract.departmentName?.let {
                    VacationDetailRowComponent(
                        text = it,
                        title = stringResource(id = R.string.attendance_contr_det_workplace),
                        drawable = R.drawable.ic_building,
                    )
                }

                // This spacer is outside the department let, so it is drawn even when the
                // department row is skipped.
                Spacer(modifier = Modifier.height(mediumPadding))

                // The contract identifier row has no null check and is always shown.
                VacationDetailRowComponent(
                    text = contract.idOfContract,
                    title = stringResource(id = R.string.attendance_contr_det_personal_number),
                    drawable = R.drawable.ic_person,
                )

                // Each optional row puts its spacer inside the let, so a missing value leaves
                // neither a row nor an extra gap.
                contract.positionName?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    VacationDetailRowComponent(
                        text = it,
                        title = stringResource(id = R.string.attendance_contr_det_position),
                        drawable = R.drawable.ic_person,
                    )
                }

                Spacer(modifier = Modifier.height(mediumPadding))
                // The text is the workload ratio followed by hours in parentheses, where the hours
                // are the ratio times 40. A ratio of 0.5 gives 20 hours, with both numbers passed
                // through formatToTwoDecimals.
                VacationDetailRowComponent(
                    text = ("${contract.workloadRatio.formatToTwoDecimals()} (${(40 * contract.workloadRatio).formatToTwoDecimals()} ${stringResource(R.string.h)})"),
                    title = stringResource(id = R.string.attendance_contr_det_empl_contract),
                    drawable = R.drawable.ic_briefcase,
                )

                // Only the exact string "0" shows the "no" label; any other non-null value shows
                // "yes".
                contract.shiftWork?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    VacationDetailRowComponent(
                        text = if (it == "0") stringResource(R.string.common_no) else stringResource(
                            R.string.common_yes
                        ),
                        title = stringResource(id = R.string.attendance_contr_det_shifts),
                        drawable = R.drawable.ic_hourglass,
                    )
                }
                // Night work uses the same rule: "0" shows the "no" label and any other non-null
                // value shows "yes".
                contract.nightWork?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    VacationDetailRowComponent(
                        text = if (it == "0") stringResource(R.string.common_no) else stringResource(
                            R.string.common_yes
                        ),
                        title =  stringResource(id = R.string.attendance_night_shift),
                        drawable = R.drawable.ic_cloudy_moon,
                    )
                }


                // Each vacation row formats its raw value with formatStringToTwoDecimals and adds
                // the hour unit string.
                contract.vacationCarryoverHours?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    VacationDetailRowComponent(
                        text = ("${it.formatStringToTwoDecimals()} ${stringResource(R.string.h)}"),
                        title = stringResource(id = R.string.attendance_contr_det_last_year_vacation),
                        drawable = R.drawable.ic_plane,
                    )
                }
                contract.vacationCurrentYearHoursAddition?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    VacationDetailRowComponent(
                        text = ("${it.formatStringToTwoDecimals()} ${stringResource(R.string.h)}"),
                        title = stringResource(id = R.string.attendance_contr_det_additional_leave),
                        drawable = R.drawable.ic_plane,
                    )
                }

                contract.totalVacationThisYear?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    VacationDetailRowComponent(
                        text = ("${it.formatStringToTwoDecimals()} ${stringResource(R.string.h)}"),
                        title = stringResource(id = R.string.attendance_contr_det_vacation_this_year),
                        drawable = R.drawable.ic_plane,
                    )
                }

                contract.usedVacation?.let {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    VacationDetailRowComponent(
                        text = ("${it.formatStringToTwoDecimals()} ${stringResource(R.string.h)}"),
                        title = stringResource(id = R.string.attendance_contr_det_vacation_used),
                        drawable = R.drawable.ic_plane,
                    )
                }

                // The remaining-vacation row needs both the yearly total and the used hours.
                // Carryover and addition may still be null and count as zero in the sum, so total
                // 160 and used 40 with no carryover or addition show 120.
                if (contract.totalVacationThisYear != null && contract.usedVacation != null) {
                    Spacer(modifier = Modifier.height(mediumPadding))
                    VacationDetailRowComponent(
                        text = ("${remainingVacation.formatToTwoDecimals()} ${stringResource(R.string.h)}"),
                        title = stringResource(id = R.string.attendance_contr_det_remaining_vacation),
                        drawable = R.drawable.ic_plane,
                    )
                }
            }
        }
    }

}
