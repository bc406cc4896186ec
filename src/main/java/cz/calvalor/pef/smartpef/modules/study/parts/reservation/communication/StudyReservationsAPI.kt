/*
 * Retrofit interface for the study-department reservation endpoints. Every method is a suspend
 * call returning a Retrofit Response, so callers can inspect the HTTP status before reading the
 * body. The token is passed as the Authorization header exactly as given, so any scheme prefix
 * must already be part of the string. The paths have no leading slash, so Retrofit resolves them
 * relative to its base URL. The list and single fetches wrap results in ResponseList and
 * ResponseContent, while the write operations return the raw body as a String.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationQRRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationRequestUpdate
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface StudyReservationsAPI {
    @GET("study_department/mobile/showAll")
    suspend fun getReservations(@Header("Authorization") auth: String): Response<ResponseList<ReservationResponse>>

    /**
     * Retrofit substitutes the id into the {id} segment and URL-encodes it.
     */
    @GET("study_department/mobile/showOne/{id}/")
    suspend fun getReservation(@Header("Authorization") auth: String, @Path("id") id:String): Response<ResponseContent<ReservationResponse>>

    /**
     * Update and cancel share the same path and differ only by HTTP method.
     */
    @PUT("study_department/mobile/{id}/")
    suspend fun updateReservation(@Header("Authorization") auth: String ,
                                  @Path("id") id:String,
                                  @Body reservation: ReservationRequestUpdate
    ): Response<String>

    @DELETE("study_department/mobile/{id}/")
    suspend fun cancelReservation(@Header("Authorization") auth: String, @Path("id") id: String): Response<String>


    /**
     * Creation answers with a String body, so it needs a converter that can produce plain strings.
     */
    @POST("study_department/mobile/")
    suspend fun createReservation(@Header("Authorization") auth: String, @Body reservation: ReservationRequest): Response<String>

    /**
     * Posts the queue item and user pairing from a QR scan instead of a full reservation form.
     */
    @POST("study_department/mobile/assignItem")
    suspend fun createReservationByQRCode(@Header("Authorization") auth: String, @Body reservation: ReservationQRRequest) : Response<String>
}
