/*
 * Declares the Retrofit HTTP calls for the emergency module: fetching user info, posting an
 * emergency report and listing all reports, each taking the Authorization header value from the
 * caller.
 */
package cz.calvalor.pef.smartpef.modules.emergency.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportListOfResponses
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportRequest
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportResponse
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.UserInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

//Komunikacni vrstva, ktera je implementovana pomoci Retrofitu

interface EmergencyApi {

    @GET("user")
    suspend fun getUserInfo(
        @Header("Authorization") auth: String
    ): Response<ResponseContent<UserInfo>>

    /**
     * Retrofit hands back non-2xx replies inside Response instead of throwing, so callers must
     * check the status before reading the body.
     */
    @POST("emergency/report/")
    suspend fun sendMessage(
        @Header("Authorization") auth: String,
        @Body report: EmergencyReportRequest
    ): Response<ResponseContent<EmergencyReportResponse>>

    /**
     * Unlike the two calls above, this body is not wrapped in ResponseContent.
     */
    @GET("emergency/report/")
    suspend fun getAllMessages(
        @Header("Authorization") auth: String
    ): Response<EmergencyReportListOfResponses>

}
