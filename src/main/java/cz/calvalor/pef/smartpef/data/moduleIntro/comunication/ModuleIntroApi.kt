/*
 * Retrofit declaration of the onboarding promotion GET call. Each argument becomes a query
 * parameter, and the raw Response keeps the HTTP status alongside the wrapped body.
 */
package cz.calvalor.pef.smartpef.data.moduleIntro.comunication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.data.moduleIntro.model.ModuleIntroResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ModuleIntroApi {
    /**
     * Because platform has a default of "Android", callers that leave it out, like the repository,
     * always send that value.
     */
    @GET("onboarding/promotion/")
    suspend fun getModuleIntro(
        @Query("language") language: String,
        @Query("module") module: String,
        @Query("platform") platform: String = "Android",
        @Query("theme") theme: String
    ): Response<ResponseContent<ModuleIntroResponse>>
}
