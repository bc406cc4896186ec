/*
 * Declares the Retrofit endpoints used while choosing a study department appointment date. Each
 * call is a suspend function that takes the Authorization header value as an argument and returns
 * a Retrofit Response. The body of that Response wraps either a list (ResponseList) or a single
 * object (ResponseContent). Free slots, restrictions and pauses are fetched by POSTing a body that
 * describes the wanted day, and open hours are read with GET.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.study.parts.openhours.StudyOpenHoursResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.RestrictionPauseItem
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.AssistantPausesRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlotsRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlotsResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.StudyClosedHoursRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface StudyDateSelectionAPI {

    /**
     * Returns the free slots that match the posted request, wrapped as a ResponseList.
     */
    @POST("study_department/mobile/timeSlots")
    suspend fun getFreeTimeSlots(
        @Header("Authorization") auth: String,
        @Body freeTimeSlotsRequest: FreeTimeSlotsRequest
    ): Response<ResponseList<FreeTimeSlotsResponse>>

    @POST("study_department/mobile/restrictions")
    suspend fun getRestrictions(
        @Header("Authorization") auth: String,
        @Body wantedDay: StudyClosedHoursRequest
    ): Response<ResponseList<RestrictionPauseItem.StudyClosedHoursResponse>>

    @POST("study_department/mobile/pauses")
    suspend fun getPauses(
        @Header("Authorization") auth: String,
        @Body wantedDay: AssistantPausesRequest
    ): Response<ResponseList<RestrictionPauseItem.AssistantPausesResponse>>

    /**
     * dayNumber is put into the URL path, and the reply is one open-hours object wrapped in
     * ResponseContent.
     */
    @GET("study_department/open_hours/mobile/{dayNumber}/")
    suspend fun getOpenHours(@Header("Authorization") auth: String, @Path("dayNumber")
                             dayNumber: Int): Response<ResponseContent<StudyOpenHoursResponse>>

    /**
     * With no path segment, the same resource returns every open-hours entry as a list.
     */
    @GET("study_department/open_hours/mobile/")
    suspend fun getAllOpenHours(@Header("Authorization") auth: String): Response<ResponseList<StudyOpenHoursResponse>>
}
