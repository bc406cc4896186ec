/*
 * Backs the reporting main screen by exposing one observable UI state that every method changes
 * through `_state.update`. `isUserLoggedIn` is the entry point: it checks the stored refresh
 * token, asks the auth repository for an access token, and on success either keeps already loaded
 * lists or calls `fetchReports`. `fetchReports` loads the user's reports and passes them to
 * `splitReportsByState`, which writes both lists in one step. A snackbar flag, read once from the
 * data store, also forces the lists to be fetched again.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.mainScreen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.reporting.communication.repository.IReportRepository
import cz.calvalor.pef.smartpef.modules.reporting.data.enums.ReportEventStates
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportResponse
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReportingMainViewModel @Inject constructor(
    private val app: Application,
    private val repository: IReportRepository,
    private val authRepository: StudyAuthRemoteRepositoryImpl,
    private val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {

    /**
     * Single writable source of UI state; the public `state` is its read-only view.
     */
    private val _state: MutableStateFlow<ReportingMainUiState> =
        MutableStateFlow(
            ReportingMainUiState()
        )

    val state: StateFlow<ReportingMainUiState> = _state.asStateFlow()

    /**
     * Fetch the user's own reports
     */
    private fun fetchReports(): Job {
        return viewModelScope.launch {
            // Loading is raised before the network call, and every result branch below lowers it
            // again.
            _state.update { it.copy(isLoading = true) }
            // The access token is read from shared preferences when this coroutine runs, so it
            // uses whatever token is stored at that moment.
            val accessTokenAuthHeader = UserIdentificationUtil.getAccessTokenAuthHeader(
                SharedPreferencesManager.getAccessToken(app)
            )
            val result = repository.fetchOwnReports(accessTokenAuthHeader)

            when (result) {
                is CommunicationResult.Error -> {
                    _state.update { it.copy(isLoading = false, failure = true) }
                }

                is CommunicationResult.Exception -> {
                    _state.update { it.copy(isLoading = false, failure = true) }
                }

                is CommunicationResult.Success -> {
                    // On success, `splitReportsByState` clears the loading and failure flags along
                    // with the lists.
                    splitReportsByState(result.data)
                }
            }
        }
    }

    /**
     * Split reports into solved and in-process lists, newest first
     */
    private fun splitReportsByState(questions: List<ReportResponse>) {
        // Solved and Rejected reports both count as solved. Sorting ascending by `lastUpdate` and
        // then reversing puts the newest first: updates 1, 3, 2 become 3, 2, 1. A report whose
        // state matches none of the four checked values appears in neither list.
        val solvedQuestions = questions
            .filter {
                it.state == ReportEventStates.SolvedState.state ||
                        it.state == ReportEventStates.RejectedState.state
            }
            .sortedBy { it.lastUpdate }
            .reversed()

        val inProcessQuestions = questions
            .filter {
                it.state == ReportEventStates.InProgressState.state ||
                        it.state == ReportEventStates.PendingState.state
            }
            .sortedBy { it.lastUpdate }
            .reversed()

        // Both lists and both flags are written in one update, so observers never see one list
        // refreshed without the other.
        _state.update {
            it.copy(
                isLoading = false,
                failure = false,
                solvedReports = solvedQuestions,
                inProcessReports = inProcessQuestions,
            )
        }
    }

    /**
     * Check the login by refreshing the access token and load reports if needed
     */
    fun isUserLoggedIn(): Job {
        return viewModelScope.launch {
            // Without a refresh token, the user is marked logged out with no network call, and
            // `failure` stays false.
            if (!SharedPreferencesManager.doesRefreshTokenExist(app)) {
                _state.update {
                    it.copy(
                        isLoading = false,
                        failure = false,
                        userIsLoggedIn = false
                    )
                }
            } else {
                val refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)

                val request = StudyAccessTokenRequest(
                    refreshToken = refreshToken
                )
                // Only the type of this result is checked here; the token response itself is not
                // read.
                val result = authRepository.getStudyAuthAccessTokenResponse(request)

                if (result is CommunicationResult.Success) {
                    _state.update { it.copy(failure = false, userIsLoggedIn = true) }
                    // Already loaded lists are kept unless a snackbar is pending, because a
                    // pending snackbar forces a reload. `join` keeps this coroutine running until
                    // the fetch has finished.
                    if (state.value.solvedReports != null &&
                        state.value.inProcessReports != null &&
                        !state.value.showSnackbar
                    ) {
                        _state.update { it.copy(isLoading = false) }
                    } else {
                        fetchReports().join()
                    }
                } else if (result is CommunicationResult.Error) {
                    // Error and Exception are handled the same way: the user is treated as logged
                    // out and a failure is shown.
                    _state.update { it.copy(isLoading = false, failure = true, userIsLoggedIn = false) }
                } else if (result is CommunicationResult.Exception) {
                    _state.update { it.copy(isLoading = false, failure = true, userIsLoggedIn = false) }
                }
            }
        }
    }

    /**
     * Read the snackbar flag from the data store and reset it there
     */
    fun getShowSnackbarFromDatastore() {
        // The flag is read before it is reset to false, so each stored true value is shown only
        // once.
        viewModelScope.launch {
            _state.update {
                it.copy(showSnackbar = dataStoreRepository.getShowSnackbarQuestionDetail())
            }
            dataStoreRepository.setShowSnackbarQuestionDetail(false)
        }
    }

    /**
     * Show or hide snackbar
     */
    fun setShowSnackBar(show: Boolean) {
        // The update runs in a launched coroutine, so the new value reaches `state` when that
        // coroutine runs, not when this method returns.
        viewModelScope.launch {
            _state.update {
                it.copy(showSnackbar = show)
            }
        }
    }
}
