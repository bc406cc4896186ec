/*
 * Runs two remote actions on a single vacation from its detail screen: cancelling it and writing
 * it off into attendance. Each action first fetches an access token and then calls the attendance
 * repository with it. The results are folded into one shared VacationDetailUiState flow. Every
 * failure, whether an Error or an Exception, closes the relevant dialog and raises the error
 * modal. On success, a message is stored through DataStoreRepository and the caller's callback is
 * invoked. The UI reads the state flow and toggles the dialog flags through the small setters.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository

import java.util.Locale

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VacationDetailViewModel @Inject constructor(
    app: Application,
    private val attendanceRepository: IRemoteAttendanceRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository
) : AndroidViewModel(app) {

    /**
     * Single mutable source of the screen state; every change goes through update with copy, so
     * concurrent writers replace only the fields they name.
     */
    private val _state = MutableStateFlow(VacationDetailUiState())
    val state: StateFlow<VacationDetailUiState> = _state.asStateFlow()

    /**
     * isLoading is raised synchronously, before the coroutine starts, so the UI sees the spinner
     * even while the token request is still pending.
     */
    fun cancelVacation(idOfVacation: Long, onSuccess: () -> Unit, snackbarText: String) {
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // The empty default is only ever overwritten in the Success branch, because both
            // failure branches leave the coroutine before the token is used.
            var accessToken = ""
            val accessTokenResult = attendanceAuthRepository.getAccessToken()
            when (accessTokenResult) {
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            showErrorModal = true,
                            isDialogShown = false,
                        )
                    }
                    // Returning here skips the cancel request entirely when no token could be
                    // obtained.
                    return@launch
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            showErrorModal = true,
                            isDialogShown = false,
                        )
                    }
                    return@launch
                }

                is CommunicationResult.Success -> {
                    accessToken = accessTokenResult.data.access_token
                }
            }

            // The token from the Success branch authorises the request for this vacation id.
            val cancelResult = attendanceRepository.cancelVacation(accessToken, idOfVacation)
            when (cancelResult) {
                is CommunicationResult.Error -> {
                    // Error and Exception produce identical state here. Unlike the token stage,
                    // they need no return, because nothing follows the when block.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            showErrorModal = true,
                            isDialogShown = false,
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            showErrorModal = true,
                            isDialogShown = false,
                        )
                    }
                }

                is CommunicationResult.Success -> {
                    // The snackbar text is handed to the data store before onSuccess runs, and
                    // isLoading is cleared only after that callback has returned.
                    dataStoreRepository.setShowSnackbarVacationList(snackbarText)
                    onSuccess()
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isDialogShown = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Each setter replaces exactly one flag and keeps the rest of the current state.
     */
    fun setIsDialogShown(isDialogShown: Boolean) {
        _state.update { it.copy(isDialogShown = isDialogShown) }
    }

    /**
     * The parameter, despite its name, drives showErrorModal; passing false dismisses the error
     * modal raised by a failed request.
     */
    fun setShowErrorDialog(showInfoDialog: Boolean) {
        _state.update { it.copy(showErrorModal = showInfoDialog) }
    }

    fun setWriteOffDialogShown(isShown: Boolean) {
        _state.update { it.copy(isWriteOffDialogShown = isShown) }
    }

    /**
     * Follows the same token-then-request sequence as cancelVacation, but closes the write-off
     * dialog instead of the cancel dialog. On success, onSuccess receives the server-derived
     * message.
     */
    fun addVacationToAttendance(idOfVacation: Long, onSuccess: (String) -> Unit) {
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            var accessToken = ""
            val accessTokenResult = attendanceAuthRepository.getAccessToken()
            when (accessTokenResult) {
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            showErrorModal = true,
                            isWriteOffDialogShown = false,
                        )
                    }
                    return@launch
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            showErrorModal = true,
                            isWriteOffDialogShown = false,
                        )
                    }
                    return@launch
                }

                is CommunicationResult.Success -> {
                    accessToken = accessTokenResult.data.access_token
                }
            }

            // The result's data carries the localisable message read in the Success branch.
            val writeOffVacationResult = attendanceRepository.addVacationToAttendance(accessToken, idOfVacation)
            when (writeOffVacationResult) {
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            showErrorModal = true,
                            isWriteOffDialogShown = false,
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            showErrorModal = true,
                            isWriteOffDialogShown = false,
                        )
                    }
                }

                is CommunicationResult.Success -> {
                    // Only a default locale whose language code is exactly "cs" selects Czech. For
                    // example, cs_CZ yields "cs" and so true, while sk_SK yields "sk" and so
                    // false.
                    val language = Locale.getDefault().language
                    val isCzech = language == "cs"
                    // The flag is passed to the result data's getMessage to pick the text variant.
                    val text = writeOffVacationResult.data.getMessage(isCzech)
                    // The same text is both persisted as the pending snackbar message and passed
                    // to the callback, so the two stay identical.
                    dataStoreRepository.setShowSnackbarVacationList(text)
                    onSuccess(text)
                    // Only isLoading and the write-off dialog flag are reset; the cancel dialog
                    // and error flags keep their current values.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isWriteOffDialogShown = false
                        )
                    }
                }
            }
        }
    }
}
