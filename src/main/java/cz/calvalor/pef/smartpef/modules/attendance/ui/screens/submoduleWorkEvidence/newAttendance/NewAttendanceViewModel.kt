/*
 * Holds the state of the screen for entering one day's attendance under one employment contract,
 * and turns user edits into new immutable copies of NewAttendanceUiState through a single
 * MutableStateFlow. setPreselectedData or setSelectedDateTimestamp picks the contract and day,
 * watches that contract's day templates and loads the day from the backend through the use case.
 * The editing methods upsert work records by uuid, soft-delete them, or change the non-academic
 * work and break times, clearing the error flags they touch. sendAttendanceToBackend checks the
 * records against the academic or non-academic rules, fetches a token, saves, and on success hands
 * control back through the caller's onSuccess. authToken is shared between loading and saving and
 * is refreshed before each.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.database.ILocalAttendanceRepository
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase.NewAttendanceUseCase
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase.saveAttendanceWork
import cz.calvalor.pef.smartpef.modules.attendance.utils.normalizeToHHMM

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.LocalTime
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Exposes only the read-only state; every change goes through a method here, and most of them
 * rebuild the state with copy inside _state.update.
 */
@HiltViewModel
class NewAttendanceViewModel @Inject constructor(
    app: Application,
    internal val useCase: NewAttendanceUseCase,
    private val localAttendanceRepository: ILocalAttendanceRepository,
    internal val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {

    /**
     * Set from a successful token fetch at the start of each load and each save, and read by the
     * save with !!, which only happens after that fetch succeeded.
     */
    internal var authToken: String? = null

    /**
     * The only writable source of screen state; it is internal rather than private because code
     * outside this class also reads or writes it.
     */
    internal val _state = MutableStateFlow(
        NewAttendanceUiState()
    )
    val state: StateFlow<NewAttendanceUiState> = _state.asStateFlow()

    fun setIsSnackbarShown(isSnackbarShown: Boolean) {
        _state.update {
            it.copy(
                isSnackbarShown = isSnackbarShown
            )
        }
    }

    /**
     * Flips the current value, so a UI that calls it once to open and once to close stays in step
     * without passing a flag.
     */
    fun toggleSaveDialog(){
        _state.update {
            it.copy(
                isSaveDialogShown = !it.isSaveDialogShown
            )
        }
    }
    fun toggleWorkTypeSelectionDialog(){
        _state.update {
            it.copy(
                isWorkTypeSelectionDialogShown = !it.isWorkTypeSelectionDialogShown
            )
        }
    }

    /**
     * Validates, then saves the whole day. Each failure path clears isLoading and shows a snackbar
     * or sets isError before returning, and onSuccess is called only after a successful save.
     */
    fun sendAttendanceToBackend(
        onSuccess: () -> Unit,
        successSnackbarText: String
    ) {
        // Lives outside the coroutine and is written only inside it, so only the first failing
        // record sets the snackbar message; later failures keep the message of the first one.
        var allRecordsValid = true

        viewModelScope.launch {
            _state.update {
                // hasAttemptedValidation is set before any check, so the fields can show their
                // errors even when the save stops early.
                it.copy(isLoading = true, isError = false, hasAttemptedValidation = true)
            }

            // The branch is picked by the contract type. Non-academic days are also checked as a
            // whole (work time and break), while academic days are checked only record by record.
            if (_state.value.selectedEmploymentContract?.isAcademicWorker == false) {

                // This must run before the loop and the flag check below, because it sets the four
                // isSelected…Valid flags and snackbarMessageId that both of them read.
                validateNonAcademicAttendanceBeforeSave()

                // Each record is checked against the day's non-deleted records and the break that
                // is currently set; a missing break is passed as empty strings.
                _state.value.mappedAttendanceRecords.forEach { currentRecord ->
                    val attendanceRecords = _state.value.mappedAttendanceRecords.filter { !it.isDeleted }
                    val breakStart = _state.value.mappedNonAcademicWork?.breakStartTime ?: ""
                    val breakEnd = _state.value.mappedNonAcademicWork?.breakEndTime ?: ""

                    val isValid = currentRecord.validateNonAcademicRecord(
                        allRecordsInDay = attendanceRecords,
                        breakStartTime = breakStart,
                        breakEndTime = breakEnd
                    )

                    // Only the first invalid record picks the message. For example, if record one
                    // has an overlap and record two has no start time, the overlap message is
                    // shown.
                    if (!isValid && allRecordsValid) {
                        allRecordsValid = false

                        // Checked in order: a missing start time wins over start or end time
                        // errors, which win over overlap or break errors, and everything else
                        // falls back to the generic fields message.
                        val message =
                            if (currentRecord.startTime.isNullOrEmpty()) R.string.attendance_vacation_create_fields_error_snackbar
                            else if (currentRecord.isStartTimeError || currentRecord.isEndTimeError) R.string.attendance_create_intermission_error_snackbar
                            else if (currentRecord.isTimeOverlappedError || currentRecord.isBreakError) R.string.attendance_create_cant_overlap_error_snackbar
                            else if (currentRecord.isRecordActivityTypeError) R.string.attendance_vacation_create_fields_error_snackbar
                            else R.string.attendance_vacation_create_fields_error_snackbar

                        _state.update {
                            it.copy(
                                isLoading = false,
                                isSnackbarShown = true,
                                snackbarMessageId = message
                            )
                        }

                        // A record that clashes with the break also marks both break pickers
                        // invalid, so the flag check below stops the save even if the whole-day
                        // validation passed.
                        if (currentRecord.isBreakError) {
                            _state.update {
                                it.copy(
                                    isSelectedBreakStartTimeValid = false,
                                    isSelectedBreakEndTimeValid = false
                                )
                            }
                        }
                    }
                }

                // Catches whole-day failures that no single record reported. snackbarMessageId
                // then keeps the value from the whole-day validation, or from the first failing
                // record when there was one.
                if (!_state.value.isSelectedStartTimeValid ||
                    !_state.value.isSelectedEndTimeValid ||
                    !_state.value.isSelectedBreakStartTimeValid ||
                    !_state.value.isSelectedBreakEndTimeValid
                ) {
                    _state.update {
                        it.copy(isLoading = false, isSnackbarShown = true)
                    }
                    return@launch
                }

            } else if (_state.value.selectedEmploymentContract?.isAcademicWorker == true) {

                // Only non-deleted records are validated and compared with each other here.
                _state.value.mappedAttendanceRecords.filter { !it.isDeleted }.forEach { currentRecord ->
                    val attendanceRecords = _state.value.mappedAttendanceRecords.filter { !it.isDeleted }

                    val isValid = currentRecord.academicValidateRecord(
                        allRecordsInDay = attendanceRecords,
                    )

                    if (!isValid && allRecordsValid) {
                        allRecordsValid = false

                        // Same precedence as the non-academic branch, except that start or end
                        // time errors use the plain time message and there is no break case.
                        val message =
                            if (currentRecord.startTime.isNullOrEmpty()) R.string.attendance_vacation_create_fields_error_snackbar
                            else if (currentRecord.isStartTimeError || currentRecord.isEndTimeError) R.string.attendance_create_time_error_snackbar
                            else if (currentRecord.isTimeOverlappedError) R.string.attendance_create_cant_overlap_error_snackbar
                            else if (currentRecord.isRecordActivityTypeError) R.string.attendance_vacation_create_fields_error_snackbar
                            else R.string.attendance_vacation_create_fields_error_snackbar

                        _state.update {
                            it.copy(
                                isLoading = false,
                                isSnackbarShown = true,
                                snackbarMessageId = message
                            )
                        }
                    }
                }
            }

            // Reached by both branches; it stops the save when any record failed, after the
            // message has been chosen above.
            if (!allRecordsValid) {
                _state.update {
                    it.copy(isLoading = false, isSnackbarShown = true)
                }
                return@launch
            }

            // A fresh token is fetched for every save; any result other than Success sets isError
            // and ends the save without a snackbar.
            when (val token = useCase.fetchAuthToken()) {
                is CommunicationResult.Success -> {
                    authToken = token.data
                }

                is CommunicationResult.Error, is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                    return@launch
                }
            }

            // The save uses the whole record list, deleted records included, together with the
            // current and fetched notes, with a null note sent as an empty string. The contract,
            // the date and the token must be present at this point because of the !! operators.
            val saveResult = coroutineScope { saveAttendanceWork(
                useCase = useCase,
                token = authToken!!,
                contractId = _state.value.selectedEmploymentContract!!.idOfContract.toLong(),
                date = _state.value.selectedDate!!,
                isAcademic = _state.value.selectedEmploymentContract!!.isAcademicWorker,
                note = _state.value.note ?: "",
                fetchedNote = _state.value.fetchedNote ?: "",
                mappedAttendanceRecords = _state.value.mappedAttendanceRecords,
                mappedNonAcademicWork = _state.value.mappedNonAcademicWork
            ) }

            if (saveResult.isSuccess) {
                // Both outcomes call onSuccess and refresh totals. Only the snackbar outcome sets
                // the flag, and it stores the text before onSuccess navigates back, which clears
                // this view model and cancels its scope.
                if (saveResult.showSnackbarOnNavigationBack) {

                    _state.update {
                        it.copy(
                            showSnackbarOnNavigationBack = true
                        )
                    }

                    dataStoreRepository.setAttendanceSnackbar(successSnackbarText)

                    onSuccess()

                    // The saved date is stored in its own coroutine, so the day detail can select
                    // it when it reloads.
                    _state.value.selectedDate?.let { selectedDate ->
                        viewModelScope.launch {
                            SendAttendanceDateWithSnackbar(this@NewAttendanceViewModel, selectedDate)(this)
                        }
                    }
                }
                else {
                    // Without the snackbar flag the date is still stored after onSuccess, through
                    // the variant that does not request a snackbar.
                    onSuccess()

                    _state.value.selectedDate?.let { selectedDate ->
                        viewModelScope.launch {
                            SendAttendanceDateWithoutSnackbar(this@NewAttendanceViewModel, selectedDate)(this)
                        }
                    }
                }
            }
            else {
                // A failed save sets isError and shows the snackbar, leaving snackbarMessageId as
                // it was.
                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = true,
                        isSnackbarShown = true
                    )
                }
            }
        }
    }

    /**
     * Reloads the selected day from scratch; it is started by setPreselectedData and by every date
     * change.
     */
    private fun loadData() {
        viewModelScope.launch {
            // The record list is emptied before fetching, so records from the previous day never
            // mix with the new one.
            _state.update {
                it.copy(
                    isLoading = true,
                    isError = false,
                    mappedAttendanceRecords = emptyList()
                )
            }

            // A failed token fetch sets isError and stops the load before any data is requested.
            when (val token = useCase.fetchAuthToken()) {
                is CommunicationResult.Success -> {
                    authToken = token.data
                }

                is CommunicationResult.Error, is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                        )
                    }
                    return@launch
                }
            }

            // The code list comes first; the day's records, the month and the vacations are then
            // fetched together. coroutineScope returns only when all of them have finished.
            coroutineScope {
                LoadDataCoroutine(this@NewAttendanceViewModel)(this)
            }
            // The loading flag stays set when loading reported an error
            _state.update {
                it.copy(
                    isLoading = it.isError,
                )
            }
        }
    }

    /**
     * Creates a record of the chosen type for the selected contract and day and appends it. With
     * no contract the id becomes "0", and with no timestamp the date is derived from 0.
     */
    fun addNewAttendanceRecordWithType(
        recordType: AttendanceRecordTypeEnum
    ){
        updateRecordByUUID(
            mappedAttendanceRecord = MappedWorkRecordItem.newEntry(
                idOfContract = (state.value.selectedEmploymentContract?.idOfContract ?: 0).toString(),
                date = KotlinDateAndTimeUtils.getDateAndYear(_state.value.selectedDateTimestamp ?: 0),
                type = recordType
            )
        )
    }

    /**
     * Entry point of the screen. The string "-1L" means today: both the timestamp and the dashed
     * date come from the current time. Any other value is taken as a dashed date and parsed to a
     * timestamp.
     */
    fun setPreselectedData(
        selectedEmploymentContract: MappedEmploymentContract,
        selectedDate: String
    ) {
        _state.update {
            it.copy(
                selectedEmploymentContract = selectedEmploymentContract,
                selectedDateTimestamp =
                    if (selectedDate == "-1L") System.currentTimeMillis() else KotlinDateAndTimeUtils.parseDateWithDashesToTimestamp(
                        selectedDate
                    ),
                selectedDate =
                    if (selectedDate == "-1L") KotlinDateAndTimeUtils.formatTimestampToDateWithDashes(System.currentTimeMillis()) else selectedDate
            )
        }
        // Both are started only after the contract and date are in state; observeTemplates gets
        // the contract id directly.
        observeTemplates(selectedEmploymentContract.idOfContract)
        loadData()
    }

    /**
     * Keeps the single running template collection, so a later contract replaces it rather than
     * adding a second one.
     */
    private var templatesJob: Job? = null

    /**
     * Cancels any earlier collection first, then forwards every emission of the contract's
     * template list to ObserveTemplatesCollector for as long as the view model scope lives.
     */
    private fun observeTemplates(contractId: String) {
        templatesJob?.cancel()
        templatesJob = viewModelScope.launch {
            localAttendanceRepository.getDayTemplatesFlow(contractId)
                .collect(ObserveTemplatesCollector(this@NewAttendanceViewModel))
        }
    }

    /**
     * Replaces the day's records with the template's. Old records are kept but marked deleted, and
     * the template's non-deleted records are added as new entries for this contract and date. For
     * example, records [A, B] and a template [C, D(deleted)] give [A(deleted), B(deleted), C'].
     */
    fun fillDayFromTemplate(template: DayTemplateEntity) {
        // A contract must already be selected; the lambdas below also require selectedDate to be
        // set.
        val selectedEmploymentContract = _state.value.selectedEmploymentContract!!
        if (selectedEmploymentContract.isAcademicWorker) {
            _state.update { current ->
                current.copy(
                    mappedAttendanceRecords = current.mappedAttendanceRecords.map { it.copy(isDeleted = true) } +
                            template.workRecords.filter { !it.isDeleted }.map { mappedWorkRecordItem ->
                                MappedWorkRecordItem.newEntry(
                                    idOfContract = current.selectedEmploymentContract!!.idOfContract,
                                    date = current.selectedDate!!,
                                    startTime = mappedWorkRecordItem.startTime,
                                    endTime = mappedWorkRecordItem.endTime,
                                    type = mappedWorkRecordItem.recordType,
                                    activityType = mappedWorkRecordItem.recordActivityType
                                )
                            },
                    note = template.note
                )
            }
        }
        else {
            // Non-academic days also take the template's work and break times. A template without
            // them gives a work object with all four times null, so the day still has a work entry
            // to edit. The contract id must be numeric, because it is converted with toInt.
            _state.update { current ->
                current.copy(
                    mappedNonAcademicWork = template.nonAcademicWork?.let { templateNonAcademicWork ->
                        MappedNonAcademicWork(
                            contractId = current.selectedEmploymentContract!!.idOfContract.toInt(),
                            date = current.selectedDate,
                            startTime = templateNonAcademicWork.startTime,
                            endTime = templateNonAcademicWork.endTime,
                            breakStartTime = templateNonAcademicWork.breakStartTime,
                            breakEndTime = templateNonAcademicWork.breakEndTime,
                            note = template.note ?: ""
                        )
                    } ?: MappedNonAcademicWork(
                        contractId = current.selectedEmploymentContract!!.idOfContract.toInt(),
                        date = current.selectedDate,
                        startTime = null,
                        endTime = null,
                        breakStartTime = null,
                        breakEndTime = null,
                        note = template.note ?: ""
                    ),
                    mappedAttendanceRecords = current.mappedAttendanceRecords.map { it.copy(isDeleted = true) } +
                            template.workRecords.filter { !it.isDeleted }.map { mappedWorkRecordItem ->
                                MappedWorkRecordItem.newEntry(
                                    idOfContract = current.selectedEmploymentContract!!.idOfContract,
                                    date = current.selectedDate!!,
                                    startTime = mappedWorkRecordItem.startTime,
                                    endTime = mappedWorkRecordItem.endTime,
                                    type = mappedWorkRecordItem.recordType,
                                    activityType = mappedWorkRecordItem.recordActivityType
                                )
                            },
                    note = template.note
                )
            }
        }
    }

    /**
     * The break is always 30 minutes long: picking 12:00 as the start stores 12:00 to 12:30. Input
     * that cannot be parsed after normalising changes nothing.
     */
    fun setNonAcademicBreakStartTime(startTime: String) {
        val normalized = normalizeToHHMM(startTime)
        val parsedTime = try {
            LocalTime.parse(normalized)
        } catch (e: Exception) {
            return
        }
        // LocalTime arithmetic wraps around midnight, so a start of 23:45 gives an end of 00:15.
        val endTime = parsedTime.plusMinutes(30)
        // When there is no non-academic work object, the break times are dropped, but both break
        // pickers are still marked valid.
        _state.update { current ->
            current.copy(
                mappedNonAcademicWork = current.mappedNonAcademicWork?.copy(
                    breakStartTime = parsedTime.toString(),
                    breakEndTime = endTime.toString()
                ),
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true,
            )
        }
        // The break change clears the start, end and break error flags of every record, because
        // those errors may have come from the old break.
        _state.update { current ->
            current.copy(
                mappedAttendanceRecords = current.mappedAttendanceRecords.map { record ->
                    record.copy(isStartTimeError = false, isEndTimeError = false, isBreakError = false)
                }
            )
        }
    }

    /**
     * Mirror of setNonAcademicBreakStartTime: an end of 13:00 stores a break of 12:30 to 13:00,
     * and an end of 00:10 gives a start of 23:40.
     */
    fun setNonAcademicBreakEndTime(endTime: String) {
        val normalized = normalizeToHHMM(endTime)
        val parsedEndTime = try {
            LocalTime.parse(normalized)
        } catch (e: Exception) {
            return
        }
        val startTime = parsedEndTime.minusMinutes(30)
        _state.update { current ->
            current.copy(
                mappedNonAcademicWork = current.mappedNonAcademicWork?.copy(
                    breakStartTime = startTime.toString(),
                    breakEndTime = parsedEndTime.toString()
                ),
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true,
            )
        }
        _state.update { current ->
            current.copy(
                mappedAttendanceRecords = current.mappedAttendanceRecords.map { record ->
                    record.copy(isStartTimeError = false, isEndTimeError = false, isBreakError = false)
                }
            )
        }
    }

    /**
     * Removes the break entirely and clears the same validity flags and record errors as setting a
     * break does.
     */
    fun resetNonAcademicBreakTime() {
        _state.update { current ->
            current.copy(
                mappedNonAcademicWork = current.mappedNonAcademicWork?.copy(
                    breakStartTime = null,
                    breakEndTime = null
                ),
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true,
            )
        }
        _state.update { current ->
            current.copy(
                mappedAttendanceRecords = current.mappedAttendanceRecords.map { record ->
                    record.copy(isStartTimeError = false, isEndTimeError = false, isBreakError = false)
                }
            )
        }
    }

    /**
     * Updates the work start time and resets all four whole-day validity flags. If the new start
     * and end no longer allow a break, the break is cleared; if they newly allow one on a new
     * entry, a default break may be filled in.
     */
    fun setNonAcademicWorkStartTime(startTime: String) {
        val normalized = normalizeToHHMM(startTime)
        _state.update { current ->
            val newWork = current.mappedNonAcademicWork?.copy(
                startTime = normalized,
                    )
            // checkResetBreakTimes sees the state that already has the new time, so the break
            // check uses both the new start and the old end.
            val stateAfterReset = checkResetBreakTimes(current.copy(
                mappedNonAcademicWork = newWork,
                isSelectedStartTimeValid = true,
                isSelectedEndTimeValid = true,
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true
            ))
            // The old and new work are compared, so a break is only filled in when the option
            // turns from hidden to visible, not on every edit.
            checkIfPrefillNewlyVisibleBreak(
                oldWork = current.mappedNonAcademicWork,
                newWork = newWork,
                stateAfterReset = stateAfterReset
            )
            // The returned state has the new time and any break reset; prefillBreak writes its
            // default break through its own update call.
            stateAfterReset
        }
    }

    /**
     * Same flow as setNonAcademicWorkStartTime, applied to the end time.
     */
    fun setNonAcademicWorkEndTime(endTime: String) {
        val normalized = normalizeToHHMM(endTime)
        _state.update { current ->
            val newWork = current.mappedNonAcademicWork?.copy(
                endTime = normalized,
            )
            val stateAfterReset = checkResetBreakTimes(current.copy(
                mappedNonAcademicWork = newWork,
                isSelectedStartTimeValid = true,
                isSelectedEndTimeValid = true,
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true
            ))
            checkIfPrefillNewlyVisibleBreak(
                oldWork = current.mappedNonAcademicWork,
                newWork = newWork,
                stateAfterReset = stateAfterReset
            )
            stateAfterReset
        }
    }

    fun setSelectedTemplate(template: DayTemplateEntity) {
        _state.update {
            it.copy(
                selectedTemplate = template
            )
        }
    }

    /**
     * Changing the date always reloads the day, which discards unsaved records through the reset
     * in loadData.
     */
    fun setSelectedDateTimestamp(timestamp: Long) {
        _state.update {
            it.copy(
                selectedDateTimestamp = timestamp,
                selectedDate = KotlinDateAndTimeUtils.formatTimestampToDateWithDashes(timestamp)
            )
        }
        loadData()
    }


    /**
     * Sets the activity type of one record and clears its activity error. first throws when no
     * record has the given uuid.
     */
    fun setActivityType(
        activityType: MappedActivityType,
        recordUUID: UUID
    ) {
        val currentRecord = _state.value.mappedAttendanceRecords.first { it.uuid == recordUUID }
        val updatedRecord = currentRecord.copy(
            recordActivityType = activityType,
            isRecordActivityTypeError = false
        )
        updateRecordByUUID(
            mappedAttendanceRecord = updatedRecord
        )
    }

    /**
     * Academic workers must pick a record type first, so only the type dialog opens and no record
     * is added here. Everyone else, including the case where no contract is set, gets an
     * intermission record straight away.
     */
    fun addNewAttendanceRecord() {
        if (_state.value.selectedEmploymentContract?.isAcademicWorker == true){
            toggleWorkTypeSelectionDialog()
        }
        else {
            val newAttendanceRecord = MappedWorkRecordItem.newEntry(
                idOfContract = (state.value.selectedEmploymentContract?.idOfContract
                    ?: 0).toString(),
                date = KotlinDateAndTimeUtils.getDateAndYear(
                    _state.value.selectedDateTimestamp ?: 0
                ),
                type = AttendanceRecordTypeEnum.INTERMISSION
            )
            updateRecordByUUID(newAttendanceRecord)
        }

    }

    /**
     * The record stays in the list with isDeleted set, so the save still receives it; first throws
     * when the uuid is unknown.
     */
    fun softDeleteRecord(recordUUID: UUID) {
        val recordToDelete = _state.value.mappedAttendanceRecords.first { it.uuid == recordUUID }
        updateRecordByUUID(recordToDelete.copy(isDeleted = true))
    }

    /**
     * An unknown uuid is ignored. The activity type is kept only when the type name does not
     * change, because an activity chosen for one type may not fit another.
     */
    fun setRecordType(
        recordType: AttendanceRecordTypeEnum,
        recordUUID: UUID
    ) {
        _state.value.mappedAttendanceRecords.find { it.uuid == recordUUID }?.let { currentRecord ->
            val updatedRecord = currentRecord.copy(
                recordType = recordType,
                recordActivityType = if (currentRecord.recordType.typeName == recordType.typeName) {
                    currentRecord.recordActivityType
                } else {
                    null
                }
            )
            updateRecordByUUID(
                mappedAttendanceRecord = updatedRecord
            )
        }


    }

    /**
     * A new end time clears this record's start, end and overlap errors and marks the break
     * pickers valid again.
     */
    fun setRecordEndTime(endTime: String, recordUUID: UUID) {
        val currentRecord = _state.value.mappedAttendanceRecords.first { it.uuid == recordUUID }
        val updatedRecord = currentRecord.copy(
            endTime = endTime,
            isStartTimeError = false,
            isEndTimeError = false,
            isTimeOverlappedError = false
        )
        updateRecordByUUID(
            mappedAttendanceRecord = updatedRecord
        )

        _state.update {
            it.copy(
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true
            )
        }
    }

    /**
     * Like setRecordEndTime, and it also clears the overlap flag on every record.
     */
    fun setRecordStartTime(startTime: String, recordUUID: UUID) {
        val currentRecord = _state.value.mappedAttendanceRecords.first { it.uuid == recordUUID }
        val updatedRecord = currentRecord.copy(
            startTime = startTime,
            isStartTimeError = false,
            isEndTimeError = false,
            isTimeOverlappedError = false
        )
        updateRecordByUUID(
            mappedAttendanceRecord = updatedRecord
        )

        // The flag is written directly on the record objects held in the current list, without
        // creating a new state.
        _state.value.mappedAttendanceRecords.forEach { attendanceRecord ->
            attendanceRecord.isTimeOverlappedError = false
        }

        _state.update {
            it.copy(
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true
            )
        }
    }

    /**
     * Upserts by uuid: a record with a known uuid replaces the old one at the same position, and
     * an unknown one is appended at the end.
     */
    private fun updateRecordByUUID(mappedAttendanceRecord: MappedWorkRecordItem) {
        _state.update { current ->
            val updatedList = if (mappedAttendanceRecord.uuid !in current.mappedAttendanceRecords.map { it.uuid }) {
                _state.value.mappedAttendanceRecords + mappedAttendanceRecord
            } else {
                current.mappedAttendanceRecords.map { record ->
                    if (record.uuid == mappedAttendanceRecord.uuid) mappedAttendanceRecord else record
                }
            }
            current.copy(
                mappedAttendanceRecords = updatedList
            )
        }
    }

    /**
     * An empty note is stored as null, which the save then sends as an empty string.
     */
    fun setNoteText(note: String) {
        _state.update {
            it.copy(
                note = note.ifEmpty { null }
            )
        }
    }

    /**
     * Whether a break can be offered for the given work start and end is decided entirely by the
     * use case.
     */
    fun canShowBreakOption(startTime: String?, endTime: String?): Boolean =
        useCase.canShowBreakOption(startTime, endTime)

    /**
     * Without a work object the state is returned as it is. When the times no longer allow a
     * break, both break times are cleared, so no break outside a valid work span is kept.
     */
    private fun checkResetBreakTimes(state: NewAttendanceUiState): NewAttendanceUiState {
        val work = state.mappedNonAcademicWork ?: return state
        return if (!canShowBreakOption(work.startTime, work.endTime)) {
            state.copy(
                mappedNonAcademicWork = work.copy(breakStartTime = null, breakEndTime = null)
            )
        } else {
            state
        }
    }

    /**
     * Copies the use case's whole-day result into state, including snackbarMessageId, which a later
     * record failure may overwrite.
     */
    private fun validateNonAcademicAttendanceBeforeSave() {
        val result = useCase.validateNonAcademicAttendance(
            work = _state.value.mappedNonAcademicWork,
            mappedAttendanceRecords = _state.value.mappedAttendanceRecords
        )

        _state.update {
            it.copy(
                isSelectedStartTimeValid = result.isSelectedStartTimeValid,
                isSelectedEndTimeValid = result.isSelectedEndTimeValid,
                isSelectedBreakStartTimeValid = result.isSelectedBreakStartTimeValid,
                isSelectedBreakEndTimeValid = result.isSelectedBreakEndTimeValid,
                hasBeenValidated = result.hasBeenValidated,
                isAttendanceValid = result.isAttendanceValid,
                snackbarMessageId = result.snackbarMessageId
            )
        }
    }

    /**
     * Fills in the day's usual break from the use case, but only when the work span allows a
     * break, and only into break fields that are still null.
     */
    internal fun prefillBreak(
        startTime: String?,
        endTime: String?,
        selectedDateTimestamp: Long,
        contract: MappedEmploymentContract
    ) {
        if (!useCase.canShowBreakOption(startTime, endTime)) return
        val (breakStart, breakEnd) = useCase.getBreakForDay(
            selectedDateTimestamp = selectedDateTimestamp,
            contract = contract
        )
        // A missing break side, or one given as midnight, falls back to 12:00 or 12:30, each side
        // on its own. For example, ("00:00", "12:45") becomes 12:00 to 12:45.
        val defaultBreakStart = breakStart?.takeIf { it !in listOf("00:00", "00:00:00") } ?: "12:00"
        val defaultBreakEnd = breakEnd?.takeIf { it !in listOf("00:00", "00:00:00") } ?: "12:30"
        // Does nothing when there is no work object, and a break time the user already set is
        // never overwritten.
        _state.update { current ->
            current.copy(
                mappedNonAcademicWork = current.mappedNonAcademicWork?.copy(
                    breakStartTime = current.mappedNonAcademicWork.breakStartTime ?: defaultBreakStart,
                    breakEndTime = current.mappedNonAcademicWork.breakEndTime ?: defaultBreakEnd
                ),
            )
        }
    }

    /**
     * Only a new non-academic entry is prefilled, and only on a change from no break option to a
     * break option. Editing times that already allowed a break leaves the break alone.
     */
    private fun checkIfPrefillNewlyVisibleBreak(
        oldWork: MappedNonAcademicWork?,
        newWork: MappedNonAcademicWork?,
        stateAfterReset: NewAttendanceUiState
    ) {
        if (!stateAfterReset.isNewNonAcademicEntry) return
        val previouslyVisible = canShowBreakOption(oldWork?.startTime, oldWork?.endTime)
        val nowVisible = canShowBreakOption(newWork?.startTime, newWork?.endTime)
        if (!previouslyVisible && nowVisible) {
            // This step needs selectedDateTimestamp and the contract to be set, because of the !!
            // operators.
            prefillBreak(
                startTime = newWork?.startTime,
                endTime = newWork?.endTime,
                selectedDateTimestamp = stateAfterReset.selectedDateTimestamp!!,
                contract = stateAfterReset.selectedEmploymentContract!!
            )
        }
    }
}
