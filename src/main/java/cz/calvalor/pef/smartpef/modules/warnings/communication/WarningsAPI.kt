/*
 * Retrofit interface for the warning endpoints: reading and replacing the user's audience
 * subscriptions, listing all audiences, and fetching warnings for mobile. Every call is a suspend
 * function returning the raw Retrofit Response, so callers must check success and read the body
 * themselves. Only fetchAudience sends no Authorization header.
 */
package cz.calvalor.pef.smartpef.modules.warnings.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.MobileUserWarningResponse
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.UserAudienceRequest
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface WarningsAPI {

    @GET("warnings/user/")
    suspend fun fetchUserAudience(
        @Header("Authorization") auth: String,
    ): Response<ResponseContent<MobileUserWarningResponse>>

    /**
     * Uses the same path as fetchUserAudience but as a POST, and answers with the same response
     * shape.
     */
    @POST("warnings/user/")
    suspend fun setAudiences(
        @Header("Authorization") auth: String,
        @Body audienceIds: UserAudienceRequest,
    ): Response<ResponseContent<MobileUserWarningResponse>>

    /**
     * No Authorization header, so the audience list can be loaded without a token.
     */
    @GET("audience/")
    suspend fun fetchAudience(): Response<ResponseList<AudienceResponse>>

    @GET("warnings/mobile/")
    suspend fun getWarnings(
        @Header("Authorization") auth: String,
    ): Response<ResponseList<WarningsResponse>>
}
