/*
 * Backs a screen that shows one day's attendance for a selected employment contract. loadData
 * stores the chosen day, contract and month in a DayDetailUiState flow and makes sure the code
 * list is loaded. It then fetches the day's records, the month's days and the vacation dates in
 * parallel. Each fetch first requests an access token and writes its outcome into the state with
 * update. Worked and interrupted hours are computed from the fetched data, and deletions refresh
 * this screen together with the shared dashboard and month-list view models.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonthItem
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.AttendanceDashboardViewModel
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.ListOfMonthDaysViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DayDetailViewModel @Inject constructor(
    app: Application,
    internal val attendanceRepository: IRemoteAttendanceRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository,
    internal val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {
    /**
     * Internal so that helpers in the same module, such as the snackbar collector, can write the
     * state. Every change goes through update, so the parallel fetches in loadData each replace
     * only their own fields.
     */
    internal val _state = MutableStateFlow(DayDetailUiState())
    val state = _state.asStateFlow()

    /**
     * Holds the last token fetchAuthToken obtained. A failed token request leaves the previous
     * value in place, so while this is null every guarded fetch quietly sends nothing.
     */
    internal var authToken: String? = null

    init {
        // The code list is loaded first because fetchDayDetail maps records with the code list. At
        // this point no contract, month or year is selected, so fetchDaysOfMonth sends no request.
        viewModelScope.launch {
            fetchCodeList()
            fetchDaysOfMonth()
        }
    }

    /**
     * Stores the code list that fetchDayDetail needs to map interruption records. A missing token
     * skips the request and leaves the error flag as fetchAuthToken set it.
     */
    private suspend fun fetchCodeList() {
        fetchAuthToken()
        authToken?.let {
            when (val result = attendanceRepository.fetchCodeList(it)) {
                is CommunicationResult.Success -> _state.update {
                    it.copy(
                        codeList = result.data,
                        isError = false
                    )
                }

                is CommunicationResult.Error -> _state.update { it.copy(isError = true) }

                is CommunicationResult.Exception -> _state.update { it.copy(isError = true) }
            }
        }
    }

    /**
     * Each call starts its own collector in viewModelScope, so calling it again adds a second
     * collector rather than replacing the first.
     */
    fun getShowSnackbarFromDatastore(
        sharedViewModelDashboard: AttendanceDashboardViewModel, sharedViewModelMonths: ListOfMonthDaysViewModel
    ) {
        viewModelScope.launch {
            // A stored message selects the saved day, shows the snackbar and reloads this screen
            // and both shared view models; the message and the saved day are then cleared.
            dataStoreRepository.getAttendanceSnackbar().filterNotNull().collect(
                SnackbarCollector<Unit>(this@DayDetailViewModel, sharedViewModelMonths, sharedViewModelDashboard)
            )
        }
    }

    /**
     * Only flips the flag in the state. Hiding the snackbar is left to whoever observes the flag.
     */
    fun setShowSnackBar(show: Boolean) {
        viewModelScope.launch {
            _state.update { it.copy(showSnackbar = show) }
        }
    }

    /**
     * Throws NoSuchElementException when no item in listOfDaysInMonth has the given date.
     * isLoading is cleared only after all three parallel fetches have finished, because
     * coroutineScope waits for its children.
     */
    fun loadData(dateWithDashes: String, selectedContract: MappedEmploymentContract, listOfDaysInMonth: MappedDaysOfMonth) {
        viewModelScope.launch {
            // The day number is parsed from the item's dayOfMonth string, so an item with
            // dayOfMonth "07" gives 7.
            val day =
                listOfDaysInMonth.daysOfMonth.first { day -> day.date == dateWithDashes }.dayOfMonth.toInt()
            // The month and year are copied from the list so that fetchDaysOfMonth finds its three
            // required fields set and sends a request.
            _state.update { it.copy(isLoading = true, selectedDayOfMonthNumber = day, selectedDayWithDashes = dateWithDashes, selectedContract = selectedContract, listOfDaysInMonth = listOfDaysInMonth, selectedMonth = listOfDaysInMonth.monthOfYear, selectedYear = listOfDaysInMonth.year) }

            // The day's records are mapped with the code list, which init may still be loading.
            if (_state.value.codeList == null) fetchCodeList()

            // Parallelní načítání dat
            coroutineScope {
                launch { fetchDayDetail() }
                launch { fetchDaysOfMonth() }
                launch { fetchVacationDates() }
            }

            // hasDataBeenLoaded is set here even if a fetch failed, and any failure is shown
            // through isError instead.
            _state.update { it.copy(isLoading = false, isInitialized = true, hasDataBeenLoaded = true) }
        }
    }

    /**
     * Only the day detail is refetched. The contract, month, days-of-month list and vacation dates
     * keep their current values.
     */
    fun setSelectedDay(selectedDay: MappedDaysOfMonthItem) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, selectedDayOfMonthNumber = selectedDay.dayOfMonth.toInt(), selectedDayWithDashes = selectedDay.date) }
            fetchDayDetail()
            _state.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Requires a loaded day: the token, the selected contract and the selected day are
     * dereferenced with !!. The delete dialog is toggled at the end without waiting for the
     * launched deletion to run.
     */
    fun removeAttendanceFromDay(
        selectedContract: MappedEmploymentContract,
        listOfDaysInMonth: MappedDaysOfMonth,
        sharedViewModelDashboard: AttendanceDashboardViewModel,
        sharedViewModelMonths: ListOfMonthDaysViewModel,
        deleteString: String
    ) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, isError = false) }
            // The contract sent to the server comes from the state, whereas the per-record
            // deletions below use the selectedContract parameter.
            when (val result = attendanceRepository.deleteWholeDay(authToken!!, _state.value.selectedContract!!.idOfContract, _state.value.selectedDayWithDashes!!)) {
                is CommunicationResult.Success -> {
                    // Passing true means the per-record deletions neither store a snackbar message
                    // nor toggle the dialog, because both are handled here once. The record
                    // deletions are launched but not awaited.
                    removeWorkRecords(selectedContract, listOfDaysInMonth, sharedViewModelDashboard, sharedViewModelMonths, deleteString, true)
                    dataStoreRepository.setAttendanceSnackbar(deleteString)
                    setShowSnackBar(true)
                }
                is CommunicationResult.Error -> _state.update { it.copy(isError = true, isLoading = false) }
                is CommunicationResult.Exception -> _state.update { it.copy(isError = true, isLoading = false) }
            }
            // Runs after success and after failure alike. loadData launches its own coroutine, so
            // the reloads below start without waiting for it to finish.
            loadData(_state.value.selectedDayWithDashes!!, selectedContract, listOfDaysInMonth)
            sharedViewModelMonths.forceReload()
            // Reload current day detail after removal (since selected day stays the same)
            viewModelScope.launch {
                fetchDayDetail()
            }
            sharedViewModelDashboard.loadData()
            sharedViewModelMonths.setSelectedContract(_state.value.selectedContract!!)
        }
        toggleDeleteDialog()
    }

    /**
     * Works on the records present when it is called and skips those without a backend id. Each
     * deletion runs in its own coroutine and the method returns before any of them completes. For
     * academic use, each successful deletion stores the message and shows the snackbar again.
     */
    fun removeWorkRecords(selectedContract: MappedEmploymentContract,
                          listOfDaysInMonth: MappedDaysOfMonth,
                          sharedViewModelDashboard: AttendanceDashboardViewModel,
                          sharedViewModelMonths: ListOfMonthDaysViewModel, deleteString: String, isNonAcademic: Boolean = false) {
        _state.value.mappedAttendanceRecords.filter { it.backendId != null }.forEach { record ->
            viewModelScope.launch {
                // Both contract types delete the record by its backend id.
                when (
                    val result =
                        attendanceRepository.deleteWorkRecordFromDay(
                            authToken!!,
                            selectedContract.idOfContract, _state.value.selectedDayWithDashes!!,
                            record.backendId!!,
                        )
                ) {
                    is CommunicationResult.Success -> {
                        if(!isNonAcademic) {
                            dataStoreRepository.setAttendanceSnackbar(deleteString)
                            setShowSnackBar(true)
                        }
                    }

                    is CommunicationResult.Error -> _state.update { it.copy(isError = true) }
                    is CommunicationResult.Exception -> _state.update { it.copy(isError = true) }
                }
            }
        }
        // For non-academic use the caller toggles the dialog itself, so toggling here as well
        // would close and reopen it.
        if(!isNonAcademic) {
            toggleDeleteDialog()
        }
    }

    /**
     * On success isLoading is left untouched, so callers clear it themselves. updateLoadingState
     * matters only on the failure paths.
     */
    internal suspend fun fetchDayDetail(updateLoadingState: Boolean = true) {
        fetchAuthToken()
        authToken?.let {
            when (
                val result =
                    attendanceRepository.fetchWorkRecordByDay(
                        it,
                        _state.value.selectedContract!!.idOfContract,
                        _state.value.selectedDayWithDashes!!,
                    )
            ) {
                is CommunicationResult.Success -> {
                    // The return below leaves fetchDayDetail, not just the lambda, because map is
                    // inline. The previous records therefore stay in the state with isError set.
                    // The code list is needed only when there is at least one record, so a null or
                    // empty list needs no code list.
                    val workRecords =
                        result.data.prerusenipozapisu?.map { record ->
                            val codeList = _state.value.codeList ?: run {
                                _state.update { state ->
                                    state.copy(isLoading = if (updateLoadingState) false else state.isLoading,
                                        isError = true)
                                }
                                return
                            }
                            record.toMappedWorkRecordItem(codeList)
                        } ?: listOf()
                    // Only the first entry of pracovnidobapozapisu is used, and it also supplies
                    // the note.
                    val workRecord =
                        result.data.pracovnidobapozapisu?.firstOrNull()
                            ?.toMappedNonAcademicWork()
                    _state.update {
                        it.copy(
                            isError = false,
                            hasDataBeenLoaded = true,
                            mappedAttendanceRecords = workRecords,
                            mappedNonAcademicWork = workRecord,
                            note = workRecord?.note,
                            hoursWorked =
                                calculateHoursWorked(
                                    workRecords,
                                    workRecord,
                                ),
                            hoursOfInterruption =
                                calculateHoursOfInterruption(
                                    workRecords,
                                    workRecord,
                                ),
                        )
                    }
                }

                is CommunicationResult.Error -> _state.update {
                    it.copy(isLoading = if (updateLoadingState) false else it.isLoading,
                        isError = true)
                }

                is CommunicationResult.Exception -> _state.update {
                    it.copy(isLoading = if (updateLoadingState) false else it.isLoading,
                        isError = true)
                }
            }
        }
    }

    /**
     * Academic contracts sum every WORK record that has both times. Other contracts use only the
     * single work interval. Times must be ISO local times such as "08:00" or "08:00:30", or
     * LocalTime.parse throws. Minutes are truncated before dividing, so 08:00 to 12:30 gives 270
     * minutes, which is 4.5 hours.
     */
    private fun calculateHoursWorked(mappedAttendanceRecords: List<MappedWorkRecordItem>, mappedNonAcademicWork: MappedNonAcademicWork?): Double {
        var hoursWorked = 0.0
        if(_state.value.selectedContract!!.isAcademicWorker) {
            if (mappedAttendanceRecords.isNotEmpty()) {
                mappedAttendanceRecords.forEach {
                    if (it.recordType == AttendanceRecordTypeEnum.WORK) {
                        val startTime = it.startTime
                        val endTime = it.endTime
                        if (!startTime.isNullOrBlank() && !endTime.isNullOrBlank()) {
                            hoursWorked += Duration.between(
                                LocalTime.parse(startTime),
                                LocalTime.parse(endTime)
                            ).toMinutes().toDouble() / 60.0
                        }
                    }
                }
            }
        } else {
            // Returns at once with the single interval, so any records in the list do not count
            // toward non-academic work time. With no interval or a missing time the result stays
            // 0.0.
            if(mappedNonAcademicWork != null) {
                val startTime = mappedNonAcademicWork.startTime
                val endTime = mappedNonAcademicWork.endTime
                if(startTime != null && endTime != null) {
                    return Duration.between(
                        LocalTime.parse(startTime),
                        LocalTime.parse(endTime)
                    ).toMinutes().toDouble() / 60.0
                }
            }
        }
        return hoursWorked
    }

    /**
     * Academic contracts sum the INTERMISSION records. Other contracts add the break interval to
     * those same records, so a 12:00–12:30 break plus a 14:00–14:15 record gives 0.5 + 0.25 = 0.75
     * hours.
     */
    private fun calculateHoursOfInterruption(mappedAttendanceRecords: List<MappedWorkRecordItem>, mappedNonAcademicWork: MappedNonAcademicWork?): Double {
        var hoursOfInterruption = 0.0
        if(_state.value.selectedContract!!.isAcademicWorker) {
            if (mappedAttendanceRecords.isNotEmpty()) {
                mappedAttendanceRecords.forEach {
                    if (it.recordType == AttendanceRecordTypeEnum.INTERMISSION) {
                        val startTime = it.startTime
                        val endTime = it.endTime
                        if (!startTime.isNullOrBlank() && !endTime.isNullOrBlank()) {
                            hoursOfInterruption += Duration.between(
                                LocalTime.parse(startTime),
                                LocalTime.parse(endTime)
                            ).toMinutes().toDouble() / 60.0
                        }
                    }
                }
            }
        } else {
            // Pro neakademického pracovníka přičíst čas mimo pracovní dobu (přestávka + INTERMISSION)
            val breakStart = mappedNonAcademicWork?.breakStartTime
            val breakEnd = mappedNonAcademicWork?.breakEndTime
            // The break counts only when both ends are present. As in the record check, blank
            // strings are skipped.
            if (!breakStart.isNullOrBlank() && !breakEnd.isNullOrBlank()) {
                hoursOfInterruption += Duration.between(
                    LocalTime.parse(breakStart),
                    LocalTime.parse(breakEnd)
                ).toMinutes().toDouble() / 60.0
            }
            // Přičíst i přerušení (INTERMISSION)
            mappedAttendanceRecords.forEach {
                if (it.recordType == AttendanceRecordTypeEnum.INTERMISSION) {
                    val startTime = it.startTime
                    val endTime = it.endTime
                    if (!startTime.isNullOrBlank() && !endTime.isNullOrBlank()) {
                        hoursOfInterruption += Duration.between(
                            LocalTime.parse(startTime),
                            LocalTime.parse(endTime)
                        ).toMinutes().toDouble() / 60.0
                    }
                }
            }
        }
        return hoursOfInterruption
    }

    /**
     * Called before every request, so each fetch asks the auth repository for a token again. On
     * failure it clears isLoading and sets isError whatever the caller's updateLoadingState is.
     */
    private suspend fun fetchAuthToken() {
        when (val result = attendanceAuthRepository.getAccessToken()) {
            is CommunicationResult.Success -> authToken = result.data.access_token
            is CommunicationResult.Error -> _state.update {
                it.copy(
                    isLoading = false,
                    isError = true
                )
            }
            is CommunicationResult.Exception -> _state.update {
                it.copy(
                    isLoading = false,
                    isError = true
                )
            }
        }
    }

    /**
     * Unlike the hour calculations, this accepts one-digit hours. An unparsable time, a missing
     * time or a zero or negative length all give false. For example, "8:05" and "8:35:00" give 30
     * minutes, so true, while "9:00" and "9:00" give false.
     */
    fun shouldShowBreak(breakStart: String?, breakEnd: String?): Boolean {
        if (breakStart.isNullOrBlank() || breakEnd.isNullOrBlank()) return false
        // Flexible time formatter for both "H:mm" and "H:mm:ss"
        val formatter = java.time.format.DateTimeFormatterBuilder()
            .appendPattern("H:mm")
            .optionalStart()
            .appendPattern(":ss")
            .optionalEnd()
            .toFormatter()
        val startTime = runCatching { java.time.LocalTime.parse(breakStart, formatter) }.getOrNull()
        val endTime = runCatching { java.time.LocalTime.parse(breakEnd, formatter) }.getOrNull()
        return startTime != null && endTime != null && Duration.between(startTime, endTime).toMinutes() > 0
    }

    /**
     * Flips the flag rather than setting it, so an extra call from another path reverses the
     * dialog's visibility.
     */
    fun toggleDeleteDialog() {
        _state.update { it.copy(isDeleteDialogShown = !it.isDeleteDialogShown) }
    }

    /**
     * The loading flag is raised and the token fetched even when the guard below then skips the
     * request, which happens during init before any selection exists.
     */
    internal suspend fun fetchDaysOfMonth(updateLoadingState: Boolean = true) {
        if (updateLoadingState) {
            _state.update { it.copy(isLoading = true, isError = false) }
        }
        fetchAuthToken()
        if (_state.value.selectedContract != null && _state.value.selectedMonth != null && _state.value.selectedYear != null) {
            authToken?.let {
                when (
                    val result =
                        attendanceRepository.fetchAttendanceDaysOfMonth(
                            it,
                            _state.value.selectedContract!!.idOfContract,
                            _state.value.selectedMonth!!,
                            _state.value.selectedYear!!,
                        )
                ) {
                    is CommunicationResult.Success -> _state.update { state ->
                        state.copy(
                            isError = false,
                            isLoading = if (updateLoadingState) false else state.isLoading,
                            daysOfMonthDto = result.data.copy(monthOfYear = _state.value.selectedMonth, year = _state.value.selectedYear),
                        )
                    }

                    is CommunicationResult.Error -> _state.update { state ->
                        state.copy(
                            isLoading = if (updateLoadingState) false else state.isLoading,
                            isError = true
                        )
                    }

                    is CommunicationResult.Exception -> _state.update { state ->
                        state.copy(
                            isLoading = if (updateLoadingState) false else state.isLoading,
                            isError = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns without touching vacationDates when there is no token or no selected contract, so
     * the previous set stays in place. Dates come from states 1 and 3 only, and only for vacations
     * of the selected contract.
     */
    internal suspend fun fetchVacationDates() {
        fetchAuthToken()
        val token = authToken ?: return
        val contractId = _state.value.selectedContract?.idOfContract ?: return
        val allDates = mutableSetOf<String>()

        // Sbírá data dovolené pro daný stav žádosti do společné množiny
        fun collectDatesFromState(state: Int): Job = viewModelScope.launch {
            // Any failure is ignored, so a failed state simply contributes no dates and no error
            // is shown.
            when (val result = attendanceRepository.fetchVacations(token, state)) {
                is CommunicationResult.Success -> {
                    result.data.vacations.filter { it.contractId == contractId }.forEach { vacation ->
                        vacation.vacationDays.forEach { day -> day.date?.let { allDates.add(it) } }
                    }
                }
                else -> {}
            }
        }

        // Both states are requested at once. These jobs belong to viewModelScope rather than to
        // the caller's coroutine, so the joins are what make the caller wait. The set drops dates
        // that appear in both states.
        val firstJob = collectDatesFromState(1)
        val secondJob = collectDatesFromState(3)
        firstJob.join()
        secondJob.join()
        // The set is published only after both jobs have finished, so the UI never sees a partly
        // filled set.
        _state.update { it.copy(vacationDates = allDates) }
    }
}
