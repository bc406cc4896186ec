/*
 * Declares the Retrofit endpoints of the study department module as suspend functions that return
 * the raw Response, so callers check the HTTP status and unwrap the body themselves. Catalogue
 * lookups for open hours, problem items, faculties and study fields take no credentials. Time
 * slots and reservation reads, creation and deletion take an Authorization header value given per
 * call. Lists arrive wrapped in ResponseList, single records in ResponseContent.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.compose_study.data.faculty.FacultyResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationCreateReponseDto
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationRequestDto
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationResponseDto
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyField.StudyFieldResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyProblems.StudyProblemsItemResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.time.StudyOpenHourItem
import cz.calvalor.pef.smartpef.modules.compose_study.data.time.TimeSlotItem
import cz.calvalor.pef.smartpef.modules.compose_study.data.time.TimeSlotsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface StudyApi {
    @GET("study_department/open_hours/mobile/")
    suspend fun fetchStudyOpenHours(): Response<ResponseList<StudyOpenHourItem>>

    @GET("study_department/study_problems_item/")
    suspend fun fetchStudyProblemsItems(): Response<ResponseList<StudyProblemsItemResponse>>

    @GET("faculty/")
    suspend fun fetchFaculties(): Response<ResponseList<FacultyResponse>>

    /**
     * The archived filter is fixed in the relative URL as a query string, so only non-archived
     * study fields are requested.
     */
    @GET("study_department/study_fields/?archived=false")
    suspend fun fetchSpecializations(): Response<ResponseList<StudyFieldResponse>>

    /**
     * POST carries the TimeSlotsRequest in the body; the auth string is sent verbatim, so any
     * scheme prefix must already be part of it.
     */
    @POST("study_department/mobile/timeSlots")
    suspend fun getFreeTimeSlots(
        @Header("Authorization") auth: String,
        @Body body: TimeSlotsRequest
    ): Response<ResponseList<TimeSlotItem>>

    @GET("study_department/mobile/reservations/")
    suspend fun getReservations(
        @Header("Authorization") auth: String
    ): Response<ResponseList<StudyReservationResponseDto>>

    /**
     * Problem items are addressed by numeric id and need no authorization, unlike reservations,
     * which use a string UUID and a header.
     */
    @GET("study_department/study_problems_item/{id}")
    suspend fun getStudyProblemItemById(
        @Path("id") id: Int
    ): Response<ResponseContent<StudyProblemsItemResponse>>

    /**
     * The path placeholder is named id but is filled with the reservation UUID.
     */
    @GET("study_department/mobile/showOne/{id}")
    suspend fun getReservationByUUID(
        @Path("id") uuid: String,
        @Header("Authorization") auth: String
    ): Response<ResponseContent<StudyReservationResponseDto>>

    @POST("study_department/mobile/")
    suspend fun createReservation(
        @Header("Authorization") auth: String,
        @Body reservation: StudyReservationRequestDto
    ): Response<ResponseContent<StudyReservationCreateReponseDto>>

    /**
     * Unit as the body type means any response body is discarded, so success can only be judged
     * from the status code.
     */
    @DELETE("study_department/mobile/{id}")
    suspend fun deleteReservation(
        @Path("id") id: String,
        @Header("Authorization") auth: String
    ): Response<Unit>
}
