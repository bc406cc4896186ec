/*
 * Retrofit interface with two suspending calls: one posts a report request body, and one uploads a
 * multipart image for a report id placed in the URL path. Both return Response wrappers, so
 * callers read the HTTP status and body instead of getting an exception on error codes.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemRequest
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ProblemsAPI {
    @Multipart
    @POST("reports/images/{reportId}")
    suspend fun uploadImage(
        @Path("reportId") problemId: Int,
        @Part file: MultipartBody.Part
    ): Response<String>

    @POST("reports/reports/")
    suspend fun createReports(@Body problemRequest: ProblemRequest): Response<ResponseContent<ProblemResponse>>
}
