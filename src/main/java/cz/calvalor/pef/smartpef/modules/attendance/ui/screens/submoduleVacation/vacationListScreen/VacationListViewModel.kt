/*
 * Drives the vacation list screen: it fetches vacations for three state codes in parallel, sorts
 * the returned items into assessment, reviewed and cancelled lists, and exposes them through one
 * StateFlow along with loading, error and snackbar flags. Each load gets an access token, fetches
 * its vacations and then merges them into the current lists, so every reload must start from
 * cleared lists. A snackbar message stored in the data store starts a reload that shows the
 * snackbar, and the stored message is then cleared.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.data.local.VacationStateEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VacationListViewModel @Inject constructor(
    app: Application,
    private val attendanceRepository: IRemoteAttendanceRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository
) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(VacationListScreenUiState())
    val state = _state.asStateFlow()

    /**
     * Holds the running load so that a new call can cancel it; otherwise a stale load could keep
     * appending items to lists that a newer load has just cleared.
     */
    private var loadJob: Job? = null

    init {
        loadVacations()
    }

    fun loadVacations(showSnackbar: Boolean = false) {
        loadJob?.cancel()
        // The lists are emptied first because splitVacations appends to whatever the state already
        // holds, so skipping this would duplicate items on every reload.
        _state.update {
            it.copy(
                isLoading = true,
                isError = false,
                forAssessment = emptyList(),
                reviewed = emptyList(),
                cancelled = emptyList()
            )
        }
        loadJob = viewModelScope.launch {
            // coroutineScope waits for all three loads, and each returns true on success; for
            // example, results [false, true, false] give hasError false, and the screen shows the
            // one list that loaded.
            val results = coroutineScope {
                val forAssessmentJob = async { loadVacationsByState(1) }
                val reviewedJob = async { loadVacationsByState(25) }
                val cancelledJob = async { loadVacationsByState(34) }
                listOf(
                    forAssessmentJob.await(),
                    reviewedJob.await(),
                    cancelledJob.await()
                )
            }
            // Reported as an error only when none of the loads succeeded
            val hasError = results.none { it }
            _state.update {
                it.copy(
                    isLoading = false,
                    isError = hasError,
                    showSnackbar = showSnackbar
                )
            }
        }
    }

    private suspend fun loadVacationsByState(state: Int): Boolean {
        // A token is requested for each state, so the three parallel loads make three token calls;
        // any token or fetch failure returns false without touching the lists.
        val tokenResponse = when (val tokenResult = attendanceAuthRepository.getAccessToken()) {
            is CommunicationResult.Error -> return false
            is CommunicationResult.Exception -> return false
            is CommunicationResult.Success -> tokenResult.data
        }
        when (val result = attendanceRepository.fetchVacations(tokenResponse.access_token, state)) {
            is CommunicationResult.Error -> return false
            is CommunicationResult.Exception -> return false
            is CommunicationResult.Success -> {
                splitVacations(result.data.vacations)
                return true
            }
        }
    }

    private fun splitVacations(vacations: List<MappedVacationItem?>) {
        val forAssessment = _state.value.forAssessment.toMutableList()
        val reviewed = _state.value.reviewed.toMutableList()
        val cancelled = _state.value.cancelled.toMutableList()

        // Null entries are skipped, and a vacation whose state id matches none of the five
        // branches goes into no list.
        vacations.filterNotNull().forEach { vacation ->
            when (vacation.vacationState) {
                VacationStateEnum.Submitted.stateId -> forAssessment.add(vacation)
                VacationStateEnum.ApprovedBySupervisor.stateId -> reviewed.add(vacation)
                VacationStateEnum.CancelledByEmployee.stateId,
                VacationStateEnum.RejectedBySupervisor.stateId,
                VacationStateEnum.CancelledBySupervisor.stateId -> cancelled.add(vacation)
            }
        }

        _state.update {
            it.copy(
                forAssessment = forAssessment,
                reviewed = reviewed,
                cancelled = cancelled
            )
        }
    }

    fun getShowSnackbarFromDatastore() {
        viewModelScope.launch {
            val showSnackbar = dataStoreRepository.getShowSnackbarVacationList()
            // isLoading is set at once so that the screen shows loading before loadVacations
            // clears the lists and adds the snackbar flag.
            if (!showSnackbar.isNullOrEmpty()) {
                _state.update {
                    it.copy(
                        isLoading = true,
                        snackbarText = showSnackbar
                    )
                }
                loadVacations(true)
            }
            // This runs whether or not a message was found, so a stored message causes at most one
            // reload and snackbar.
            dataStoreRepository.setShowSnackbarVacationList("")
        }
    }

    /**
     * Changes only the snackbar flag and leaves the lists and the loading state as they are.
     */
    fun setShowSnackBar(show: Boolean) {
        viewModelScope.launch {
            _state.update {
                it.copy(showSnackbar = show)
            }
        }
    }
}
