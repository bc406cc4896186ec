/*
 * Repository contract over the warning endpoints that returns CommunicationResult instead of raw
 * Retrofit responses. Three calls need an access token.
 */
package cz.calvalor.pef.smartpef.modules.warnings.communication.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.MobileUserWarningResponse
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse

interface WarningsRepository : IBaseRemoteRepository {
    suspend fun fetchUserAudience(accessToken: String): CommunicationResult<MobileUserWarningResponse>
    /**
     * Takes plain audience ids rather than a request object.
     */
    suspend fun setAudience(accessToken: String, audience: List<Int>): CommunicationResult<MobileUserWarningResponse>
    /**
     * Returns the plain list instead of the ResponseList wrapper, and needs no token.
     */
    suspend fun fetchAudience(): CommunicationResult<List<AudienceResponse>>
    /**
     * Also returns a plain list instead of a ResponseList.
     */
    suspend fun fetchWarnings(accessToken: String): CommunicationResult<List<WarningsResponse>>
}
