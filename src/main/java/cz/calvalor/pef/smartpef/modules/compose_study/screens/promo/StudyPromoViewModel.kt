/*
 * Checks whether the user has a working study session, exposes the result as StudyPromoUiState,
 * and stores the promo-visibility flag. The check starts from init in viewModelScope. If a refresh
 * token is stored, it requests an access token and marks the user logged in only on Success. Any
 * other outcome, or having no token, just ends loading. State changes only through _state.update,
 * and observers read it through the read-only state flow.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.promo

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StudyPromoViewModel @Inject constructor(
    private val app: Application,
    private val dataStoreRepository: DataStoreRepository,
    private val authRepository: StudyAuthRemoteRepositoryImpl
): AndroidViewModel(app) {
    /**
     * Starts with isLoading true, so the screen shows no action until isUserLoggedIn finishes one
     * of its branches.
     */
    private val _state = MutableStateFlow(StudyPromoUiState())
    val state: StateFlow<StudyPromoUiState> = _state.asStateFlow()

    init {
        // Launching from init starts the session check as soon as the view model is created, with
        // no call needed from the UI.
        isUserLoggedIn()
    }
    fun setStudyShowPromo(value: Boolean) {
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it completes.
        viewModelScope.launch {
            dataStoreRepository.setStudyShowPromo(value)
        }
    }
    /**
     * Returns the launched Job. Calling it again starts another token request, and its result
     * updates the same state.
     */
    fun isUserLoggedIn(): Job = viewModelScope.launch {
        if (SharedPreferencesManager.doesRefreshTokenExist(app)) {
            val refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)

            when (val result = authRepository.getStudyAuthAccessTokenResponse(
                StudyAccessTokenRequest(
                    refreshToken = refreshToken
                )
            )) {
                is CommunicationResult.Success -> {
                    _state.update { it.copy(isLoading = false, isUserLoggedIn = true) }
                }

                is CommunicationResult.Error -> {
                    // Error keeps isUserLoggedIn at its current value, which stays false unless an
                    // earlier Success set it.
                    _state.update { it.copy(isLoading = false) }
                }

                is CommunicationResult.Exception -> {
                    _state.update { it.copy(isLoading = false) }
                }
            }
        } else {
            // With no refresh token, no network call is made and the user is treated as logged
            // out.
            _state.update { it.copy(isLoading = false, isUserLoggedIn = false) }
        }
    }

}
