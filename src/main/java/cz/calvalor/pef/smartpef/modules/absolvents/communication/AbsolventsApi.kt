/*
 * Declares the Retrofit endpoints for graduate records, degree and faculty lookups, registration
 * and password reset. Retrofit builds the implementation at runtime, and each suspend call returns
 * the raw HTTP Response for the caller to unwrap. Calls for a signed-in user send the auth string
 * as the Authorization header exactly as given, so the caller must supply any scheme prefix.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventPasswordResetRequest
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventRequest
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AbsolventsApi {
    /**
     * Uses the same path as the paged listing below, but sends only the search parameter, so no
     * paging or faculty filter applies.
     */
    @GET("graduate/")
    suspend fun searchAbsolvents(
        @Header("Authorization") auth: String,
        @Query("search") search: String
    ): Response<ResponseList<AbsolventResponse>>

    /**
     * Retrofit repeats the faculties parameter once per list entry, so ["A","B"] becomes
     * faculties=A&faculties=B; an empty list adds no faculties parameter.
     */
    @GET("graduate/")
    suspend fun fetchAbsolvents(
        @Header("Authorization") auth : String,
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("page") page: Int,
        @Query("faculties") faculties: List<String>
    ) : Response<ResponseList<AbsolventResponse>>
    @GET("graduate/profile")
    suspend fun fetchLoggedAbsolventProfile(
        @Header("Authorization") auth: String
    ): Response<ResponseContent<AbsolventResponse>>

    /**
     * The body is Unit, so on success callers learn only the status code.
     */
    @PUT("graduate/")
    suspend fun editAbsolvent(
        @Header("Authorization") auth: String,
        @Body updatedAbsolventData: AbsolventRequest
    ): Response<Unit>

    /**
     * Sends no Authorization header, unlike the profile and edit calls; the created record comes
     * back wrapped in ResponseContent.
     */
    @POST("graduate/")
    suspend fun registerAbsolvent(
        @Body absolventRequest: AbsolventRequest
    ): Response<ResponseContent<AbsolventResponse>>

    @GET("degree/")
    suspend fun fetchDegrees(): Response<ResponseList<AbsolventsDegreeResponse>>

    @GET("faculty/")
    suspend fun fetchFaculties(): Response<ResponseList<AbsolventsFacultyResponse>>

    @GET("graduate/by_email")
    suspend fun fetchAbsolvent(
        @Header("Authorization") auth: String,
        @Query("email") email: String
    ): Response<ResponseContent<AbsolventResponse>>

    @POST("graduate/password_reset")
    suspend fun sendPasswordReset(
        @Body passwordResetRequest: AbsolventPasswordResetRequest
    ): Response<Unit>
}
