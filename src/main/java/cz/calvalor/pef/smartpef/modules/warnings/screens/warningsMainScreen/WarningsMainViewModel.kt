/*
 * Loads the user's warnings into a StateFlow of WarningsMainUIState for the warnings screen.
 * Construction and initWarnings set the loading flag, then getWarnings reads the stored access
 * token, builds the auth header and calls the repository. On success it marks warnings dated
 * before the stored last-sight time as seen, sorts them newest first, and records the current time
 * as the new last-sight time. checkReloadState reads and clears a navigation flag that triggers a
 * reload and a snackbar.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepository
import cz.calvalor.pef.smartpef.modules.warnings.navigation.routers.IWarningsNavigationRouter
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WarningsMainViewModel @Inject constructor(
    private val app: Application,
    private val warningsRepository: WarningsRepository,
): AndroidViewModel(app) {

    /**
     * Only this class writes the state; the screen observes the read-only view exposed below.
     */
    private val _state = MutableStateFlow(WarningsMainUIState())
    val state = _state.asStateFlow()

    /**
     * The load starts as soon as the view model is created, so the first state seen is already
     * loading.
     */
    init {
        initWarnings()
    }

    private fun getWarnings() = viewModelScope.launch {
        val accessToken = SharedPreferencesManager.getAccessToken(app)
        val accessTokenAuthHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)
        val communicationResult = warningsRepository.fetchWarnings(accessTokenAuthHeader)

        // Each failure branch clears loading and sets isError, keeping any warnings shown earlier.
        if (communicationResult is CommunicationResult.Success) {
            _state.update {
                it.copy(
                    isLoading = false,
                    warnings = communicationResult.data
                        .onEach { response ->
                            val lastSeenTime = SharedPreferencesManager.getWarningsLastSight(app)
                            // Example: last sight 1000, warning dated 900 gets seen = true; a
                            // warning dated 1200 keeps its seen value.
                            if (lastSeenTime > response.date) {
                                response.seen = true
                            }
                        }
                        .sortedByDescending {
                            it.date
                        }
                )
            }
            // Written only after the list is built, so this load still compares against the
            // previous visit's time.
            SharedPreferencesManager.setWarningsLastSight(app, Date().time)
        } else if (communicationResult is CommunicationResult.Error) {
            /** ERROR WITH BACKEND */
            _state.update {
                it.copy(
                    isLoading = false,
                    isError = true
                )
            }
        } else if (communicationResult is CommunicationResult.Exception) {
            _state.update {
                it.copy(
                    isLoading = false,
                    isError = true
                )
            }
        }

    }

    fun initWarnings() {
        // Clearing isError here lets a retry after a failure show loading instead of the old
        // error.
        _state.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            getWarnings()
        }
    }

    /** Reloads the warnings when the previous screen asked for a refresh via the saved state handle. */
    fun checkReloadState(navigation: IWarningsNavigationRouter){
        if (navigation.navigationController.currentBackStackEntry!!.savedStateHandle.contains("refresh_screen")) {
            val shouldRefreshScreen =
                navigation.navigationController.currentBackStackEntry!!.savedStateHandle.get<Any>(
                    "refresh_screen"
                ) == true
            // The flag is removed even when it is not true, so one request causes at most one
            // reload.
            navigation.navigationController.currentBackStackEntry!!.savedStateHandle.remove<Any>(
                "refresh_screen"
            )
            if (shouldRefreshScreen) {
                initWarnings()
                // The snackbar flag is set right after the reload starts, while loading is still
                // true.
                _state.update { it.copy(isSnackBarShowing = true) }
            }
        }
    }

}
