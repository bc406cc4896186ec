/*
 * Implements the onboarding repository by calling OnBoardingApi once per request and turning the
 * response into a CommunicationResult. All three methods follow one path: a successful response
 * with a body gives Success. A failed status, or a successful one with no body, gives Error with
 * the status code and message. Anything thrown while calling or unwrapping gives Exception.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.onBoarding.communication.OnBoardingApi
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioDetailMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioMobileResponse

class OnBoardingRepositoryImpl(private val onBoardingApi: OnBoardingApi) : OnBoardingRepository {
    override suspend fun fetchMobileScenarios(): CommunicationResult<List<ScenarioMobileResponse>> {
        return try {
            val response = onBoardingApi.fetchMobileScenarios()
            if (response.isSuccessful) {
                val r = response.body()
                if (r != null) {
                    // A body whose result is null still counts as success and yields an empty
                    // list, so this call never returns a null list inside Success.
                    CommunicationResult.Success(r.result ?: arrayListOf())
                } else {
                    // A successful status with no body is still reported as Error, reusing the
                    // same code and message a failed call would carry.
                    CommunicationResult.Error(CommunicationError(response.code(), response.message()))
                }
            } else {
                CommunicationResult.Error(CommunicationError(response.code(), response.message()))
            }
        } catch (ex: Exception) {
            // Anything thrown by the api call or the unwrapping above ends here instead of
            // reaching the caller.
            CommunicationResult.Exception(ex)
        }
    }


    override suspend fun fetchMobileScenarioById(id: Int): CommunicationResult<ScenarioDetailMobileResponse> {
        return try {
            val response = onBoardingApi.fetchMobileScenarioById(id)
            if (response.isSuccessful) {
                response.body()?.let {
                    // Unlike the list call, a null content is not defaulted: the !! throws, and
                    // the catch below turns that into CommunicationResult.Exception rather than
                    // Error.
                    CommunicationResult.Success(it.content!!)
                }
                    ?: run {
                        CommunicationResult.Error(
                            CommunicationError(
                                response.code(),
                                response.message()
                            )
                        )
                    }
            } else {
                CommunicationResult.Error(CommunicationError(response.code(), response.message()))
            }
        } catch (ex: Exception) {
            CommunicationResult.Exception(ex)
        }
    }


    override suspend fun fetchMobileLocationById(id: Int): CommunicationResult<LocationMobileResponse> {
        return try {
            val response = onBoardingApi.fetchMobileLocationById(id)
            if (response.isSuccessful) {
                response.body()?.let {
                    // Same shape as the scenario detail call: a successful body with null content
                    // throws here and comes back as Exception.
                    CommunicationResult.Success(it.content!!)
                }
                    ?: run {
                        CommunicationResult.Error(
                            CommunicationError(
                                response.code(),
                                response.message()
                            )
                        )
                    }
            } else {
                CommunicationResult.Error(CommunicationError(response.code(), response.message()))
            }
        } catch (ex: Exception) {
            CommunicationResult.Exception(ex)
        }
    }

}
