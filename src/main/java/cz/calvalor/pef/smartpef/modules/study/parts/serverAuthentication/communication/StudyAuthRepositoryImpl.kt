/*
 * Performs the password-grant call and folds its outcome into one CommunicationResult. The result
 * is Success with the body, Error with the status code and error text, or Exception for anything
 * thrown.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyRefreshTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyRefreshTokenResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The student login: the password grant for a refresh token, and (inherited) the access token
 * for a refresh token. Every outcome but a cancellation comes back as a CommunicationResult.
 */
class StudyAuthRepositoryImpl : StudyAuthRemoteRepositoryImpl() {

    suspend fun getStudyAuthRefreshTokenResponse(
        studyRefreshTokenRequest: StudyRefreshTokenRequest
    ): CommunicationResult<StudyRefreshTokenResponse> {
        try {
            // The Retrofit call runs on the IO dispatcher, and its result is read back on the
            // caller's context.
            val response = withContext(Dispatchers.IO) {
                studyAuthAPI.getRefreshToken(
                    studyRefreshTokenRequest.grantType,
                    studyRefreshTokenRequest.clientId,
                    studyRefreshTokenRequest.clientSecret,
                    studyRefreshTokenRequest.email,
                    studyRefreshTokenRequest.password
                )
            }
            val body = response.body()
            // Success needs both a 2xx status and a body. A 200 with an empty body becomes
            // Error(200, null), because errorBody is null for successful responses. A 401 becomes
            // Error(401, the server's error text).
            return if (response.isSuccessful && body != null) {
                CommunicationResult.Success(body)
            } else {
                CommunicationResult.Error(
                    CommunicationError(response.code(), response.errorBody()?.string())
                )
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops; turning it into a
            // result would keep the caller running after it was cancelled.
            if (ex is CancellationException) throw ex
            return CommunicationResult.Exception(ex)
        }
    }
}
