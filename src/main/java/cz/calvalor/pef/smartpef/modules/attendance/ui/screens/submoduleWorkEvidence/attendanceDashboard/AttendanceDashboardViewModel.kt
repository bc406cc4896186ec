/*
 * Runs the attendance dashboard screen by keeping one immutable UI state in a StateFlow, which
 * each step replaces through update. On creation it loads the employment contracts and picks one,
 * preferring a saved contract id when it matches. It then fetches the current month's attendance
 * days and that contract's vacation dates in parallel. Every network step first fetches a fresh
 * access token into a shared field, and failures set isError and clear isLoading. Choosing a
 * contract saves its id and refetches both; a snackbar text stored in the datastore also triggers
 * a refetch and is cleared once read.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.data.local.MonthsEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AttendanceDashboardViewModel @Inject constructor(
    app: Application,
    private val attendanceRepository: IRemoteAttendanceRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository,
    internal val dataStoreRepository: DataStoreRepository,
) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(AttendanceDashboardUiState())
    val state: StateFlow<AttendanceDashboardUiState> = _state.asStateFlow()

    /**
     * Each fetchAuthToken call overwrites this, including the two that run in parallel when days
     * and vacations load together, so it holds whichever token arrived last.
     */
    private var authToken: String? = null

    init {
        // Loading starts as soon as the ViewModel is created, so the screen does not have to call
        // loadData first.
        loadData()
    }

    fun setShowSnackBar(show: Boolean) {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    showSnackbar = show
                )
            }
        }
    }

    /**
     * The collector runs for as long as the datastore flow emits. Each emission writes an empty
     * string back, so a stored text shows once, and the empty emission that follows fails the
     * isNullOrEmpty check.
     */
    fun getShowSnackbarFromDatastore() {
        viewModelScope.launch {
            dataStoreRepository.getAttendanceSnackbar().collect {
                if (!it.isNullOrEmpty()) {
                    // coroutineScope returns only after both child fetches finish, so the snackbar
                    // appears after the data is refreshed. If either child throws, the other is
                    // cancelled.
                    coroutineScope {
                        val daysOfMonth = async { fetchDaysOfMonth() }
                        val vacations = async { fetchVacationDates() }
                        daysOfMonth.await()
                        vacations.await()
                    }
                    // Inside this block `it` is the collected snackbar text, because the state
                    // lambda names its own parameter st.
                    _state.update { st -> st.copy(isLoading = false, snackbarText = it, showSnackbar = true) }
                }
                dataStoreRepository.setAttendanceSnackbar("")
            }
        }
    }

    fun setSelectedEmploymentContract(employmentContract: MappedEmploymentContract) {
        // The state is set before launching because both fetches read selectedContract from
        // _state.value. The UI also switches contracts and shows loading at once.
        _state.update { it.copy(selectedContract = employmentContract, isLoading = true) }
        viewModelScope.launch {
            // The saved id is what fetchEmploymentContracts looks up on the next load.
            dataStoreRepository.setAttendanceSelectedContractId(employmentContract.idOfContract)
            coroutineScope {
                val daysOfMonth = async { fetchDaysOfMonth() }
                val vacations = async { fetchVacationDates() }
                daysOfMonth.await()
                vacations.await()
            }
            _state.update { it.copy(isLoading = false) }
        }
    }

    fun loadData() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, isError = false) }

            // When the token request fails, the contracts request fails or the list is empty,
            // isError is set and selectedContract stays as it was, which is null on the first
            // load, so the check below skips the data fetches.
            fetchEmploymentContracts()

            // only fetch days and vacations if a contract is selected and nothing failed
            if (_state.value.selectedContract != null && !_state.value.isError) {
                coroutineScope {
                    val daysOfMonth = async { fetchDaysOfMonth() }
                    val vacations = async { fetchVacationDates() }
                    daysOfMonth.await()
                    vacations.await()
                }
            }
            // isLoading is cleared here on every path, because fetchDaysOfMonth sets it back to
            // true when it starts.
            _state.update { it.copy(isLoading = false) }
        }
    }

    private suspend fun fetchEmploymentContracts() {
        fetchAuthToken()

        // A failed token request has already set isError inside fetchAuthToken, so this just
        // returns.
        val token = authToken ?: return

        when (val result = attendanceRepository.fetchEmploymentContracts(token)) {
            is CommunicationResult.Error -> {
                _state.update { it.copy(isLoading = false, isError = true) }
                return
            }
            is CommunicationResult.Exception -> {
                _state.update { it.copy(isLoading = false, isError = true) }
                return
            }
            is CommunicationResult.Success -> {
                val contracts = result.data
                if (contracts.isEmpty()) {
                    _state.update { it.copy(isLoading = false, isError = true) }
                    return
                }
                // The first contract is the default, so a selection exists even without a saved
                // id. With contracts A, B and C and B's id saved, B is chosen; with an id that
                // matches none of them, A stays selected.
                _state.update { it.copy(employmentContract = contracts, selectedContract = contracts.first()) }

                // restore previously selected contract from datastore
                val savedContractId = dataStoreRepository.getAttendanceSelectedContractId()
                if (savedContractId != null) {
                    val saved = contracts.find { it.idOfContract == savedContractId }
                    if (saved != null) {
                        _state.update { it.copy(selectedContract = saved) }
                    }
                }
            }
        }
    }

    /**
     * Both failure branches null the token, so callers that check authToken never reuse a token
     * from an earlier successful call.
     */
    private suspend fun fetchAuthToken() {
        when (val result = attendanceAuthRepository.getAccessToken()) {
            is CommunicationResult.Success -> authToken = result.data.access_token
            is CommunicationResult.Error -> {
                authToken = null
                _state.update { it.copy(isLoading = false, isError = true) }
            }
            is CommunicationResult.Exception -> {
                authToken = null
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    private suspend fun fetchDaysOfMonth() {
        // full loading state for days fetch
        _state.update { it.copy(isLoading = true, isError = false) }

        fetchAuthToken()

        if (authToken == null) {
            _state.update { it.copy(isLoading = false, isError = true) }
            return
        }
        val token = authToken ?: return

        val contractId = _state.value.selectedContract?.idOfContract
        if (contractId == null) {
            _state.update { it.copy(isLoading = false, isError = true) }
            return
        }
        // Only the current month and year are requested; the year is sent as a string.
        val month = MonthsEnum.getCurrentMonth().monthOfYear
        val year = MonthsEnum.getCurrentYear().toString()

        when (val result = attendanceRepository.fetchAttendanceDaysOfMonth(token, contractId, month, year)) {
            is CommunicationResult.Error -> {
                _state.update { it.copy(isLoading = false, isError = true) }
            }
            is CommunicationResult.Exception -> {
                _state.update { it.copy(isLoading = false, isError = true) }
            }
            is CommunicationResult.Success -> {
                // The returned days are copied with the current month and year set on them, so the
                // stored data carries the period it was requested for.
                _state.update { it.copy(daysOfMonth = result.data.copy(monthOfYear = MonthsEnum.getCurrentMonth().monthOfYear, year = MonthsEnum.getCurrentYear().toString())) }
            }
        }
    }

    /**
     * Only a token failure sets isError here, through fetchAuthToken. A failed vacation request is
     * skipped without any state change.
     */
    private suspend fun fetchVacationDates() {
        fetchAuthToken()

        if (authToken == null) return

        val token = authToken ?: return

        val contractId = _state.value.selectedContract?.idOfContract ?: return

        // A set keeps a date once even when it appears in both vacation types or in several
        // vacations.
        val allVacationDates = mutableSetOf<String>()

        // fetch vacations of types 1 and 3
        listOf(1, 3).forEach { vacationType ->
            when (val result = attendanceRepository.fetchVacations(token, vacationType)) {
                is CommunicationResult.Success -> {
                    val vacations = result.data.vacations
                    // Only vacations whose contract id matches the selected contract are kept, so
                    // blank ids never match. Null days and days with a null date are skipped.
                    vacations
                        .filter { it.contractId.isNotBlank() && it.contractId == contractId }
                        .forEach { vacation ->
                            vacation.vacationDays.forEach { day ->
                                val dateStr = day?.date
                                if (dateStr != null) {
                                    allVacationDates.add(dateStr)
                                }
                            }
                        }
                }
                else -> {}
            }
        }

        // The collected set replaces vacationDates instead of being merged with it, so a run in
        // which both requests fail leaves an empty set.
        _state.update { it.copy(vacationDates = allVacationDates) }
    }

}
