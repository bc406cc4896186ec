/*
 * Declares suspending calls that register, remove or emergency-register a device token with an
 * access token, each returning a CommunicationResult carrying Boolean.
 */
package cz.calvalor.pef.smartpef.common.messaging

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult

interface ITokenCommunicationRepository {

    suspend fun sendToken(accessToken: String, token: String): CommunicationResult<Boolean>

    suspend fun deleteToken(accessToken: String, token: String): CommunicationResult<Boolean>

    suspend fun sendTokenEmergency(accessToken: String, token: String): CommunicationResult<Boolean>
}
