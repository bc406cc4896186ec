/*
 * Declares suspending remote calls that trade an access-token or refresh-token request for its
 * response, with each outcome wrapped in CommunicationResult.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.communication.auth

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult

interface IAbsolventsAuthRemoteRepository {

    suspend fun getAbsolventAuthAccessTokenResponse(
        absolventAccessTokenRequest: AbsolventsAccessTokenRequest
    ): CommunicationResult<AbsolventsAccessTokenResponse>

    suspend fun getAbsolventAuthRefreshTokenResponse(
        absolventRefreshTokenRequest: AbsolventsRefreshTokenRequest
    ): CommunicationResult<AbsolventsRefreshTokenResponse>
}
