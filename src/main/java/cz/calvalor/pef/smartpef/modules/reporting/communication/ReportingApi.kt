/*
 * Declares the Retrofit endpoints for reports: the caller's own reports, creating a report,
 * attaching an image, and reading a report or one of its images. Each is a suspend call returning
 * Retrofit's Response, so HTTP error statuses arrive as values rather than exceptions, and the
 * Authorization header is sent exactly as passed.
 */
package cz.calvalor.pef.smartpef.modules.reporting.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportRequest
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ReportingApi {

    @GET("reports/reports/own/")
    suspend fun getReportsByUser(
        @Header("Authorization") auth: String
    ): Response<ResponseList<ReportResponse>>

    @POST("reports/reports/")
    suspend fun addReport(
        @Header("Authorization") auth: String,
        @Body reportRequest: ReportRequest
    ): Response<ResponseContent<ReportResponse>>

    /**
     * Because the part has no name, Retrofit requires a MultipartBody.Part, which must already
     * carry its own form field name and content type.
     */
    @Multipart
    @POST("reports/images/{reportId}/")
    suspend fun addImage(
        @Header("Authorization") auth: String,
        @Path("reportId") reportId: Int,
        @Part image: MultipartBody.Part
    ): Response<ResponseContent<ReportResponse>>

    @GET("reports/reports/{reportId}/")
    suspend fun getReportById(
        @Header("Authorization") auth: String,
        @Path("reportId") reportId: Long
    ): Response<ResponseContent<ReportResponse>>

    /**
     * Returns the raw body with no converter applied, so the caller reads the image bytes itself
     * and must close the body.
     */
    @GET("reports/images/{reportId}/{imageId}/")
    suspend fun getImagesById(
        @Header("Authorization") auth: String,
        @Path("reportId") reportId: Long,
        @Path("imageId") imageId: Int
    ): Response<ResponseBody>
}
