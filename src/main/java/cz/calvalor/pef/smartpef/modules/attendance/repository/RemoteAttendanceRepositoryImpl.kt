/*
 * Implements IRemoteAttendanceRepository by passing each call on to AttendanceApi inside one of
 * three result helpers, which turn the network call into a CommunicationResult. Some reads then
 * convert the raw response into mapped objects through the map extension. The three
 * vacation-adding calls build lists of key-value maps, serialize them with
 * PhpLikeObjectSerializers, Base64-encode that text and send it as a single request argument. The
 * class keeps no state beyond the injected API, and every method takes the token first and passes
 * it through unchanged.
 */
package cz.calvalor.pef.smartpef.modules.attendance.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.attendance.communication.AttendanceApi
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacations
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork.WorkResponseDto
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.codeList.CodeList
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth.DaysOfMonthDto
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.employmentContract.EmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.addVacationToAttendance.AddVacationToAttendanceResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.dayWithStateResponse.DayWithStateResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.vacationDaysForContractResponse.Dates
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.vacationDaysForContractResponse.VacationDaysForContractResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.cancelVacation.CancelVacationResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.getVacation.Dovolenky
import cz.calvalor.pef.smartpef.modules.attendance.utils.PhpLikeObjectSerializers
import cz.calvalor.pef.smartpef.modules.attendance.utils.map

import java.util.Base64

/**
 * Every method shares this one injected AttendanceApi, so the repository can be built with any
 * implementation of that interface.
 */
class RemoteAttendanceRepositoryImpl(
    private val attendanceApi: AttendanceApi
): IRemoteAttendanceRepository {

    override suspend fun fetchVacations(token: String, state: Int, numberOfResults: Int): CommunicationResult<MappedVacations> {
        // The explicit type argument Dovolenky fixes the type the helper returns, and map then
        // converts it with toMappedVacations; state and numberOfResults reach the API unchanged.
        return getCommunicationResultWithoutWrapperObject<Dovolenky> {
            attendanceApi.getVacations(token, state, numberOfResults)
        }.map {
            it.toMappedVacations()
        }
    }

    override suspend fun fetchEmploymentContracts(token: String): CommunicationResult<List<MappedEmploymentContract>> {
        // The list helper yields a CommunicationResult of a list. The outer map works on that
        // result, while the inner Kotlin list map converts each contract one by one, so an empty
        // list stays empty.
        return getCommunicationResultListWithoutWrapperObject<EmploymentContract>{
            attendanceApi.getEmploymentContracts(token)
        }.map { employmentContracts ->
            employmentContracts.map { it.mapToMappedEmploymentContract() }
        }
    }

    override suspend fun addVacationOperation1(
        token: String,
        dates: List<String>
    ): CommunicationResult<List<DayWithStateResponse>> {
        // Each date becomes a map with the single key "datum", in input order; for example, two
        // dates give a list of two one-entry maps.
        val values = dates.map { dateForVacationItem ->
            mapOf("datum" to dateForVacationItem)
        }

        // Operation 1 uses its own serializer, distinct from the nested and complete variants used
        // by the other two operations.
        val serialized = PhpLikeObjectSerializers.phpSerializeOperation1(values)

        // Kotlin's toByteArray defaults to UTF-8, and the basic Base64 encoder emits the standard
        // alphabet with padding, so the string can contain '+', '/' and '='.
        val encoded = Base64
            .getEncoder()
            .encodeToString(serialized.toByteArray())

        // The literal 1 is passed to the API next to the encoded payload. The response is returned
        // as a list of DayWithStateResponse with no further mapping.
        return getCommunicationResultListWithoutWrapperObject { attendanceApi.addVacationOperation1(
                token,
                1,
                encoded
        )
        }
    }

    override suspend fun addVacationOperation2(
        token: String,
        datesAndHalfDays: List<Dates>
    ): CommunicationResult<VacationDaysForContractResponse> {
        // Each Dates entry contributes its datum and pulden values under keys of the same names,
        // so n entries give n two-key maps.
        val values = datesAndHalfDays.map {
            mapOf(
                "datum" to it.datum,
                "pulden" to it.pulden
            )
        }
        val serialized = PhpLikeObjectSerializers.phpSerializeNestedOperation2(values)

        val encoded = Base64
            .getEncoder()
            .encodeToString(serialized.toByteArray())

        // The literal 2 is sent with this payload, and the response is a single
        // VacationDaysForContractResponse returned without mapping.
        return getCommunicationResultWithoutWrapperObject { attendanceApi.addVacationOperation2(
            token,
            2,
            encoded
        )
        }
    }

    override suspend fun addVacationOperation3(
        token: String,
        datesAndHalfDays: List<Dates>,
        uvazky: List<String>
    ): CommunicationResult<Unit> {
        val values = datesAndHalfDays.map {
            mapOf(
                "datum" to it.datum,
                "pulden" to it.pulden
            )
        }
        // The uvazky list is passed to the serializer beside the per-day maps, so both end up
        // inside the one encoded payload.
        val serialized = PhpLikeObjectSerializers.phpSerializeCompleteOperation3(values, uvazky)

        val encoded = Base64
            .getEncoder()
            .encodeToString(serialized.toByteArray())

           // The encoded text goes to the API as the poledni argument. Because this helper yields
           // CommunicationResult of Unit, no response body reaches the caller.
           return getCommunicationResultWithoutContent {
               attendanceApi.addVacationOperation3(token = token, poledni = encoded)
           }

    }

    override suspend fun cancelVacation(token: String,  id_dovolenky: Long): CommunicationResult<CancelVacationResponse> {
        return getCommunicationResultWithoutWrapperObject {
            // The parameter id_dovolenky is passed to the API under the name iddovolenky.
            attendanceApi.cancelVacation(token = token, iddovolenky = id_dovolenky)
        }
    }

    override suspend fun addVacationToAttendance(
        token: String,
        id_dovolenky: Long
    ): CommunicationResult<AddVacationToAttendanceResponse> {
        // The helper returns the API's AddVacationToAttendanceResponse as it is, with no mapping
        // step.
        return getCommunicationResultWithoutWrapperObject {
            attendanceApi.addVacationToAttendance(
                token = token, iddovolenky = id_dovolenky
            )
        }
    }

    override suspend fun addNoteToDay(
        token: String,
        contractId: String,
        date: String,
        note: String
    ): CommunicationResult<WorkResponseDto> {
        // This uses the same addWorkOperation1 call as addNonAcademicWorkToDay, but supplies fixed
        // empty strings for all four time fields and only the note varies.
        return getCommunicationResultWithoutWrapperObject {
            attendanceApi.addWorkOperation1(
                token = token,
                contractId = contractId,
                date = date,
                note = note,
                workStartTime = "",
                workEndTime = "",
                breakStartTime = "",
                breakEndTime = ""
            )
        }
    }

    override suspend fun addNonAcademicWorkToDay(
        token: String,
        contractId: String,
        date: String,
        workStartTime: String?,
        workEndTime: String?,
        breakStartTime: String?,
        breakEndTime: String?,
        note: String,
    ): CommunicationResult<WorkResponseDto> {
        // All four time values are nullable and are forwarded unchanged, so a null here reaches
        // the API as null rather than as the empty strings used by addNoteToDay.
        return getCommunicationResultWithoutWrapperObject {
            attendanceApi.addWorkOperation1(
                token = token,
                contractId = contractId,
                date = date,
                note = note,
                workStartTime = workStartTime,
                workEndTime = workEndTime,
                breakStartTime = breakStartTime,
                breakEndTime = breakEndTime
            )
        }
    }

    override suspend fun addWorkRecordToDay(
        token: String,
        contractId: String,
        date: String,
        workStartTime: String,
        workEndTime: String?,
        activityTypeId: String
    ): CommunicationResult<WorkResponseDto> {
        // Here workStartTime is required while workEndTime may be null; activityTypeId is passed
        // through as a string.
        return getCommunicationResultWithoutWrapperObject {
            attendanceApi.addWorkRecordToDay(
                token = token,
                contractId = contractId,
                date = date,
                workStartTime = workStartTime,
                workEndTime = workEndTime,
                activityTypeId = activityTypeId
            )
        }
    }

    override suspend fun updateWorkRecordToDay(
        token: String,
        contractId: String,
        date: String,
        workStartTime: String,
        workEndTime: String?,
        activityTypeId: String,
        idpreruseni: Long
    ): CommunicationResult<WorkResponseDto> {
        // The arguments match addWorkRecordToDay, plus idpreruseni, which is the only argument
        // that selects the existing record to update.
        return getCommunicationResultWithoutWrapperObject {
            attendanceApi.updateWorkRecordToDay(
                token = token,
                contractId = contractId,
                date = date,
                workStartTime = workStartTime,
                workEndTime = workEndTime,
                activityTypeId = activityTypeId,
                idpreruseni = idpreruseni
            )
        }
    }

    override suspend fun deleteWorkRecordFromDay(
        token: String,
        contractId: String,
        date: String,
        idpreruseni: Long
    ): CommunicationResult<WorkResponseDto> {
        // The record is chosen by idpreruseni together with contract and date. The response is the
        // same WorkResponseDto type returned by the add and update calls.
        return getCommunicationResultWithoutWrapperObject {
            attendanceApi.deleteWorkRecordFromDay(
                token = token,
                contractId = contractId,
                date = date,
                idpreruseni = idpreruseni,
            )
        }
    }

    override suspend fun deleteWholeDay(
        token: String,
        contractId: String,
        date: String
    ): CommunicationResult<WorkResponseDto> {
        // No record id is given, so the call addresses the whole date for the contract.
        return getCommunicationResultWithoutWrapperObject {
            attendanceApi.deleteWholeDay(
                token = token,
                contractId = contractId,
                date = date,
            )
        }
    }

    override suspend fun fetchWorkRecordByDay(
        token: String,
        contractId: String,
        date: String
    ): CommunicationResult<WorkResponseDto> {
        // These are named arguments, so their order differs from the parameter list without
        // changing what is sent.
        return getCommunicationResultWithoutWrapperObject {
            attendanceApi.fetchWorkRecordByDay(
                token = token,
                date = date,
                contractId = contractId
            )
        }
    }

    override suspend fun fetchCodeList(
        token: String
    ): CommunicationResult<MappedCodeListWrapper> {
        // The raw CodeList is converted into MappedCodeListWrapper by map, the same way
        // fetchVacations handles its result.
        return getCommunicationResultWithoutWrapperObject<CodeList> {
            attendanceApi.getCodeList(token)
        }.map {
            it.toMappedCodeListWrapper()
        }
    }

    override suspend fun fetchAttendanceDaysOfMonth(
        token: String,
        contractId: String,
        month: String,
        year: String
    ): CommunicationResult<MappedDaysOfMonth> {
        // Month and year are strings and are forwarded without checks or formatting.
        return getCommunicationResultWithoutWrapperObject<DaysOfMonthDto> {
            attendanceApi.getDaysOfMonth(
                token = token, contractId = contractId, month = month, year = year
            )
        }.map { daysOfMonthDto ->
            daysOfMonthDto.toMappedDaysOfMonth()
        }
    }

    override suspend fun submitMonthlyAttendance(
        token: String,
        monthSubmissionUrlFromBe: String
    ): CommunicationResult<Unit> {
        return getCommunicationResultWithoutContent {
            // The full URL is built by joining a fixed base address and the path from the backend
            // with plain concatenation. No separator is added or removed, so a path that starts
            // with '/' would give a double slash.
            attendanceApi.submitMonthlyAttendance(
                token = token,
                url = "https://attendance.example/" + monthSubmissionUrlFromBe
            )
        }
    }
}
