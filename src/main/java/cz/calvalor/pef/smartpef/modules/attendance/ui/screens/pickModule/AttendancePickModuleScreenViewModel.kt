/*
 * Drives the attendance pick screen: isUserLoggedIn asks the auth repository whether a user is
 * logged in, and for a logged-in user fetches an access token and then the employment contracts.
 * Each outcome is written into one immutable UI state flow that the screen observes. Once a
 * contract list has arrived the check is skipped, while failures leave it open to retry.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AttendancePickModuleScreenViewModel @Inject constructor(
    app: Application,
    private val dataStoreRepository: DataStoreRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository,
    private val attendanceRepository: IRemoteAttendanceRepository
) : AndroidViewModel(app) {

    /**
     * Only this view model writes the flow, and each write goes through update with copy, so
     * fields not named keep their values.
     */
    private val _state = MutableStateFlow(AttendancePickModuleScreenUiState())
    val state: StateFlow<AttendancePickModuleScreenUiState> = _state.asStateFlow()

    fun isUserLoggedIn() {
        viewModelScope.launch {
            // Employment is checked only once per view model
            if (_state.value.hasCheckedEmployment) return@launch
            // Loading is set before the suspend call so the screen shows progress during the login
            // and contract checks; the success, error and exception outcomes below reset it to
            // false.
            _state.update { it.copy(isLoading = true) }
            val isLogged = attendanceAuthRepository.isUserLoggedIn()

            if (isLogged == true) {
                // isLoading stays true here, because checkEmploymentContracts clears it once it
                // reaches a result.
                _state.update { it.copy(isUserLoggedIn = true) }
                checkEmploymentContracts()
            } else if (isLogged == false) {
                _state.update { it.copy(isLoading = false, isUserLoggedIn = false, isError = false) }
            }
        }
    }

    private suspend fun checkEmploymentContracts() {
        // Token and contract failures are handled alike: Error and Exception both set isError and
        // leave hasCheckedEmployment false, while any other result variant falls to else, changes
        // no state and keeps isLoading true.
        when (val tokenResult = attendanceAuthRepository.getAccessToken()) {
            is CommunicationResult.Success -> {
                // The token's access_token field is passed as is to the contracts request.
                val accessToken = tokenResult.data.access_token
                when (val contractsResult = attendanceRepository.fetchEmploymentContracts(accessToken)) {
                    is CommunicationResult.Success -> {
                        // Zero contracts gives hasNoEmployment true, and one or more gives false;
                        // setting hasCheckedEmployment true makes later isUserLoggedIn calls
                        // return early.
                        val isListEmpty = contractsResult.data.isEmpty()
                        _state.update {
                            it.copy(
                                isLoading = false,
                                isError = false,
                                hasNoEmployment = isListEmpty,
                                hasCheckedEmployment = true
                            )
                        }
                    }
                    is CommunicationResult.Error -> {
                        // A failed request is reported as an error and is not marked checked, so a
                        // later call checks again.
                        _state.update {
                            it.copy(isLoading = false,
                                isError = true,
                                hasCheckedEmployment = false) }
                    }
                    is CommunicationResult.Exception -> {
                        _state.update {
                            it.copy(isLoading = false,
                                isError = true,
                                hasCheckedEmployment = false) }
                    }
                    else -> {}
                }
            }
            is CommunicationResult.Error -> {
                _state.update {
                    it.copy(isLoading = false,
                        isError = true,
                        hasCheckedEmployment = false) }
            }
            is CommunicationResult.Exception -> {
                _state.update {
                    it.copy(isLoading = false,
                        isError = true,
                        hasCheckedEmployment = false) }
            }
            else -> {}
        }
    }
}
