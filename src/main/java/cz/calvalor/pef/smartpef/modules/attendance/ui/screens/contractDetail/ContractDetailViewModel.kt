/*
 * Loads the user's employment contracts for the detail screen and exposes them as one read-only
 * state flow. Each fetch runs in a coroutine that gets an attendance access token, requests
 * contracts with it, then writes the loading, error, list and selection fields into the shared
 * state. The screen reads state and may change the selection afterwards.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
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
class ContractDetailViewModel @Inject constructor(
    app: Application,
    private val attendanceRepository: IRemoteAttendanceRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository
) : AndroidViewModel(app) {

    /**
     * Every change goes through update, which applies the copy atomically, so parallel writers
     * don't drop each other's fields.
     */
    private val _state = MutableStateFlow(ContractDetailUiState())
    val state: StateFlow<ContractDetailUiState> = _state.asStateFlow()

    /**
     * Construction starts the first load, so the isLoading = true default already matches a fetch
     * in progress.
     */
    init {
        fetchEmploymentContracts()
    }


    /**
     * Each call launches a new coroutine and none cancels an earlier one, so two quick calls both
     * write their results, in completion order.
     */
    fun fetchEmploymentContracts() {
        viewModelScope.launch {
            // Only isLoading is raised here, and isError and the old contracts keep their values
            // until a result arrives.
            _state.update { it.copy(isLoading = true) }

            // Get attendance access token; on failure the fetch is skipped
            var attendanceAccess = ""
            val getTokenResult = attendanceAuthRepository.getAccessToken()
            // Error and Exception produce the same state, and only Success reaches the contract
            // request.
            when (getTokenResult) {
                is CommunicationResult.Error -> {
                    _state.update { it.copy(
                        isLoading = false,
                        isError = true
                    ) }
                    return@launch
                }
                is CommunicationResult.Exception -> {
                    _state.update { it.copy(
                        isLoading = false,
                        isError = true
                    ) }
                    return@launch
                }
                is CommunicationResult.Success -> {
                    attendanceAccess = getTokenResult.data.access_token
                }
            }


            val contractsResult = attendanceRepository.fetchEmploymentContracts(
                token = attendanceAccess
            )
            // With a token obtained, this result decides the final flags: a success
            // here sets isError back to false.
            when (contractsResult) {
                is CommunicationResult.Error -> {
                    _state.update { it.copy(
                        isLoading = false,
                        isError = true
                    ) }
                }
                is CommunicationResult.Exception -> {
                    _state.update { it.copy(
                        isLoading = false,
                        isError = true
                    ) }
                }
                is CommunicationResult.Success -> {
                    val contracts = contractsResult.data

                    // An empty list counts as an error, so the screen never gets a loaded state
                    // with nothing to select.
                    if (contracts.isEmpty()) {
                        _state.update { it.copy(
                            isLoading = false,
                            isError = true,
                            contracts = emptyList()
                        ) }
                        return@launch
                    }

                    // Each successful load resets the selection, e.g. contracts [A, B] with B
                    // chosen earlier leave A selected.
                    _state.update { it.copy(
                        isLoading = false,
                        isError = false,
                        contracts = contracts,
                        selectedContract = contracts.first()
                    ) }
                }
            }
        }
    }

    /**
     * Stores the contract as given without checking that it is in contracts, and the next
     * successful fetch overwrites it.
     */
    fun selectContract(contract: MappedEmploymentContract) {
        _state.update { it.copy(selectedContract = contract) }
    }
}
