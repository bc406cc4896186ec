/*
 * Drives the reservations list screen through one StateFlow of ReservationsListUiState.
 * isUserLoggedIn exchanges a stored refresh token for an access token and, on success, can chain
 * into loadReservations. loadReservations fetches and sorts reservations, then derives their
 * distinct days, and that last step ends loading. Every change uses update with copy, so fields a
 * step does not name keep their previous values.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.compose_study.communication.repository.IStudyRemoteRepository
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReservationsListViewModel @Inject constructor(
    private val app: Application,
    private val dataStoreRepository: DataStoreRepository,
    private val authRepository: StudyAuthRemoteRepositoryImpl,
    private val studyRepository: IStudyRemoteRepository
) : AndroidViewModel(app) {

    /**
     * Private mutable source; the screen only sees the read-only view below.
     */
    private val _state = MutableStateFlow(ReservationsListUiState())
    val state = _state.asStateFlow()

    /**
     * Returns the launched Job. With loadReservationsOnSuccess false, only the login flags change
     * and isLoading stays as it was.
     */
    fun isUserLoggedIn(loadReservationsOnSuccess: Boolean = true) = viewModelScope.launch {
        // Without a stored refresh token the user counts as logged out, no network call is made
        // and isLoading is not touched.
        if (!SharedPreferencesManager.doesRefreshTokenExist(app)) {
            _state.update {
                it.copy(isUserLoggedIn = false)
            }
            return@launch
        }

        val refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)
        val model = StudyAccessTokenRequest(refreshToken = refreshToken)

        when (val authResult = authRepository.getStudyAuthAccessTokenResponse(model)) {
            is CommunicationResult.Success -> {
                _state.update {
                    it.copy(isUserLoggedIn = true, isError = false)
                }
                if (loadReservationsOnSuccess)
                    loadReservations()
            }

            is CommunicationResult.Error,
            is CommunicationResult.Exception -> {
                // Error and Exception are handled alike: loading ends and the user is marked
                // logged out with an error.
                _state.update {
                    it.copy(isLoading = false, isUserLoggedIn = false, isError = true)
                }
            }
        }
    }

    fun loadReservations() {
        // Set before the coroutine starts, so the loading state shows while the request is
        // pending.
        _state.update {
            it.copy(isLoading = true)
        }

        val accessToken = SharedPreferencesManager.getAccessToken(app)
        val authHeader =
            UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)

        viewModelScope.launch {
            when (val result = studyRepository.getReservations(authHeader)) {
                is CommunicationResult.Success -> {
                    // nejnovejsi prvni
                    val reservations = result.data.sortedByDescending {
                        // The sort key is computed from the requested day together with the actual
                        // meeting start.
                        KotlinDateAndTimeUtils.getUnixTimestamp(
                            it.wantedDay, it.actualMeetStart
                        )
                    }

                    _state.update {
                        it.copy(isError = false, reservations = reservations)
                    }

                    // Runs only after the sorted list is stored, because it reads reservations
                    // back from _state.value.
                    getReservationDistinctDates()
                }

                is CommunicationResult.Error,
                is CommunicationResult.Exception -> {
                    // On failure the previously loaded reservations and dates stay in state; only
                    // the loading and error flags change.
                    _state.update {
                        it.copy(isLoading = false, isError = true)
                    }
                }
            }
        }
    }

    private fun getReservationDistinctDates() {
        val reservations = _state.value.reservations
        // For example, days A, A and B give {A, B}, and an empty list gives an empty set; loading
        // ends in either case.
        val distinctDates = reservations.map { it.wantedDay }.toSet()

        _state.update {
            it.copy(isLoading = false, distinctReservationDates = distinctDates)
        }
    }

    /**
     * Only stores the flag; nothing in this class reads it back.
     */
    fun setHasNavigatedToHowToScreen(value: Boolean) {
        _state.update {
            it.copy(hasNavigatedToHowToScreen = value)
        }
    }
}
