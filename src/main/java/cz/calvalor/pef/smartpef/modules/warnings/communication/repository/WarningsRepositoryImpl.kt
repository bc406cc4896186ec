/*
 * Adapts WarningsAPI calls into CommunicationResult values. Each suspend method runs one API call
 * inside a lambda handed to getCommunicationResultList (for list endpoints) or
 * getCommunicationResult (for single-object endpoints), and the helper builds the result from it.
 * The class keeps no state besides the injected API, so its methods need no particular call order.
 */
package cz.calvalor.pef.smartpef.modules.warnings.communication.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.warnings.communication.WarningsAPI
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.MobileUserWarningResponse
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.UserAudienceRequest
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse

class WarningsRepositoryImpl(private val warningsApi: WarningsAPI): WarningsRepository {
    /**
     * The access token is forwarded to the API unchanged, whereas fetchAudience calls its endpoint
     * without one.
     */
    override suspend fun fetchWarnings(accessToken: String): CommunicationResult<out List<WarningsResponse>>{
        return getCommunicationResultList {
            warningsApi.getWarnings(accessToken)
        }
    }

    override suspend fun fetchAudience(): CommunicationResult<out List<AudienceResponse>> {
        return getCommunicationResultList {
            warningsApi.fetchAudience()
        }
    }

    /**
     * The audience ids are wrapped in a UserAudienceRequest as given, so an empty or duplicated
     * list is sent unchanged. The request is built inside the lambda, so its construction runs
     * within the helper call.
     */
    override suspend fun setAudience(accessToken: String, audience: List<Int>): CommunicationResult<MobileUserWarningResponse> {
        return getCommunicationResult {
            val request = UserAudienceRequest(audienceIds = audience)
            warningsApi.setAudiences(accessToken, request)
        }
    }

    override suspend fun fetchUserAudience(accessToken: String): CommunicationResult<MobileUserWarningResponse> {
        return getCommunicationResult {
            warningsApi.fetchUserAudience(accessToken)
        }
    }
}
