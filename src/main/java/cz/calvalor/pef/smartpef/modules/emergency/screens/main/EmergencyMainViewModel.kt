/*
 * Keeps the emergency report screen's state in one StateFlow, with setters that each copy in a
 * single changed field. sentMessage launches a coroutine that builds a report from the current
 * text and optional location and sends it with the stored access token. On success it calls the
 * navigation callback; on failure it shows the snack bar and clears loading. It never sets
 * isLoading to true, and on success it leaves isLoading and the dialog unchanged.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.main

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepository
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportRequest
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
class EmergencyMainViewModel @Inject constructor(
    val app: Application,
    private val emergencyRemoteRepository: EmergencyRemoteRepository
) : AndroidViewModel(app) {

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _state: MutableStateFlow<EmergencyMainUiState> = MutableStateFlow(
        EmergencyMainUiState()
    )
    val state: StateFlow<EmergencyMainUiState> = _state.asStateFlow()

    fun updateReportMessage(text: String) {
        // update retries the copy if another write lands in between, so concurrent setters don't
        // lose each other's fields.
        _state.update { currentState ->
            currentState.copy(reportMessageText = text)
        }
    }

    fun changeSendMessageDialogState(state: Boolean) {
        _state.update { currentState ->
            currentState.copy(showSendDialog = state)
        }
    }

    fun changeIsLoadingState(state: Boolean) {
        _state.update { currentState ->
            currentState.copy(isLoading = state)
        }
    }

    fun changeSnackBarState(state: Boolean) {
        _state.update { currentState ->
            currentState.copy(showErrorSnackBar = state)
        }
    }

    fun sentMessage(
        navigateToResult: () -> Unit
    ): Job = viewModelScope.launch {
        // The state is read when the coroutine runs, not when sentMessage is called. Without
        // addLocationToMessage, latitude and longitude are sent as null.
        val result = emergencyRemoteRepository.sendMessage(
            accessToken = UserIdentificationUtil.getAccessTokenAuthHeader(
                SharedPreferencesManager.getAccessToken(app)
            ),
            report = EmergencyReportRequest(
                text = _state.value.reportMessageText,
                latitude = _state.value.latLng?.latitude,
                longitude = _state.value.latLng?.longitude
            )
        )
        when (result) {
            is CommunicationResult.Success -> {
                navigateToResult()
            }

            is CommunicationResult.Error -> {
                // Error and Exception results are handled the same way, so the UI cannot tell them
                // apart.
                changeSnackBarState(true)
                changeIsLoadingState(false)
            }

            is CommunicationResult.Exception -> {
                changeSnackBarState(true)
                changeIsLoadingState(false)
            }
        }
    }

    /**
     * Replaces any earlier location, and it reaches the report only if set before sentMessage's
     * coroutine reads the state.
     */
    fun addLocationToMessage(latLng: LatLng) {
        _state.update { currentState ->
            currentState.copy(latLng = latLng)
        }
    }
}
