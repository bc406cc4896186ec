/*
 * Sits between the attendance screens and the remote attendance and auth repositories, turning
 * their `CommunicationResult` values into the shapes the screens use. A token from
 * `fetchAuthToken` is passed explicitly into every other remote call, and the class holds no
 * mutable state of its own. Reads cover the code list, one day's records and note, a month
 * overview with the later submitted months, and vacation days. Saving academic records runs add,
 * update, remove and note calls strictly in that order, and each step runs only if the one before
 * it succeeded. Non-academic work and its note go in a single call. Validation and break lookup
 * are local and make no network calls.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork.InterruptionPostEntryDto
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork.WorkTimePostEntryDto
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatterBuilder
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class NewAttendanceUseCase @Inject constructor(
    internal val attendanceRepository: IRemoteAttendanceRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository
) {

    /**
     * Unwraps only the `access_token` string from a successful auth response and passes `Error`
     * and `Exception` through unchanged, so callers get a plain token to feed into every other
     * method here.
     */
    suspend fun fetchAuthToken(): CommunicationResult<String> {
        return when (val result = attendanceAuthRepository.getAccessToken()) {
            is CommunicationResult.Success -> CommunicationResult.Success(result.data.access_token)
            is CommunicationResult.Error -> result
            is CommunicationResult.Exception -> result
        }
    }
    /**
     * Passes the repository result through as is. The resulting code list is what
     * `mapRemoteDataToLocal` needs, and a null code list there yields no records at all.
     */
    suspend fun fetchCodeList(token: String): CommunicationResult<MappedCodeListWrapper> {
        return when (val result = attendanceRepository.fetchCodeList(token)) {
            is CommunicationResult.Success -> CommunicationResult.Success(result.data)
            is CommunicationResult.Error -> result
            is CommunicationResult.Exception -> result
        }
    }

    /*
    Fetches work records and the note for the selected day
     */
    suspend fun fetchWorkRecordByDay(
        token: String,
        contractId: Long,
        date: String,
        codeList: MappedCodeListWrapper?,
        isAcademicWorker: Boolean
    ): CommunicationResult<WorkRecordResult> {
        // On success, interruption entries become local records and only the first work-time entry
        // is used; a non-academic entry is built even when that list is empty or null. On `Error`
        // or `Exception` the method still returns `Success`, but with `isError = true`, so callers
        // must check that flag instead of the result type.
        return when (val result = attendanceRepository.fetchWorkRecordByDay(
            token,
            contractId.toString(),
            date
        )) {
            is CommunicationResult.Success -> CommunicationResult.Success(
                WorkRecordResult(
                    mappedAttendanceRecords = mapRemoteDataToLocal(
                        result.data.prerusenipozapisu,
                        codeList,
                        isAcademicWorker
                    ),
                    mappedNonAcademicWork = mapNonAcademicWorkRecordToLocal(
                        result.data.pracovnidobapozapisu?.firstOrNull(),
                        contractId,
                        date
                    ),
                    note = result.data.pracovnidobapozapisu?.firstOrNull()?.poznamka.takeIf {
                        // A null or empty note both end up as null, so the screen never sees an
                        // empty-string note from the server.
                        !it.isNullOrEmpty()
                    }
                )
            )
            // Failed fetch: treat as an empty day
            is CommunicationResult.Error -> CommunicationResult.Success(
                WorkRecordResult(
                    mappedAttendanceRecords = emptyList(),
                    mappedNonAcademicWork = if (!isAcademicWorker) {
                        // On failure, non-academic contracts still get an empty entry (all times
                        // null, empty note, hash computed), while academic contracts get null.
                        mapNonAcademicWorkRecordToLocal(null, contractId, date)
                    } else null,
                    note = null,
                    isError = true
                )
            )
            is CommunicationResult.Exception -> CommunicationResult.Success(
                WorkRecordResult(
                    mappedAttendanceRecords = emptyList(),
                    mappedNonAcademicWork = if (!isAcademicWorker) {
                        mapNonAcademicWorkRecordToLocal(null, contractId, date)
                    } else null,
                    note = null,
                    isError = true
                )
            )
        }
    }

    /**
     * Fetches the days of month overview for the selected month
     *
     */
    suspend fun fetchDaysOfMonthOverview(
        token: String,
        contractId: Long,
        selectedDate: String // must be in format yyyy-mm-dd
    ): CommunicationResult<DaysOfMonthResult> {
        // Extract month and year from the selected date string.
        // Supports formats like "2025-09-07" or ISO variants starting with "yyyy-MM-dd".
            val month: String
            // Both values are assigned inside the `try` and used after it, so any parse failure
            // leaves through the `catch` with an empty overview and no network call.
            val year: Int
            try {
                // Characters 5–6 of a `yyyy-MM-dd` string are the month, kept as a two-character
                // string and not checked to be numeric. A string shorter than 7 characters throws
                // here and hits the empty-result branch.
                month = selectedDate.substring(5, 7)
                // A non-numeric year throws `NumberFormatException`, which is caught by the same
                // branch.
                year = selectedDate.substring(0, 4).toInt()
            } catch (_: Exception) {
                // If we cannot parse, return empty result to avoid crashing
                return CommunicationResult.Success(
                    DaysOfMonthResult(daysOfMonthDto = null, submittedMonths = emptySet())
                )
            }

            return when (
                val result = attendanceRepository.fetchAttendanceDaysOfMonth(
                    token,
                    contractId.toString(),
                    month,
                    year.toString()
                )
            ) {
                is CommunicationResult.Success -> {
                    // Collects `year-MM` keys of submitted months, starting with the selected
                    // month when the server flags it.
                    val dates = mutableSetOf<String>()

                    // If the server marks this month as submitted, mark the current month as submitted
                    if (result.data.isSubmitted) {
                        // Format as "yyyy-mm" to match MappedDaysOfMonth logic
                        val monthKey = "$year-$month"
                        dates.add(monthKey)
                    }

                    // Ensure mappedResult has the expected month and year
                    val mappedResult = result.data.copy(monthOfYear = month, year = year.toString())

                    // Copies the selected month's key into the set that the loop below extends
                    // with later months.
                    val allAttendanceDates = mutableSetOf<String>().apply { addAll(dates) }

                    // Fetch the following months up to the current one and collect submitted months
                    coroutineScope {
                        val now = LocalDate.now()
                        // A non-numeric month ends only this block, so the result then contains
                        // just the selected month's key, if it was submitted.
                        var currentMonth = month.toIntOrNull() ?: return@coroutineScope
                        var currentYear = year
                        if (currentMonth == 12) {
                            currentMonth = 1
                            currentYear++
                        } else {
                            currentMonth++
                        }
                        // Walks month by month up to and including the current month, one call at
                        // a time. For example, if month 11 is selected and today is in month 2 of
                        // the next year, months 12, 1 and 2 are fetched as three sequential calls.
                        // A selected month that is current or in the future makes no extra calls.
                        while (currentYear < now.year || (currentYear == now.year && currentMonth <= now.monthValue)) {
                            // Pads to two digits, e.g. 3 becomes "03", so keys match the `year-MM`
                            // form built from the substring above.
                            val monthString = currentMonth.toString().padStart(2, '0')
                            val monthResult = attendanceRepository.fetchAttendanceDaysOfMonth(
                                token,
                                contractId.toString(),
                                monthString,
                                currentYear.toString()
                            )
                            // Failed or unsubmitted months are skipped silently, so a network
                            // error only makes the set smaller and never fails the whole result.
                            if (monthResult is CommunicationResult.Success && monthResult.data.isSubmitted) {
                                allAttendanceDates.add("$currentYear-$monthString")
                            }
                            if (currentMonth == 12) {
                                currentMonth = 1
                                currentYear++
                            } else {
                                currentMonth++
                            }
                        }
                    }

                    // Returns the selected month's data with its month and year overwritten from
                    // the parsed input, plus every submitted-month key found.
                    CommunicationResult.Success(
                        DaysOfMonthResult(daysOfMonthDto = mappedResult, submittedMonths = allAttendanceDates)
                    )
                }

                is CommunicationResult.Error -> CommunicationResult.Error(result.error)
                is CommunicationResult.Exception -> CommunicationResult.Exception(result.exception)
            }
    }

    /**
     * Fetches vacation dates of the selected contract
     *
     */
    suspend fun fetchVacationDates(
        token: String,
        selectedContractId: Long
    ): CommunicationResult<Set<String>> {
        // The result set removes duplicates, so a day returned by both page calls appears once.
        val dates = mutableSetOf<String>()

        // Fetches one page (passed as `state`), keeps vacations whose non-blank `contractId`
        // string equals the selected contract id, and adds each non-null day date. Errors are
        // ignored and leave the set as it was.
        suspend fun collect(page: Int) {
            when (val result = attendanceRepository.fetchVacations(token = token, state = page)) {
                is CommunicationResult.Success -> {
                    result.data.vacations
                        .filter {
                            it.contractId.isNotBlank() &&
                                it.contractId == selectedContractId.toString()
                        }
                        .forEach { item ->
                            item.vacationDays.forEach { day ->
                                (day?.date)?.let { dates.add(it) }
                            }
                        }
                }
                is CommunicationResult.Error,
                is CommunicationResult.Exception -> {
                    // Non-critical in the UI flow; we'll return what we have so far
                }
            }
        }

        // Fetch page 1 and page 3
        collect(1)
        // Runs after page 1 regardless of page 1's outcome. Since both calls swallow errors, the
        // method always returns `Success`, possibly with a partial or empty set.
        collect(3)

        return CommunicationResult.Success(dates)
    }

    /*
    Prepare attendance data and send API call to BE
     */
    suspend fun saveAttendance(
        token: String,
        contractId: Long,
        date: String,
        isAcademic: Boolean,
        note: String?,
        fetchedNote: String?,
        mappedAttendanceRecords: List<MappedWorkRecordItem>,
        mappedNonAcademicWork: MappedNonAcademicWork?
    ): SaveAttendanceResult = coroutineScope {
        // Records are split by backend id and flags. New, non-deleted records are added whether or
        // not they are marked modified. New records that are also deleted are never sent.
        if (isAcademic) {
            val toAdd = mappedAttendanceRecords.filter { it.backendId == null && !it.isDeleted }
            val toUpdate = mappedAttendanceRecords.filter { it.isModified && it.backendId != null && !it.isDeleted }
            // A record that is both modified and deleted with a backend id is only removed, not
            // updated.
            val toRemove = mappedAttendanceRecords.filter { it.isDeleted && it.backendId != null }

            // Each later step runs only if the previous one succeeded. A failure part-way leaves
            // earlier server changes in place and skips the rest, including the note.
            val addedSuccessfully = postNewAcademicWorkRecords(token, contractId, date, toAdd)
            val updateSuccessfully = if (addedSuccessfully) {
                updateExistingAcademicWorkRecords(token, contractId, date, toUpdate)
            } else false

            val removeSuccessfully = if (updateSuccessfully) {
                removeAcademicWorkRecords(token, contractId, date, toRemove)
            } else {
                false
            }

            // The note is posted on every successful academic save, even when it has not changed.
            // A null note is sent as an empty string.
            val noteAdded = if (removeSuccessfully) {
                postNewNote(
                    token = token,
                    contractId = contractId,
                    date = date,
                    note = note
                )
            } else {
                false
            }

            // `showSnackbarOnNavigationBack` equals `noteAdded`, which can only be true when all
            // three earlier steps succeeded, so in practice it matches `isSuccess`.
            SaveAttendanceResult(
                isSuccess = addedSuccessfully && updateSuccessfully && removeSuccessfully && noteAdded,
                showSnackbarOnNavigationBack = noteAdded
            )
        } else {
            // `fetchedNote` is passed along only so the non-academic path can tell whether the
            // note changed.
            val nonAcademicAdded = addNonAcademicWork(
                token = token,
                contractId = contractId,
                date = date,
                note = note,
                fetchedNote = fetchedNote,
                mappedAttendanceRecords = mappedAttendanceRecords,
                mappedNonAcademicWork = mappedNonAcademicWork
            )
            // The note travels inside the non-academic work call.
            SaveAttendanceResult(
                isSuccess = nonAcademicAdded,
                showSnackbarOnNavigationBack = nonAcademicAdded
            )
        }
    }

    internal suspend fun postNewNote(
        token: String,
        contractId: Long,
        date: String,
        note: String?
    ): Boolean {
        val result = attendanceRepository.addNoteToDay(
            token = token,
            contractId = contractId.toString(),
            date = date,
            note = note ?: ""
        )
        // Any `Error` or `Exception` from the repository becomes false, with the details dropped.
        return result is CommunicationResult.Success
    }

    internal suspend fun postNewAcademicWorkRecords(
        token: String,
        contractId: Long,
        date: String,
        records: List<MappedWorkRecordItem>
    ): Boolean {
        // Posts records one at a time and stops at the first failure; records already posted stay
        // on the server. Each record must have `startTime` and `recordActivityType` set, or the
        // `!!` throws.
        for (record in records) {
            val result = attendanceRepository.addWorkRecordToDay(
                token = token,
                contractId = contractId.toString(),
                date = date,
                workStartTime = record.startTime!!,
                workEndTime = record.endTime,
                activityTypeId = record.recordActivityType!!.activityCode
            )
            if (result !is CommunicationResult.Success) {
                return false
            }
        }
        return true
    }

    internal suspend fun updateExistingAcademicWorkRecords(
        token: String,
        contractId: Long,
        date: String,
        records: List<MappedWorkRecordItem>
    ): Boolean {
        // Same stop-at-first-failure loop as adding, but each record also needs a `backendId`,
        // which the caller's filter guarantees.
        for (record in records) {
            val result = attendanceRepository.updateWorkRecordToDay(
                token = token,
                contractId = contractId.toString(),
                date = date,
                workStartTime = record.startTime!!,
                workEndTime = record.endTime,
                activityTypeId = record.recordActivityType!!.activityCode,
                idpreruseni = record.backendId!!
            )
            if (result !is CommunicationResult.Success) {
                return false
            }
        }
        return true
    }

    internal suspend fun removeAcademicWorkRecords(
        token: String,
        contractId: Long,
        date: String,
        records: List<MappedWorkRecordItem>
    ): Boolean {
        // Deletes by backend id one record at a time, returning false at the first failed
        // deletion.
        for (record in records) {
            val result = attendanceRepository.deleteWorkRecordFromDay(
                token = token,
                contractId = contractId.toString(),
                date = date,
                idpreruseni = record.backendId!!
            )
            if (result !is CommunicationResult.Success) {
                return false
            }
        }
        return true
    }

    internal suspend fun addNonAcademicWork(
        token: String,
        contractId: Long,
        date: String,
        note: String?,
        fetchedNote: String?,
        mappedAttendanceRecords: List<MappedWorkRecordItem>,
        mappedNonAcademicWork: MappedNonAcademicWork?
    ): Boolean {
        // A missing entry counts as success with no call, which lets `saveAttendance` report
        // success.
        if (mappedNonAcademicWork == null) return true

        val start = mappedNonAcademicWork.startTime
        val end = mappedNonAcademicWork.endTime

        val hasTime = !start.isNullOrEmpty() || !end.isNullOrEmpty()
        val isModified = mappedNonAcademicWork.isModified
        val noteChanged = note != fetchedNote
        // Counts any non-deleted record, including ones that were never saved, as an activity.
        val hasActivities = mappedAttendanceRecords.any { !it.isDeleted }

        // Check if 101 (vacation) is present among non-deleted activities
        val has101 = mappedAttendanceRecords.any { !it.isDeleted && it.recordActivityType?.activityCode == "101" }

        // With a 101 entry and no times, the API is only called when the note changed
        if (has101 && !hasTime && !noteChanged) return true

        // With nothing modified, the note unchanged, no times and no activities, nothing is sent
        // and the method reports success. Example: an untouched empty day returns true without a
        // network call.
        if (!isModified && !noteChanged && !hasTime && !hasActivities) return true

        val effectiveNote = note ?: ""
        // Trims the value and turns blank into null. Five-character "HH:mm" gains seconds, e.g.
        // "08:30" becomes "08:30:00". Any other length, such as "8:30" or "08:30:15", is sent as
        // it is.
        fun normalizeToHms(time: String?): String? {
            val t = time?.trim()
            if (t.isNullOrEmpty()) return null
            return when (t.length) {
                5 -> "$t:00" // HH:mm -> HH:mm:ss
                else -> t
            }
        }
        val result = attendanceRepository.addNonAcademicWorkToDay(
            token = token,
            contractId = contractId.toString(),
            date = date,
            workStartTime = normalizeToHms(mappedNonAcademicWork.startTime),
            workEndTime = normalizeToHms(mappedNonAcademicWork.endTime),
            breakStartTime = normalizeToHms(mappedNonAcademicWork.breakStartTime),
            breakEndTime = normalizeToHms(mappedNonAcademicWork.breakEndTime),
            note = effectiveNote
        )
        // The note is always sent in this call, as an empty string when null.
        return result is CommunicationResult.Success
    }

    /*
    maps work records from API to local data, downloaded from API
     */
    fun mapRemoteDataToLocal(
        workRecords: List<InterruptionPostEntryDto>?,
        codeList: MappedCodeListWrapper?,
        isAcademicWorker: Boolean
    ): List<MappedWorkRecordItem> {
        // If there are explicit work records or the contract is non-academic, parse
        return if (workRecords.isNullOrEmpty() && isAcademicWorker) {
            // An academic contract with no records gives an empty list without needing a code
            // list.
            emptyList()
        } else {
            // Reached for non-academic contracts or when records exist. Either a null code list or
            // null records gives an empty list; otherwise each entry is converted with the code
            // list.
            when {
                codeList == null -> emptyList()
                workRecords == null -> emptyList()
                else -> workRecords.map { record -> record.toMappedWorkRecordItem(codeList) }
            }
        }
    }
     /**
     * Maps a non-academic work record, or creates an empty one for the day when there is none.
     */
     fun mapNonAcademicWorkRecordToLocal(
       nonAcademicWorkRecord: WorkTimePostEntryDto?,
       contractId: Long,
       date: String
   ): MappedNonAcademicWork {
       // When there is no server entry, a blank entry for the contract and day is created, and its
       // hash is set from its own `computeHash()`.
       return nonAcademicWorkRecord?.toMappedNonAcademicWork()
           ?: MappedNonAcademicWork(
               contractId = contractId.toInt(),
               date = date,
               startTime = null,
               endTime = null,
               breakStartTime = null,
               breakEndTime = null,
               note = ""
           ).apply { hash = computeHash() }
    }

    /**
     * Validate non-academic contract
     */
    fun validateNonAcademicAttendance(
        work: MappedNonAcademicWork?,
        mappedAttendanceRecords: List<MappedWorkRecordItem>
    ): ValidationResult {
        // A null entry is reported as invalid with the generic fields message and no per-field
        // flags.
        if (work == null) {
            return ValidationResult(
                hasBeenValidated = true,
                isAttendanceValid = false,
                snackbarMessageId = R.string.attendance_vacation_create_fields_error_snackbar
            )
        }

        // Accepts one- or two-digit hours with optional seconds, e.g. "8:30", "08:30" and
        // "08:30:15".
        val timeFormatter = DateTimeFormatterBuilder()
            .appendPattern("H:mm")
            .optionalStart().appendPattern(":ss").optionalEnd()
            .toFormatter()

        // Blank or unparsable text becomes null, so a malformed time is treated the same as an
        // empty one.
        fun parseTimeOrNull(value: String?): LocalTime? = try {
            if (!value.isNullOrBlank()) LocalTime.parse(value, timeFormatter) else null
        } catch (_: Exception) {
            null
        }

        // --- Parsuj časy ---
        val from = parseTimeOrNull(work.startTime)
        val to = parseTimeOrNull(work.endTime)
        val breakFrom = parseTimeOrNull(work.breakStartTime)
        val breakTo = parseTimeOrNull(work.breakEndTime)

        // --- Validace pracovního času ---
        // Time is valid when at least startTime is provided and (endTime is absent OR startTime < endTime)
        val hasVacationActivity = mappedAttendanceRecords.any { !it.isDeleted && it.recordActivityType?.activityCode == "101" }
        // A start time is required, and an end time, if given, must be strictly after it. For
        // example, 08:00–16:00 is valid, while 16:00–08:00 and 08:00–08:00 are not. Any
        // non-deleted activity with code "101" makes the work time valid regardless of the times.
        val isWorkTimeValid = ((from != null && to == null) || (from != null && to != null && from.isBefore(to))) || hasVacationActivity
        // The end-time flag always equals the start-time flag, so both fields are marked together.
        val isIntervalValid = isWorkTimeValid

        // --- Validace přestávky ---
        val isBreakTimeValid = if (breakFrom != null && breakTo != null) breakFrom.isBefore(breakTo) else true
        // The break is checked only when both ends parse, e.g. 12:00–12:30 passes. A single break
        // time, or one that does not parse, counts as valid.
        val isBreakIntervalValid = isBreakTimeValid

        // --- Celková platnost vstupu ---
        val isValid = isWorkTimeValid && isBreakTimeValid

        // --- Vybrání chybové hlášky ---
        val errorMsg = if (!work.startTime.isNullOrEmpty()) {
            // With a non-empty start time, the work error takes priority over the break error. An
            // empty start time always selects the generic fields message, even when a "101"
            // activity made the entry valid. A message id is returned even for valid input.
            when {
                !isWorkTimeValid -> R.string.attendance_create_work_error_snackbar
                !isBreakTimeValid -> R.string.attendance_create_break_error_snackbar
                else -> R.string.attendance_vacation_create_fields_error_snackbar
            }
        } else {
            R.string.attendance_vacation_create_fields_error_snackbar
        }

        // hasBeenValidated is always true. Callers must use isAttendanceValid to decide whether to
        // show the message.
        return ValidationResult(
            hasBeenValidated = true,
            isAttendanceValid = isValid,
            isSelectedStartTimeValid = isWorkTimeValid,
            isSelectedEndTimeValid = isIntervalValid,
            isSelectedBreakStartTimeValid = isBreakTimeValid,
            isSelectedBreakEndTimeValid = isBreakIntervalValid,
            snackbarMessageId = errorMsg
        )
    }



    /**
     * Načte break (od, do) pro zadaný den podle kontraktu.
     */
    fun getBreakForDay(
        selectedDateTimestamp: Long,
        contract: MappedEmploymentContract
    ): Pair<String?, String?> {
        // The timestamp is read in the device's default time zone, so near midnight the weekday,
        // and therefore the break, depends on that zone.
        val localDate = Instant.ofEpochMilli(selectedDateTimestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val dayOfWeek = localDate.dayOfWeek
        // Passes only the weekday to the contract, so every date falling on the same weekday gets
        // the same break pair.
        return contract.getBreakFor(dayOfWeek)
    }

    /**
     * Určuje, zda se má zobrazit možnost přestávky.
     */
    fun canShowBreakOption(startTime: String?, endTime: String?): Boolean {
        // Returns true for any input; the two times are not read.
        return true
    }
}
