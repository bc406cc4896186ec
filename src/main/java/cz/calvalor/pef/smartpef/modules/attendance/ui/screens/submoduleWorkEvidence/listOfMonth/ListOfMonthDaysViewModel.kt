/*
 * Drives a screen that lists one month's attendance days for a chosen employment contract and lets
 * the user submit that month. Every network action first calls fetchAuthToken, then stops early if
 * no token came back; the token fetch has already flagged the error by then. Choosing a contract
 * or a month leads to fetchDaysOfMonth. That method cancels any fetch still running and reads the
 * contract, month and year from the current state. All results are merged into one immutable state
 * flow through update and copy.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.attendance.data.local.MonthsEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ListOfMonthDaysViewModel @Inject constructor(
    app: Application,
    private val attendanceRepository: IRemoteAttendanceRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository,
) : AndroidViewModel(app) {

    /**
     * Each change goes through update with copy, so fields not named in a copy keep their previous
     * values, such as the snackbar flag or the selected month.
     */
    private val _state = MutableStateFlow(ListOfMonthDaysUiState())
    val state = _state.asStateFlow()

    /**
     * Set only by a successful fetchAuthToken. Each fetch clears it first, so a failed fetch
     * leaves it null.
     */
    private var authToken: String? = null

    /**
     * Only fetchDaysOfMonth sets this, so cancelling it never affects a submission started by
     * submitMonthlyAttendance.
     */
    private var fetchDaysJob: Job? = null

    fun setIsSnackbarShown(isSnackbarShown: Boolean) {
        _state.update {
            it.copy(isSnackbarShown = isSnackbarShown)
        }
    }

    fun setIsDialogShown(isDialogShown: Boolean) {
        _state.update {
            it.copy(isDialogShown = isDialogShown)
        }
    }

    /**
     * Precondition: the month's days must already be loaded with a non-null
     * submitMonthlyAttendanceUrl, or the double-bang dereferences throw. On success the loaded
     * data is marked submitted in place, without fetching the month again.
     */
    fun submitMonthlyAttendance(onSuccess: () -> Unit) {
        _state.update {
            it.copy(
                isLoading = true,
                isError = false,
            )
        }
        viewModelScope.launch {
            fetchAuthToken()
            // A failed token fetch has already set isLoading false and isError true, so returning
            // here leaves an error state, but no snackbar is shown for it.
            if (authToken == null) {
                return@launch
            }
            when (val result = attendanceRepository.submitMonthlyAttendance(
                token = authToken!!,
                monthSubmissionUrlFromBe = _state.value.daysOfMonthDto!!.submitMonthlyAttendanceUrl!!,
            )) {
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            isSnackbarShown = true,
                            snackbarMessageRes = R.string.attendance_submit_error_snackbar,
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            isSnackbarShown = true,
                            snackbarMessageRes = R.string.attendance_submit_error_snackbar,
                        )
                    }
                }

                is CommunicationResult.Success -> {
                    // The callback runs before the state update, so it still sees the state as it
                    // was before this submission.
                    onSuccess()
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isSnackbarShown = true,
                            snackbarMessageRes = R.string.attendance_submit_success_snackbar,
                            daysOfMonthDto = _state.value.daysOfMonthDto!!.copy(
                                isSubmitted = true,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * A fetch runs when no days are loaded or when the contract id differs. For example, with
     * contract 5 loaded, choosing 5 again does nothing and choosing 7 fetches. With no current
     * contract, null never equals the new id, so it fetches.
     */
    fun setSelectedContract(contract: MappedEmploymentContract) {
        val shouldForceReload =
            _state.value.contract?.idOfContract == contract.idOfContract

        _state.update {
            it.copy(
                contract = contract
            )
        }

        if (_state.value.daysOfMonthDto == null || !shouldForceReload) {
            // Should not force reload only when contract didn't change and data is not null
            fetchDaysOfMonth()
        }
    }

    fun setShowMonthPicker(value: Boolean) {
        _state.update {
            it.copy(showMonthPicker = value)
        }
    }

    /**
     * Clearing the loaded days stops the old month from showing while the new one loads. It also
     * means a later reselection of the same contract will fetch again.
     */
    fun setSelectedMonth(month: MonthsEnum) {
        _state.update {
            it.copy(
                daysOfMonthDto = null,
                selectedMonth = month
            )
        }
        fetchDaysOfMonth()
    }

    /**
     * No fetch starts here. Only the year stored in the state and on any loaded days changes, and
     * data for that year arrives on the next fetch, for example from forceReload.
     */
    fun setSelectedYear(year: String) {
        _state.update {
            it.copy(
                daysOfMonthDto = _state.value.daysOfMonthDto?.copy(
                    year = year,
                ),
                selectedYear = year
            )
        }
    }

    fun forceReload() {
        fetchDaysOfMonth()
    }

    /**
     * Precondition: a contract must be selected, because its id is dereferenced with double-bang
     * once the token arrives.
     */
    private fun fetchDaysOfMonth() {
        _state.update {
            it.copy(
                isLoading = true,
                isError = false,
            )
        }

        // Cancelling the previous job means an earlier request for another month or contract is
        // not left running alongside the new one.
        fetchDaysJob?.cancel()
        fetchDaysJob = viewModelScope.launch {
            fetchAuthToken()
            if (authToken == null) {
                return@launch
            }
            when (val result = attendanceRepository.fetchAttendanceDaysOfMonth(
                token = authToken!!,
                contractId = _state.value.contract!!.idOfContract,
                month = _state.value.selectedMonth.monthOfYear,
                year = _state.value.selectedYear,
            )) {
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                        )
                    }
                }

                is CommunicationResult.Success -> {
                    _state.update {
                        // The returned days are stamped with the month and year currently
                        // selected. This ensures those fields match the selection, whatever the
                        // response carried.
                        val dayOfMonthDto = result.data.copy(
                            monthOfYear = _state.value.selectedMonth.monthOfYear,
                            year = _state.value.selectedYear,
                        )
                        it.copy(
                            isLoading = false,
                            isError = false,
                            daysOfMonthDto = dayOfMonthDto,
                        )
                    }
                }
            }
        }
    }

    /**
     * On Error or Exception this method sets the error state itself and leaves authToken null.
     * Callers only need to check for null and return.
     */
    private suspend fun fetchAuthToken() {
        authToken = null
        val result = attendanceAuthRepository.getAccessToken()
        when (result) {
            is CommunicationResult.Error -> {
                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = true,
                    )
                }
            }

            is CommunicationResult.Exception -> {
                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = true,
                    )
                }
            }

            is CommunicationResult.Success -> {
                authToken = result.data.access_token
            }
        }
    }
}
