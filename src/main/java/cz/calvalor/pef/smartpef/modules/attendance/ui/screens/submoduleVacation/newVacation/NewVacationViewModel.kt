/*
 * Drives the new-vacation form: it loads the user's employment contracts, turns a chosen date
 * range into working days that are checked against the contracts, and submits those days with
 * half-day flags for the selected contracts. All screen state is one NewVacationUiState held in a
 * StateFlow and replaced through copy, so the UI always observes a whole snapshot. Each public
 * network method first asks the auth repository for an access token, then calls the remote
 * repository and maps the Success, Error or Exception result onto state flags. The expected flow
 * is setVacationDuration, then getWorkingDays, which chains into the second validation call, then
 * contract and half-day selection, then validateRequest to open the confirmation dialog, and
 * finally createVacation.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.vacationDaysForContractResponse.Dates
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the application and three repositories. The remote repository makes the attendance
 * calls, the auth repository supplies tokens, and the data store carries a success message to the
 * vacation list.
 */
@HiltViewModel
class NewVacationViewModel @Inject constructor(
    app: Application,
    private val attendanceRepository: IRemoteAttendanceRepository,
    private val dataStoreRepository: DataStoreRepository ,
    private val attendanceAuthRepository: IAttendanceAuthRepository
) : AndroidViewModel(app) {

    /**
     * Only this class writes the state; the screen collects the read-only view below.
     */
    private val _state: MutableStateFlow<NewVacationUiState> = MutableStateFlow(NewVacationUiState())
    val state = _state.asStateFlow()

    /**
     * Holds the running working-day lookup so that a new getWorkingDays can cancel it. The second
     * stage reassigns this field to its own coroutine, so a later cancel stops whichever stage is
     * currently in flight.
     */
    private var vacationDaysJob: Job? = null

    init {
        // Contracts are requested as soon as the ViewModel is created; the method is public, so
        // the screen can call it again to retry.
        fetchEmploymentContracts()
    }

    fun fetchEmploymentContracts() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    isLoading = true,
                )
            }

            // Stays empty unless the Success branch assigns it. The Error and Exception branches
            // return early, so the contract request only runs with a token from the auth
            // repository.
            var accessToken = ""

            when (val accessTokenResult = attendanceAuthRepository.getAccessToken()) {
                is CommunicationResult.Success -> {
                    accessToken = accessTokenResult.data.access_token
                }

                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                    return@launch
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                    return@launch
                }
            }

            // On success the contract list is replaced and isError is cleared. On failure only the
            // flags change, so any contracts loaded earlier stay in state.
            when (val employmentContractsResult = attendanceRepository.fetchEmploymentContracts(accessToken)) {
                is CommunicationResult.Success -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = false,
                            employmentContracts = employmentContractsResult.data
                        )
                    }
                }

                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                }

            }
        }
    }

    /**
     * Toggles membership, so calling this twice with 5 leaves the selection as it was. The
     * contract error flag is cleared on every call, even when the list becomes empty; only
     * validateRequest sets it again.
     */
    fun selectEmploymentContract(employmentContractId: Int) {
        // Working on a mutable copy leaves the current state's list untouched until update
        // installs the new list.
        val currentSelectedIds = _state.value.selectedEmploymentContractsIds.toMutableList()
        if (currentSelectedIds.contains(employmentContractId)) {
            currentSelectedIds.remove(employmentContractId)
        } else {
            currentSelectedIds.add(employmentContractId)
        }
        _state.update {
            it.copy(
                isEmploymentContractError = false,
                selectedEmploymentContractsIds = currentSelectedIds
            )
        }
    }

    /**
     * Both values are nullable so the picker can clear the range, but getWorkingDays asserts that
     * both are set.
     */
    fun setVacationDuration(startTimestamp: Long?, endTimestamp: Long?) {
        _state.update {
            it.copy(
                vacationStartTimestamp = startTimestamp,
                vacationEndTimestamp = endTimestamp
            )
        }
    }

    /**
     * Same toggle as for contracts. The strings are later matched against vacationDays entries in
     * createVacation, so they must use the same date format to take effect.
     */
    fun selectHalfDayOfVacation(halfDay: String) {
        val currentSelectedDays = _state.value.selectedHalfDaysOfVacation.toMutableList()
        if (currentSelectedDays.contains(halfDay)) {
            currentSelectedDays.remove(halfDay)
        } else {
            currentSelectedDays.add(halfDay)
        }

        _state.update {
            it.copy(
                selectedHalfDaysOfVacation = currentSelectedDays
            )
        }
    }

    /**
     * Opened by validateRequest and closed again on any outcome of createVacation or the day
     * lookups.
     */
    fun setIsDialogShown(value: Boolean) {
        _state.update {
            it.copy(
                isConfirmationDialogShown = value
            )
        }
    }

    fun setIsSnackbarShown(value: Boolean) {
        _state.update {
            it.copy(
                isErrorSnackbarShown = value
            )
        }
    }

    fun setIsSendVacationError(value: Boolean) {
        _state.update {
            it.copy(
                isSendVacationError = value
            )
        }
    }

    /**
     * A null value means no info text is set.
     */
    fun setInfoModalText(value: String?) {
        _state.update {
            it.copy(
                infoModalText = value
            )
        }
    }

    fun setShowInfoDialog(value: Boolean) {
        _state.update {
            it.copy(
                showInfoDialog = value
            )
        }
    }

    /**
     * Selections are reset and the contract and half-day sections are hidden because the valid
     * days depend on the new range. A half-day chosen earlier could otherwise name a date outside
     * it.
     */
    fun getWorkingDays() {
        _state.update {
            it.copy(
                isLoadingVacationDays = true,
                showEmploymentContracts = false,
                showVacationHalfDays = false,
                isEmploymentContractError = false,
                selectedEmploymentContractsIds = emptyList(),
                selectedHalfDaysOfVacation = emptyList()
            )
        }

        // Cancelling first stops a slower response for an earlier range from overwriting the
        // results for the newer one.
        vacationDaysJob?.cancel()
        vacationDaysJob = viewModelScope.launch {
            var accessToken = ""
            when (val accessTokenResult = attendanceAuthRepository.getAccessToken()) {
                is CommunicationResult.Success -> {
                    accessToken = accessTokenResult.data.access_token
                }

                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                }
            }

            // Precondition: setVacationDuration must have stored both timestamps before this runs,
            // or the non-null assertion throws inside the coroutine.
            val vacationStartTimestamp = _state.value.vacationStartTimestamp!!
            val vacationEndTimestamp = _state.value.vacationEndTimestamp!!
            val timestampsInput = KotlinDateAndTimeUtils.getDaysBetweenVacationOperation1Input(vacationStartTimestamp, vacationEndTimestamp)

            // The first operation returns one entry per day of the range with a jepracovniden
            // flag, and only the datum of entries whose flag is not "0" is kept. For example,
            // three days flagged "1", "0", "1" yield two dates.
            when (val vacationDaysResult = attendanceRepository.addVacationOperation1(accessToken, timestampsInput)) {
                is CommunicationResult.Success -> {
                    val datesStringsToSendForValidationWhetherContract = vacationDaysResult.data
                        .filter { it.jepracovniden != "0" } // Filter out days which are NOT working days
                        .map { it.datum }
                    // The token just obtained is passed on, so the second stage does not fetch its
                    // own.
                    getValidaVacationDaysForContracts(datesStringsToSendForValidationWhetherContract, accessToken)
                }

                is CommunicationResult.Error -> {
                    // On failure the spinners and dialog are cleared, but no error flag is set and
                    // vacationDays is not touched here.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isConfirmationDialogShown = false,
                            isLoadingVacationDays = false
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isConfirmationDialogShown = false,
                            isLoadingVacationDays = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Second stage: it sends the working dates and receives the accepted dates (datumy) plus a map
     * of errors for the rejected ones. Assigning vacationDaysJob keeps this coroutine reachable by
     * the cancel in getWorkingDays.
     */
    private fun getValidaVacationDaysForContracts(workDays: List<String>, authToken: String) {
        vacationDaysJob = viewModelScope.launch {
            // Every date is sent as a full day ("0") at this stage; half-day flags are only
            // applied on submission.
            val datesToSend = workDays.map { Dates(it, "0") }

            when (val vacationDaysResult = attendanceRepository.addVacationOperation2(authToken, datesToSend)) {
                is CommunicationResult.Success -> {
                    val vacationDays = vacationDaysResult.data
                    val validVacationDays = vacationDays.datumy.map { it.datum }
                    val invalidVacationDaysMap = vacationDays.mapOfErrors

                    // Both sections appear only when at least one date was accepted. If all five
                    // dates of a range are rejected, vacationDays becomes empty, both sections
                    // stay hidden, and only the error map is filled.
                    _state.update {
                        it.copy(
                            isLoadingVacationDays = false,
                            showEmploymentContracts = vacationDays.datumy.isNotEmpty(),
                            showVacationHalfDays = vacationDays.datumy.isNotEmpty(),
                            isEmploymentContractError = false,
                            vacationDays = validVacationDays,
                            invalidVacationDaysMap = invalidVacationDaysMap
                        )
                    }
                }

                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isConfirmationDialogShown = false,
                            isLoadingVacationDays = false
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isConfirmationDialogShown = false,
                            isLoadingVacationDays = false
                        )
                    }
                }
            }
        }
    }


    /**
     * Third stage: it submits the request. onSuccess runs only after a successful response, once
     * the snackbar text has been written to the data store for the next screen to read.
     */
    fun createVacation(
        onSuccess: () -> Unit,
        snackbarText: String
    ) {
        _state.update {
            it.copy(
                isLoading = true
            )
        }

        viewModelScope.launch {
            var accessToken = ""
            when (val accessTokenResult = attendanceAuthRepository.getAccessToken()) {
                is CommunicationResult.Success -> {
                    accessToken = accessTokenResult.data.access_token
                }

                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                    return@launch
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                    return@launch
                }
            }

            // Each accepted date gets "1" when the user marked it as a half-day and "0" otherwise.
            // With vacationDays [A, B] and half-days [B], the request holds (A, "0") and (B, "1");
            // half-day entries that are not in vacationDays are ignored.
            val datesToSend = _state.value.vacationDays.map { date ->
                val isHalfDay = _state.value.selectedHalfDaysOfVacation.contains(date)
                Dates(date, if (isHalfDay) "1" else "0")
            }

            // The ids are sent as decimal strings; toInt on an Int keeps the value, so 12 becomes
            // "12".
            val contractIds = _state.value.selectedEmploymentContractsIds.map {
                it.toInt().toString()
            }

            when (val sendVacationResult = attendanceRepository.addVacationOperation3(accessToken, datesToSend, contractIds)) {
                is CommunicationResult.Success -> {
                    // Only the dialog is closed here, and isLoading is left true while control
                    // passes to onSuccess.
                    setIsDialogShown(false)
                    dataStoreRepository.setShowSnackbarVacationList(snackbarText)
                    onSuccess()
                }

                is CommunicationResult.Error -> {
                    // On failure the selections stay in state, so the user can send again after
                    // the error snackbar.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isConfirmationDialogShown = false,
                            isErrorSnackbarShown = true,
                            isSendVacationError = true
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isConfirmationDialogShown = false,
                            isErrorSnackbarShown = true,
                            isSendVacationError = true
                        )
                    }
                }
            }
        }

    }

    /**
     * Both checks run independently, so both errors can be flagged in one call. The dialog opens
     * only when neither flag is set. Because the flags are read from state, a vacation-days error
     * set earlier persists until setVacationDaysError(false) clears it.
     */
    fun validateRequest() {
        if (_state.value.selectedEmploymentContractsIds.isEmpty()) {
            _state.update {
                it.copy(
                    isEmploymentContractError = true,
                    isErrorSnackbarShown = true
                )
            }
        }

        if (_state.value.vacationDays.isEmpty()) {
            _state.update {
                it.copy(
                    isVacationDaysError = true,
                    isErrorSnackbarShown = true
                )
            }
        }

        // If there are no errors, present dialog for confirming creation of vacation
        if (!_state.value.isVacationDaysError && !_state.value.isEmploymentContractError) {
            setIsDialogShown(true)
        }
    }

    /**
     * This is the only method in the class that clears the vacation-days error flag.
     */
    fun setVacationDaysError(value: Boolean) {
        _state.update {
            it.copy(
                isVacationDaysError = value
            )
        }
    }

    /**
     * Lets the screen toggle the section, though getWorkingDays hides it again and the second
     * stage decides whether it reappears.
     */
    fun setShowEmploymentContracts(value: Boolean) {
        _state.update {
            it.copy(
                showEmploymentContracts = value
            )
        }
    }

    /**
     * Same as the contract section: getWorkingDays hides it, and it reappears only when at least
     * one date was accepted.
     */
    fun setShowVacationHalfDays(value: Boolean) {
        _state.update {
            it.copy(
                showVacationHalfDays = value
            )
        }
    }
}
