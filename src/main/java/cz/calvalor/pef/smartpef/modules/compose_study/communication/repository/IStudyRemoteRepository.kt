/*
 * Declares suspending study-reservation calls, each wrapping its payload in CommunicationResult so
 * callers handle success and failure through one type. Catalogue data such as faculties, study
 * fields, problem items and open hours is fetched without credentials. Free-slot lookup and every
 * reservation call take an auth string. Slot queries need a chosen study field, problem item ids
 * and a day, and reservations are then listed, fetched or deleted by uuid.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.communication.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.compose_study.data.faculty.FacultyResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationCreateReponseDto
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationRequestDto
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationResponseDto
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyField.StudyFieldResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyProblems.StudyProblemsItemResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.time.StudyOpenHourItem
import cz.calvalor.pef.smartpef.modules.compose_study.data.time.TimeSlotItem

interface IStudyRemoteRepository : IBaseRemoteRepository {

    suspend fun fetchFaculties(): CommunicationResult<List<FacultyResponse>>

    suspend fun fetchSpecializations(): CommunicationResult<List<StudyFieldResponse>>

    /**
     * The day is passed as a plain String, and no date format is fixed here, so callers must match
     * the format the implementation expects.
     */
    suspend fun fetchFreeTimeSlots(
        auth: String,
        studyFieldId: Int,
        studyProblemItemIds: List<Int>,
        wantedDay: String
    ): CommunicationResult<List<TimeSlotItem>>

    suspend fun getReservations(auth: String): CommunicationResult<List<StudyReservationResponseDto>>

    suspend fun createReservation(
        auth: String,
        reservation: StudyReservationRequestDto
    ): CommunicationResult<StudyReservationCreateReponseDto>

    suspend fun fetchStudyProblemItemById(id: Int): CommunicationResult<StudyProblemsItemResponse>
    suspend fun fetchStudyProblemsItems(): CommunicationResult<List<StudyProblemsItemResponse>>
    suspend fun fetchStudyOpenHours(): CommunicationResult<List<StudyOpenHourItem>>
    /**
     * Here uuid comes before auth, the reverse of createReservation. Both are String, so swapped
     * arguments still compile.
     */
    suspend fun getReservationByUUID(
        uuid: String,
        auth: String
    ): CommunicationResult<StudyReservationResponseDto>

    /**
     * The result type is Unit?, so a success may carry null. Callers should check the result
     * state, not the payload.
     */
    suspend fun deleteReservationById(uuid: String, auth: String): CommunicationResult<Unit?>
}
