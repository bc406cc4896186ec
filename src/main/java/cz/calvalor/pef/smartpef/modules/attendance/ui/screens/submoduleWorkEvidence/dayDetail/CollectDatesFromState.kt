/*
 * Loads the given year's vacations from the attendance repository and adds each date from the
 * vacation days of the selected contract into the caller's set. An error or exception result
 * instead sets loading off and error on in the view model's state, leaving the set untouched.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import kotlinx.coroutines.flow.update

private suspend fun collectDatesFromState(viewModel: DayDetailViewModel, selectedYear: Int, selectedContractId: String, selectedDates: MutableSet<String>) {
    // The auth token is force-unwrapped, so it must be set before this is called.
    val result = viewModel.attendanceRepository.fetchVacations(viewModel.authToken!!, selectedYear)
    when (result) {
        is CommunicationResult.Success -> {
            // Vacations with a blank contract id are skipped even when the selected id is also
            // blank; the set drops repeated dates.
            result.data.vacations.filter { it.contractId.isNotBlank() && it.contractId == selectedContractId.toString() }
                .forEach { vacation ->
                    vacation.vacationDays.forEach {
                        if (it != null) {
                            it.date?.let { date ->
                                selectedDates.add(date)
                            }
                        }
                    }
                }
        }
        is CommunicationResult.Error -> {
            viewModel._state.update {
                it.copy(isLoading = false, isError = true)
            }
        }
        is CommunicationResult.Exception -> {
            viewModel._state.update {
                it.copy(isLoading = false, isError = true)
            }
        }
    }
}
