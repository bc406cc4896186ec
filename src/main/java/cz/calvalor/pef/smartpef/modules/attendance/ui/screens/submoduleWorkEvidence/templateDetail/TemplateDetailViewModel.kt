/*
 * Backs a screen for creating, editing and deleting one day template of attendance records. All
 * screen data lives in a single TemplateDetailUiState held in a MutableStateFlow, and every setter
 * replaces it through copy inside update. loadData must run first: it stores the contract, fetches
 * an access token and the code list, then either builds a blank template (id -1) or loads a stored
 * one. Many setters and the save path dereference dayTemplate and selectedContract with !!, so
 * they throw until loading has filled them. Saving validates by contract kind (academic records,
 * or non-academic work hours with a break), then inserts or updates the template in the local
 * repository and stores the success snackbar text.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.local.TemplateDetailActionEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.database.ILocalAttendanceRepository
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the collaborators: the auth repository gives the access token, the remote
 * repository gives the code list, the local repository stores templates, and the data store
 * carries the snackbar text shown after a successful save or delete.
 */
@HiltViewModel
class TemplateDetailViewModel @Inject constructor(
    app: Application,
    private val attendanceRepository: IRemoteAttendanceRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository,
    private val attendanceLocalRepository: ILocalAttendanceRepository,
    private val dataStoreRepository: DataStoreRepository,
) : AndroidViewModel(app) {

    /**
     * Set only by fetchAuthToken on success and then passed to fetchCodeList; it stays null when
     * token retrieval fails, which makes fetchCodeList stop early.
     */
    private var authToken: String? = null

    /**
     * The single source of truth for the screen; every public setter copies it, so records and the
     * template are replaced rather than changed in place.
     */
    private val _state: MutableStateFlow<TemplateDetailUiState> = MutableStateFlow(
        TemplateDetailUiState()
    )
    /**
     * Read-only view for the UI; writes go only through the methods of this ViewModel.
     */
    val state: StateFlow<TemplateDetailUiState> = _state.asStateFlow()

    /**
     * Flips the flag, so two calls in a row close the dialog again; addNewRecord calls this for
     * academic contracts instead of adding a record directly.
     */
    fun toggleWorkTypeSelectionDialog() {
        _state.update {
            it.copy(
                isWorkTypeSelectionDialogShown = !it.isWorkTypeSelectionDialogShown
            )
        }
    }

    /**
     * The break is always 30 minutes long, so picking a start also sets the end. Example: "11:45"
     * gives start "11:45" and end "12:15"; LocalTime wraps past midnight, so "23:45" gives end
     * "0:15". Input that does not match H:mm returns without any state change.
     */
    fun setNonAcademicBreakStartTime(startTime: String) {
        val timeFormatter = DateTimeFormatter.ofPattern("H:mm")
        val startLocalTime = try {
            LocalTime.parse(startTime, timeFormatter)
        } catch (_: Exception) {
            return
        }
        // Both break bounds are written back in H:mm, so a one-digit hour such as "9:05" stays one
        // digit.
        val snappedEndTime = startLocalTime.plusMinutes(30)

        _state.update { currentState ->
            val updatedDayTemplate = currentState.dayTemplate?.let { dayTemplate ->
                dayTemplate.copy(
                    nonAcademicWork = dayTemplate.nonAcademicWork?.copy(
                        breakStartTime = startLocalTime.format(timeFormatter),
                        breakEndTime = snappedEndTime.format(timeFormatter)
                    )
                )
            }
            // Break validity flags are reset to true because both bounds were just set to a
            // consistent 30-minute pair; nothing is set when the template or its non-academic work
            // is null.
            currentState.copy(
                dayTemplate = updatedDayTemplate,
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true
            )
        }
    }

    /**
     * Mirror of setNonAcademicBreakStartTime: the chosen end fixes the start 30 minutes earlier.
     * Example: "12:00" gives start "11:30"; "0:10" wraps back to "23:40". Unparsable input leaves
     * the state untouched.
     */
    fun setNonAcademicBreakEndTime(endTime: String) {
        val timeFormatter = DateTimeFormatter.ofPattern("H:mm")
        val endLocalTime = try {
            LocalTime.parse(endTime, timeFormatter)
        } catch (_: Exception) {
            return
        }
        val snappedStartTime = endLocalTime.minusMinutes(30)

        _state.update { currentState ->
            val updatedDayTemplate = currentState.dayTemplate?.let { dayTemplate ->
                dayTemplate.copy(
                    nonAcademicWork = dayTemplate.nonAcademicWork?.copy(
                        breakStartTime = snappedStartTime.format(timeFormatter),
                        breakEndTime = endLocalTime.format(timeFormatter)
                    )
                )
            }
            currentState.copy(
                dayTemplate = updatedDayTemplate,
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true
            )
        }
    }

    /**
     * Stores the raw text unparsed, then lets checkResetBreakTimes drop the break when the new
     * hours no longer allow one. Example: work 8:00 to 11:00 is 180 minutes, under the 240-minute
     * minimum, so both break times become null.
     */
    fun setNonAcademicWorkEndTime(endTime: String) {
        _state.update { currentState ->
            val updatedDayTemplate = currentState.dayTemplate?.let { dayTemplate ->
                dayTemplate.copy(
                    nonAcademicWork = dayTemplate.nonAcademicWork?.copy(
                        endTime = endTime
                    )
                )
            }
            // All four validity flags are reset before the break check, so errors from a previous
            // save attempt disappear as soon as the hours are edited.
            checkResetBreakTimes(
                currentState.copy(
                    dayTemplate = updatedDayTemplate,
                    isSelectedStartTimeValid = true,
                    isSelectedEndTimeValid = true,
                    isSelectedBreakStartTimeValid = true,
                    isSelectedBreakEndTimeValid = true
                )
            )
        }
    }

    /**
     * Same flow as setNonAcademicWorkEndTime for the start bound; the break is cleared when start
     * and end no longer span at least 240 minutes or either one cannot be parsed.
     */
    fun setNonAcademicWorkStartTime(startTime: String) {
        _state.update { currentState ->
            val updatedDayTemplate = currentState.dayTemplate?.let { dayTemplate ->
                dayTemplate.copy(
                    nonAcademicWork = dayTemplate.nonAcademicWork?.copy(
                        startTime = startTime
                    )
                )
            }
            checkResetBreakTimes(
                currentState.copy(
                    dayTemplate = updatedDayTemplate,
                    isSelectedStartTimeValid = true,
                    isSelectedEndTimeValid = true,
                    isSelectedBreakStartTimeValid = true,
                    isSelectedBreakEndTimeValid = true
                )
            )
        }
    }

    /**
     * Stores which action the screen is performing; this class only saves it in the state.
     */
    fun setAction(action: TemplateDetailActionEnum) {
        _state.update {
            it.copy(
                action = action,
            )
        }
    }

    /**
     * Only stores the flag; showing or hiding the dialog is up to whoever collects state.
     */
    fun setIsDialogShown(isDialogShown: Boolean) {
        _state.update {
            it.copy(
                isDialogShown = isDialogShown,
            )
        }
    }

    /**
     * ----------------------------------------------------------------------------
     *  Template Overall Settings Update
     * ----------------------------------------------------------------------------
     */

    fun setTemplateName(name: String) {
        // Clears the name error on every edit; the error is set again only by
        // saveTemplateToDatabase when the name is blank.
        _state.update { currentState ->
            currentState.copy(
                isNameError = false,
                dayTemplate = currentState.dayTemplate?.copy(name = name),
            )
        }
    }

    /**
     * ----------------------------------------------------------------------------
     * Attendance Record Time Update
     * ----------------------------------------------------------------------------
     */
    fun setActivityType(activityType: MappedActivityType, recordUUID: UUID) {
        // Precondition: a template must be loaded and must contain a record with this UUID, or the
        // !! or first throws. The changed copy then replaces the record through
        // updateRecordByUUID.
        val record = _state.value.dayTemplate!!.workRecords.first {
            it.uuid == recordUUID
        }
        updateRecordByUUID(
            record.copy(
                recordActivityType = activityType,
                isRecordActivityTypeError = false,
            )
        )
    }

    /**
     * Changing the record type also clears the activity type error, because that error is tied to
     * the type chosen before.
     */
    fun setRecordType(recordType: AttendanceRecordTypeEnum, recordUUID: UUID) {
        val record = _state.value.dayTemplate!!.workRecords.first {
            it.uuid == recordUUID
        }
        updateRecordByUUID(
            record.copy(
                recordType = recordType,
                isRecordActivityTypeError = false,
            )
        )
    }

    /**
     * Editing either time clears the record's start, end and overlap errors, so stale errors
     * vanish before the next save validates again.
     */
    fun setRecordEndTime(endTime: String, recordUUID: UUID) {
        val record = _state.value.dayTemplate!!.workRecords.first {
            it.uuid == recordUUID
        }
        updateRecordByUUID(
            record.copy(
                endTime = endTime,
                isStartTimeError = false,
                isEndTimeError = false,
                isTimeOverlappedError = false
            )
        )
    }

    /**
     * After the edited record is replaced, the overlap error is also cleared on every record in
     * the template.
     */
    fun setRecordStartTime(startTime: String, recordUUID: UUID) {
        val record = _state.value.dayTemplate!!.workRecords.first {
            it.uuid == recordUUID
        }
        updateRecordByUUID(
            record.copy(
                startTime = startTime,
                isStartTimeError = false,
                isEndTimeError = false,
                isTimeOverlappedError = false
            )
        )
        _state.value.dayTemplate!!.workRecords.forEach { it.isTimeOverlappedError = false; }
        /**
         * We must set the error to false,
         * because overlapping is bidirectional...
         */
    }

    /**
     * ----------------------------------------------------------------------------
     *  Data Loading and Fetching
     * ----------------------------------------------------------------------------
     */

    private suspend fun fetchCodeList() {
        // isLoading is set here but not cleared on success; loadData clears it afterwards when it
        // sets or loads the template.
        _state.update {
            it.copy(
                isLoading = true,
            )
        }

        // Must run before the code list call because that call needs the token; on failure
        // fetchAuthToken already sets isError and stops loading.
        fetchAuthToken()

        // Without a token the code list is skipped, but loadData still goes on to prepare the
        // template.
        authToken ?: return

        // Error and Exception are handled the same way: loading ends and isError is set, while
        // codeList keeps its previous value.
        when (val result = attendanceRepository.fetchCodeList(token = authToken!!)) {
            is CommunicationResult.Success -> {
                _state.update {
                    it.copy(
                        isError = false,
                        codeList = result.data,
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

    /**
     * Maps each CommunicationResult to state: both failure kinds end loading with isError, and
     * success keeps only the access_token field for later calls.
     */
    private suspend fun fetchAuthToken() {

        when (val result = attendanceAuthRepository.getAccessToken()) {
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

            is CommunicationResult.Success -> {
                authToken = result.data.access_token
            }
        }
    }

    /**
     * The contract is stored before the coroutine starts, because initNewDayTemplate and all later
     * record setters read selectedContract.
     */
    fun loadData(templateId: Long?, contract: MappedEmploymentContract) {
        _state.update {
            it.copy(
                selectedContract = contract
            )
        }
        // Runs in order: token and code list first, then the template, so the template is set only
        // after the remote calls have finished.
        viewModelScope.launch {
            fetchCodeList()

            // -1 means create a new template; any other value is treated as a stored id. A null
            // templateId is not -1, so it reaches templateId!! and throws.
            if (templateId == -1L) {
                initNewDayTemplate()
            } else {
                _state.update {
                    it.copy(
                        isLoading = false,
                        dayTemplate = attendanceLocalRepository.getDayTemplateById(
                            templateId!!
                        )
                    )
                }
            }
        }
    }

    /**
     * ----------------------------------------------------------------------------
     *  Action Handling - Delete and Save
     * ----------------------------------------------------------------------------
     */

    fun deleteTemplate(
        template: DayTemplateEntity,
        onSuccess: () -> Unit,
        successSnackbarText: String,
    ) {
        // The repository delete finishes before onSuccess runs, and the snackbar text is stored
        // after onSuccess, so a later screen can read it from the data store.
        viewModelScope.launch {
            attendanceLocalRepository.deleteDayTemplate(template)

            onSuccess.invoke()
            dataStoreRepository.setAttendanceSnackbar(successSnackbarText)
        }
    }

    /**
     * Checks the non-academic work hours and break, stores the outcome in the validity flags and
     * isAttendanceValid, and picks a snackbar message. With no non-academic work it only marks the
     * attendance invalid and returns.
     */
    private fun validateNonAcademicAttendanceBeforeSave() {
        val currentWork = _state.value.dayTemplate?.nonAcademicWork
            ?: return run {
                _state.update {
                    it.copy(hasBeenValidated = true, isAttendanceValid = false)
                }
            }

        // Accepts "H:mm" with optional seconds, so "9:05" and "9:05:30" both parse.
        val formatter = DateTimeFormatterBuilder()
            .appendPattern("H:mm")
            .optionalStart()
            .appendPattern(":ss")
            .optionalEnd()
            .toFormatter()

        // Blank, null or malformed text all become null, so the checks below treat a missing value
        // and a bad value alike.
        fun parseOrNull(value: String?): LocalTime? =
            try {
                if (value.isNullOrBlank()) null else LocalTime.parse(value, formatter)
            } catch (_: Exception) {
                null
            }

        val startTime = parseOrNull(currentWork.startTime)
        val endTime = parseOrNull(currentWork.endTime)
        val breakStartTime = parseOrNull(currentWork.breakStartTime)
        val breakEndTime = parseOrNull(currentWork.breakEndTime)

        // Start is valid only when both times parse and start comes strictly before end; equal
        // times fail. The end flag simply mirrors this result.
        val startValid = startTime != null && endTime != null && startTime.isBefore(endTime)
        val endValid = startValid

        // Duration is computed only for a valid range, so an invalid range counts as 0 minutes and
        // falls into the under-240 rule. Example: 8:00 to 16:00 gives 480.
        val workDurationMinutes =
            if (startValid && endValid) {
                Duration.between(startTime, endTime).toMinutes()
            } else {
                0L
            }

        val hasBreakPair = breakStartTime != null && breakEndTime != null
        // Break rules by work length: under 240 minutes a break must not be set; over 360 minutes
        // a full break is required; from 240 to 360 a break is optional. Any break given must
        // start before it ends and lie within the work hours. Example: 8:00 to 14:30 is 390
        // minutes, so a break such as 11:30 to 12:00 is required.
        val breakStartValid = when {
            workDurationMinutes < 240 -> !hasBreakPair
            workDurationMinutes > 360 ->
                hasBreakPair &&
                        breakStartTime!!.isBefore(breakEndTime) &&
                        !breakStartTime.isBefore(startTime) &&
                        !breakEndTime!!.isAfter(endTime)
            hasBreakPair ->
                breakStartTime!!.isBefore(breakEndTime) &&
                        !breakStartTime.isBefore(startTime) &&
                        !breakEndTime!!.isAfter(endTime)
            else -> true
        }
        // Like start and end, both break flags share one result, so the UI marks both bounds
        // together.
        val breakEndValid = breakStartValid
        // Combines all four flags into one verdict, which is stored as isAttendanceValid.
        val isTimeRangeValid = startValid && endValid && breakStartValid && breakEndValid

        // Chooses the first matching message: missing start or end text, or missing break text at
        // 360 minutes or more, gives the fields message; then an invalid work range; then an
        // invalid break. The last branch only supplies a default.
        val errorRes = when {
            currentWork.startTime.isNullOrEmpty() ||
                    currentWork.endTime.isNullOrEmpty() ||
                    (workDurationMinutes >= 360 &&
                            (currentWork.breakStartTime.isNullOrEmpty() ||
                                    currentWork.breakEndTime.isNullOrEmpty())) -> {
                R.string.attendance_vacation_create_fields_error_snackbar
            }
            !startValid || !endValid -> {
                R.string.attendance_create_work_error_snackbar
            }
            !breakStartValid || !breakEndValid -> {
                R.string.attendance_create_break_error_snackbar
            }
            else -> {
                R.string.attendance_vacation_create_fields_error_snackbar
            }
        }

        // This always sets hasBeenValidated and a snackbar text, even when every check passes.
        // Whether the snackbar is shown is left to the flags checked in saveTemplateToDatabase.
        _state.update {
            it.copy(
                snackbarMessageId = errorRes,
                isSelectedStartTimeValid = startValid,
                isSelectedEndTimeValid = endValid,
                isSelectedBreakStartTimeValid = breakStartValid,
                isSelectedBreakEndTimeValid = breakEndValid,
                hasBeenValidated = true,
                isAttendanceValid = isTimeRangeValid
            )
        }
    }

    /**
     * Validates the template for the contract kind, shows a snackbar on the first problem found,
     * and only when everything passes persists the template and reports success. Requires a loaded
     * template and contract, since both are dereferenced with !!.
     */
    fun saveTemplateToDatabase(
        onSuccess: () -> Unit,
        successSnackbarText: String,
    ) {
        // Becomes false on the first failing record; it also ensures only that first record
        // chooses the snackbar message.
        var isValid = true
        // Academic path: each record, including deleted ones, is validated against the list of
        // records that are not deleted.
        if (_state.value.selectedContract!!.isAcademicWorker) {
            _state.value.dayTemplate!!.workRecords.forEach { record ->
                if (!record.academicValidateRecord(_state.value.dayTemplate!!.workRecords.filter {
                        !it.isDeleted
                    })) {
                    if (isValid) {
                        // Message order for the record: empty start time, start or end error,
                        // overlap error; anything else falls back to the generic fields message.
                        val snackbarText = if (record.startTime.isNullOrEmpty()) {
                            R.string.attendance_vacation_create_fields_error_snackbar
                        } else if (record.isStartTimeError || record.isEndTimeError) {
                            R.string.attendance_create_time_error_snackbar
                        } else if (record.isTimeOverlappedError) {
                            R.string.attendance_create_cant_overlap_error_snackbar
                        } else if (record.isRecordActivityTypeError) {
                            R.string.attendance_vacation_create_fields_error_snackbar
                        } else {
                            R.string.attendance_vacation_create_fields_error_snackbar
                        }
                        _state.update {
                            it.copy(
                                isLoading = false,
                                isSnackbarShown = true,
                                snackbarMessageId = snackbarText
                            )
                        }
                        isValid = false
                    }
                }
            }

            // Records whether the name is blank; this path does not return here, so later checks
            // decide the outcome.
            _state.update {
                it.copy(
                    isNameError = _state.value.dayTemplate?.name.isNullOrBlank()
                )
            }
        } else if (!_state.value.selectedContract!!.isAcademicWorker) {
            validateNonAcademicAttendanceBeforeSave()

            // Missing break times are passed as empty strings.
            _state.value.dayTemplate!!.workRecords.forEach { record ->
                if (!record.validateNonAcademicRecord(_state.value.dayTemplate!!.workRecords.filter {
                        !it.isDeleted
                    },
                        breakStartTime = _state.value.dayTemplate?.nonAcademicWork?.breakStartTime
                            ?: "",
                        breakEndTime = _state.value.dayTemplate?.nonAcademicWork?.breakEndTime
                            ?: "")) {
                    if (isValid) {
                        // Same message order as the academic path, except a time error uses the
                        // intermission message and a break error counts as an overlap.
                        val snackbarText = if (record.startTime.isNullOrEmpty()) {
                            R.string.attendance_vacation_create_fields_error_snackbar
                        } else if (record.isStartTimeError || record.isEndTimeError) {
                            R.string.attendance_create_intermission_error_snackbar
                        } else if (record.isTimeOverlappedError || record.isBreakError) {
                            R.string.attendance_create_cant_overlap_error_snackbar
                        } else if (record.isRecordActivityTypeError) {
                            R.string.attendance_vacation_create_fields_error_snackbar
                        } else {
                            R.string.attendance_vacation_create_fields_error_snackbar
                        }
                        _state.update {
                            it.copy(
                                isLoading = false,
                                isSnackbarShown = true,
                                snackbarMessageId = snackbarText
                            )
                        }
                        isValid = false
                    }
                }

                // Runs once per record, and so not at all when there are no records; the check
                // after the loop recomputes the flag anyway.
                _state.update {
                    it.copy(
                        isNameError = _state.value.dayTemplate?.name.isNullOrBlank(),
                    )
                }

                // A record with a break error also marks both break bounds invalid, so the break
                // fields show the error.
                if (record.isBreakError) {
                    _state.update {
                        it.copy(
                            isSelectedBreakStartTimeValid = false,
                            isSelectedBreakEndTimeValid = false
                        )
                    }
                }
            }

            // Reads the flags set by validateNonAcademicAttendanceBeforeSave and the loop above;
            // any failure or a blank name stops the save with the snackbar message already stored.
            if (!_state.value.isSelectedStartTimeValid ||
                !_state.value.isSelectedEndTimeValid ||
                !_state.value.isSelectedBreakStartTimeValid ||
                !_state.value.isSelectedBreakEndTimeValid ||
                _state.value.isNameError) {

                _state.update {
                    it.copy(
                        isNameError = _state.value.dayTemplate?.name.isNullOrBlank(),
                        isLoading = false,
                        isSnackbarShown = true,
                    )
                }
                return
            }
        }

        // Soft-deleted records do not count when checking whether the template has any content.
        val filteredRecords = _state.value.dayTemplate?.workRecords
            ?.filterNot { it.isDeleted }
            ?: emptyList()
        // An academic template with no live records and no note is not saved.
        if (_state.value.selectedContract!!.isAcademicWorker &&
            filteredRecords.isEmpty() &&
            _state.value.dayTemplate?.note.isNullOrEmpty()) {
            _state.update {
                it.copy(
                    isLoading = false,
                    isSnackbarShown = true,
                )
            }
            return
        }
        // A non-academic template with no work hours and no note is not saved.
        if (!_state.value.selectedContract!!.isAcademicWorker &&
            _state.value.dayTemplate?.nonAcademicWork == null &&
            _state.value.dayTemplate?.note.isNullOrEmpty()
        ) {
            _state.update {
                it.copy(
                    isLoading = false,
                    isSnackbarShown = true,
                )
            }
            return
        }
        // Reached only when a record failed but earlier checks did not return; the message was
        // already chosen in the loop.
        if (!isValid) {
            _state.update {
                it.copy(
                    isLoading = false,
                    isSnackbarShown = true,
                )
            }
            return
        }

        // The final name check, so a blank name fails the save even when every record is valid.
        if (_state.value.dayTemplate?.name.isNullOrBlank()) {
            _state.update {
                it.copy(
                    isLoading = false,
                    isNameError = true,
                    isSnackbarShown = true,
                )
            }
            return
        }

        viewModelScope.launch {
            // Soft-deleted records are dropped here, so they are never written to the database.
            val existingTemplate = _state.value.dayTemplate!!.copy(
                workRecords = _state.value.dayTemplate!!.workRecords.filter { !it.isDeleted }
            )
            // A templateId of 0 is treated as a template never stored, so it is inserted; any
            // other id updates the stored row.
            if (existingTemplate.templateId == 0L) {
                attendanceLocalRepository.insertDayTemplate(existingTemplate)
            } else {
                attendanceLocalRepository.updateDayTemplate(existingTemplate)
            }

            // Runs only after the insert or update has finished; the success text is stored after
            // onSuccess, as in deleteTemplate.
            onSuccess()
            dataStoreRepository.setAttendanceSnackbar(successSnackbarText)
        }
    }

    /**
     * Lets the UI clear the flag after showing the snackbar, so the same message is not shown
     * again.
     */
    fun setIsSnackbarShown(isSnackbarShown: Boolean) {
        _state.update {
            it.copy(
                isSnackbarShown = isSnackbarShown,
            )
        }
    }

    /**
     * Marks the record deleted but keeps it in the list; validation passes only the other live
     * records to it, and the save drops it before writing.
     */
    fun softDeleteRecord(recordUUID: UUID) {
        val record = _state.value.dayTemplate!!.workRecords.first {
            it.uuid == recordUUID
        }
        updateRecordByUUID(
            record.copy(
                isDeleted = true,
            )
        )
    }

    /**
     * Does nothing while no template is loaded, because dayTemplate is null-safe here.
     */
    fun setNoteText(note: String) {
        _state.update {
            it.copy(
                dayTemplate = it.dayTemplate?.copy(
                    note = note
                )
            )
        }
    }

    /**
     * ----------------------------------------------------------------------------
     *  List Handling
     * ----------------------------------------------------------------------------
     */

    private fun initNewDayTemplate() {
        // Builds an empty template for the stored contract. Non-academic contracts also get an
        // empty work-hours block with every time null, which the save path requires to be present.
        _state.update {
            it.copy(
                isLoading = false,
                dayTemplate = DayTemplateEntity(
                    name = "",
                    contractId = _state.value.selectedContract!!.idOfContract,
                    note = "",
                    workRecords = listOf<MappedWorkRecordItem>(),
                    nonAcademicWork = if (_state.value.selectedContract!!.isAcademicWorker) null
                    else MappedNonAcademicWork(
                        contractId = _state.value.selectedContract!!.idOfContract.toInt(),
                        date = null,
                        startTime = null,
                        endTime = null,
                        breakStartTime = null,
                        breakEndTime = null,
                        note = ""
                    )
                )
            )
        }
    }

    /**
     * Appends a blank record of the given type with an empty date and no times; it is filled in
     * later through the UUID-based setters.
     */
    fun addTemplateRecordWithType(recordType: AttendanceRecordTypeEnum) {
        _state.update { currentState ->
            currentState.copy(
                dayTemplate = currentState.dayTemplate?.copy(
                    workRecords = currentState.dayTemplate.workRecords + MappedWorkRecordItem(
                        contractId = _state.value.selectedContract!!.idOfContract,
                        date = "",
                        startTime = null,
                        endTime = null,
                        recordType = recordType,
                        recordActivityType = null
                    )
                )
            )
        }
    }

    /**
     * Academic contracts first open the work type dialog instead of adding a record; other
     * contracts, or a missing contract, get an INTERMISSION record at once.
     */
    fun addNewRecord() {
        if (_state.value.selectedContract != null && _state.value.selectedContract!!.isAcademicWorker) {
            toggleWorkTypeSelectionDialog()
        } else {
            _state.update { currentState ->
                currentState.copy(
                    dayTemplate = currentState.dayTemplate?.copy(
                        workRecords = currentState.dayTemplate.workRecords + MappedWorkRecordItem(
                            contractId = _state.value.selectedContract!!.idOfContract,
                            date = "",
                            startTime = null,
                            endTime = null,
                            recordType = AttendanceRecordTypeEnum.INTERMISSION,
                            recordActivityType = null
                        )
                    )
                )
            }
        }
    }

    /**
     * Clears both break times and resets their validity flags; it has no effect on templates
     * without non-academic work.
     */
    fun resetBreakTime() {
        _state.update {
            it.copy(
                dayTemplate = it.dayTemplate?.copy(
                    nonAcademicWork = it.dayTemplate.nonAcademicWork?.copy(
                        breakStartTime = null,
                        breakEndTime = null
                    )
                ),
                isSelectedBreakStartTimeValid = true,
                isSelectedBreakEndTimeValid = true
            )
        }
    }

    /**
     * Replaces the record with the same UUID and keeps the order of the list. If no UUID matches,
     * the list is left as it was.
     */
    private fun updateRecordByUUID(mappedAttendanceRecord: MappedWorkRecordItem) {
        _state.update { currentState ->
            currentState.copy(
                dayTemplate = currentState.dayTemplate?.copy(
                    workRecords = currentState.dayTemplate.workRecords.map {
                        if (it.uuid == mappedAttendanceRecord.uuid) {
                            mappedAttendanceRecord
                        } else {
                            it
                        }
                    }
                )
            )
        }
    }

    /**
     * A break can be offered only when both times parse and the work lasts at least 240 minutes.
     * Example: 8:00 to 12:00 is exactly 240, so true. An end before the start gives a negative
     * duration, so false.
     */
    fun canShowBreakOption(startTime: String?, endTime: String?): Boolean {
        val formatter = DateTimeFormatterBuilder()
            .appendPattern("H:mm")
            .optionalStart()
            .appendPattern(":ss")
            .optionalEnd()
            .toFormatter()
        // A missing or malformed time means no break option.
        val start = parseBreakOptionTimeOrNull(formatter, startTime) ?: return false
        val end = parseBreakOptionTimeOrNull(formatter, endTime) ?: return false
        val durationMinutes = Duration.between(start, end).toMinutes()
        return durationMinutes >= 240
    }

    /**
     * Blank input and parse failures both give null, so callers need only one check.
     */
    private fun parseBreakOptionTimeOrNull(
        formatter: DateTimeFormatter,
        time: String?
    ): LocalTime? =
        try {
            if (time.isNullOrBlank()) null else LocalTime.parse(time, formatter)
        } catch (_: Exception) {
            null
        }

    /**
     * Shared by the work start and end setters: when the current hours do not allow a break, both
     * break times are set to null; otherwise the state passes through unchanged.
     */
    private fun checkResetBreakTimes(state: TemplateDetailUiState): TemplateDetailUiState {
        // With no template or no non-academic work there is no break to clear, so the state is
        // returned as is.
        val dayTemplate = state.dayTemplate ?: return state
        val nonAcademicWork = dayTemplate.nonAcademicWork ?: return state
        val shouldResetBreakTimes = !canShowBreakOption(
            startTime = nonAcademicWork.startTime,
            endTime = nonAcademicWork.endTime
        )
        return if (shouldResetBreakTimes) {
            state.copy(
                dayTemplate = dayTemplate.copy(
                    nonAcademicWork = nonAcademicWork.copy(
                        breakStartTime = null,
                        breakEndTime = null
                    )
                )
            )
        } else {
            state
        }
    }
}
