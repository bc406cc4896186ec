/*
 * Handles each emitted snackbar message. A non-empty value re-selects the stored date, shows the
 * snackbar while loading, and refreshes day detail and month days at the same time. It then
 * reloads the shared month and dashboard view models and ends loading. The stored snackbar text
 * and selected date are cleared after every emission.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.AttendanceDashboardViewModel
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.ListOfMonthDaysViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SnackbarCollector<T>(
    private val viewModel: DayDetailViewModel,
    private val sharedViewModelMonths: ListOfMonthDaysViewModel,
    private val sharedViewModelDashboard: AttendanceDashboardViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            val selectedDate = viewModel.dataStoreRepository.getAttendanceSelectedDate()
            if (!selectedDate.isNullOrEmpty()) {
                viewModel._state.update { currentState ->
                    currentState.copy(
                        selectedDayOfMonthNumber = currentState.listOfDaysInMonth?.daysOfMonth?.find {
                            it.date == selectedDate
                        }?.dayOfMonth?.toInt() ?: currentState.selectedDayOfMonthNumber,
                        selectedDayWithDashes = selectedDate
                    )
                }
            }

            viewModel._state.update {
                it.copy(
                    isLoading = true,
                    showSnackbar = true,
                    snackbarText = value
                )
            }

            // The scope waits for both fetches, so the shared reloads below start only after both
            // finish; a failure in either leaves emit early.
            coroutineScope {
                val deferred1 = async { viewModel.fetchDayDetail(false) }
                val deferred2 = async { viewModel.fetchDaysOfMonth(false) }

                deferred1.await()
                deferred2.await()
            }
            sharedViewModelMonths.forceReload()
            sharedViewModelDashboard.loadData()
            viewModel._state.update {
                it.copy(
                    isLoading = false
                )
            }
        }
        // Runs for empty values as well, so the stored text and date are reset on every emission.
        viewModel.dataStoreRepository.setAttendanceSnackbar("")
        viewModel.dataStoreRepository.setAttendanceSelectedDate("")
    }
}
