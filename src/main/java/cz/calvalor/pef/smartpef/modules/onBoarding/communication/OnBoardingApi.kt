/*
 * Retrofit endpoints for onboarding scenarios and locations. Each is a suspend call that returns
 * the raw Response, so callers can check the status before reading the wrapped list or
 * single-content body.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioDetailMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioMobileResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface OnBoardingApi {

    @GET(value = "onboarding/mobile/scenarios")
    suspend fun fetchMobileScenarios(): Response<ResponseList<ScenarioMobileResponse>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not relative to the
     * base URL path like the other two.
     */
    @GET("/v1/onboarding/mobile/scenarios/{id}")
    suspend fun fetchMobileScenarioById(
        @Path("id") id: Int
    ): Response<ResponseContent<ScenarioDetailMobileResponse>>

    @GET("onboarding/mobile/locations/{id}?platform=android")
    suspend fun fetchMobileLocationById(
        @Path("id") id: Int
    ): Response<ResponseContent<LocationMobileResponse>>
}
