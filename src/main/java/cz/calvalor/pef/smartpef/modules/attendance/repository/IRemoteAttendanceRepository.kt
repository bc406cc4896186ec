package cz.calvalor.pef.smartpef.modules.attendance.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacations
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork.WorkResponseDto
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.addVacationToAttendance.AddVacationToAttendanceResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.dayWithStateResponse.DayWithStateResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.vacationDaysForContractResponse.Dates
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.vacationDaysForContractResponse.VacationDaysForContractResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.cancelVacation.CancelVacationResponse

/**
 * Every call takes the token as an argument and this interface keeps no token state, so callers
 * choose which token each request sends.
 */
interface IRemoteAttendanceRepository: IBaseRemoteRepository {

    /**
     * @return [CommunicationResult] containing the DTO list of [MappedEmploymentContract]
     * with all of the user's employment/working contracts, or the "error" payload from the API
     */
    suspend fun fetchEmploymentContracts(
        token: String
    ): CommunicationResult<List<MappedEmploymentContract>>

    /**
     * @param monthSubmissionUrlFromBe: The API returns the full URL for sending the
     * month as done as a property in the JSON of [MappedDaysOfMonth][cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth].
     * You HAVE TO use that URL for this request to work!
     *
     * @return [CommunicationResult] containing the DTO [Unit]
     * or the "error" payload from the API
     */
    suspend fun submitMonthlyAttendance(
        token: String,
        monthSubmissionUrlFromBe: String
    ): CommunicationResult<Unit>

    suspend fun fetchAttendanceDaysOfMonth(
        token: String,
        contractId: String,
        month: String,
        year: String // this needs to be either 2024-04 or empty string
    ): CommunicationResult<MappedDaysOfMonth>

    suspend fun fetchCodeList(
        token: String
    ): CommunicationResult<MappedCodeListWrapper>


    /**
     * Times carry a UTC offset. "07:00+0200" is 07:00 local time in a zone two hours ahead of UTC,
     * which is 05:00 UTC.
     */
    suspend fun addWorkRecordToDay(
        token: String,
        contractId: String,
        date: String,
        workStartTime: String, // expects format "07:00+0200"
        workEndTime: String?, // same format as above
        activityTypeId: String,
    ): CommunicationResult<WorkResponseDto>

    /**
     * The idpreruseni value picks which existing record is replaced. The other arguments use the
     * same formats as addWorkRecordToDay.
     */
    suspend fun updateWorkRecordToDay(
        token: String,
        contractId: String,
        date: String,
        workStartTime: String, // expects format "07:00+0200"
        workEndTime: String?, // same format as above
        activityTypeId: String,
        idpreruseni: Long,
    ): CommunicationResult<WorkResponseDto>

    /**
     * Only the record matching idpreruseni is targeted. deleteWholeDay takes no record id and
     * addresses the whole date.
     */
    suspend fun deleteWorkRecordFromDay(
        token: String,
        contractId: String,
        date: String,
        idpreruseni: Long,
    ): CommunicationResult<WorkResponseDto>


    /**
     * Unlike addWorkRecordToDay, this takes no activityTypeId. It takes a break interval and a
     * note instead, with all four times in the offset format.
     */
    suspend fun addNonAcademicWorkToDay(
        token: String,
        contractId: String,
        date: String,

        workStartTime: String?, // expects format "07:00+0200"
        workEndTime: String?, // same format as above
        breakStartTime: String?, // format "12:30+0200"
        breakEndTime: String?, // this too

        note: String,
    ): CommunicationResult<WorkResponseDto>

    suspend fun addNoteToDay(
        token: String,

        contractId: String,
        date: String,
        note: String,
    ): CommunicationResult<WorkResponseDto>

    suspend fun fetchWorkRecordByDay(
        token: String,
        contractId: String,
        date: String // format is "2023-12-03"
    ): CommunicationResult<WorkResponseDto>

    /**
     * Omitting numberOfResults asks for 20 results.
     */
    suspend fun fetchVacations(
        token: String,
        state: Int,
        numberOfResults: Int = 20
    ): CommunicationResult<MappedVacations>

    suspend fun deleteWholeDay(
        token: String,
        contractId: String,
        date: String, // format is "2023-12-03"
    ): CommunicationResult<WorkResponseDto>

    /**
     * The three addVacationOperation calls are numbered steps. Step 1 takes plain date strings and
     * returns a per-day state list. Steps 2 and 3 take Dates entries instead.
     */
    suspend fun addVacationOperation1(
        token: String,
        dates: List<String>
    ): CommunicationResult<List<DayWithStateResponse>>

    suspend fun addVacationOperation2(
        token: String,
        datesAndHalfDays: List<Dates>
    ): CommunicationResult<VacationDaysForContractResponse>

    /**
     * This yields Unit on success, so only a failure carries a payload.
     */
    suspend fun addVacationOperation3(
        token: String,
        datesAndHalfDays: List<Dates>,
        uvazky: List<String>
    ): CommunicationResult<Unit>

    suspend fun addVacationToAttendance(
        token: String,
        id_dovolenky: Long
    ): CommunicationResult<AddVacationToAttendanceResponse>

    suspend fun cancelVacation(
        token: String,
        id_dovolenky: Long
    ): CommunicationResult<CancelVacationResponse>
}
