/*
 * Calls the auth API for two token exchanges and wraps each outcome in CommunicationResult. The
 * first trades an email and password for a refresh token, and the second trades a refresh token
 * for an access token. Both methods pass the request's fields as separate arguments on the IO
 * dispatcher. They then map the response to Success, Error or Exception. No token is stored here,
 * so the caller carries the refresh token into the second request.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.communication.auth

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AbsolventsAuthRemoteRepositoryImpl: IAbsolventsAuthRemoteRepository {
    /**
     * Created once per repository from the shared absolventsAuthRetrofit, and reused by both
     * methods.
     */
    private val absolventsAuthAPI = RetrofitConnection.absolventsAuthRetrofit.create(
        AbsolventsAuthAPI::class.java)
    override suspend fun getAbsolventAuthRefreshTokenResponse(
        absolventRefreshTokenRequest: AbsolventsRefreshTokenRequest
    )
            : CommunicationResult<AbsolventsRefreshTokenResponse> {
        // Any exception thrown here but a cancellation, such as a network failure, becomes
        // CommunicationResult.Exception instead of propagating to the caller.
        try {
            // Runs the call on Dispatchers.IO so network work stays off the caller's dispatcher.
            // The request fields are passed in this exact order.
            val response = withContext(Dispatchers.IO) {
                absolventsAuthAPI.getRefreshToken(
                    absolventRefreshTokenRequest.grantType,
                    absolventRefreshTokenRequest.clientId,
                    absolventRefreshTokenRequest.clientSecret,
                    absolventRefreshTokenRequest.email,
                    absolventRefreshTokenRequest.password)
            }

            if (response.isSuccessful) {
                // A successful status with a null body still counts as a failure. It becomes Error
                // with the HTTP code and status message, for example 200 and its reason phrase.
                response.body()?.let { body ->
                    return CommunicationResult.Success(body)
                } ?: run {
                    return CommunicationResult.Error(CommunicationError(
                        response.code(), response.message()))
                }
            } else {
                // Responses with a status outside 2xx use the error body text as the message, not
                // the status phrase.
                return CommunicationResult.Error(CommunicationError(
                    response.code(), response.errorBody()?.string().toString()))
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so that it still reaches the coroutine instead of turning
            // into a result.
            if (ex is CancellationException) throw ex
            return CommunicationResult.Exception(ex)
        }
    }

    override suspend fun getAbsolventAuthAccessTokenResponse(
        absolventAccessTokenRequest: AbsolventsAccessTokenRequest
    ) : CommunicationResult<AbsolventsAccessTokenResponse> {
        // Uses the same mapping as the refresh token method: failures become Exception and
        // cancellation propagates.
        try {
            val response = withContext(Dispatchers.IO) {
                absolventsAuthAPI.getAccessToken(
                    absolventAccessTokenRequest.grantType,
                    absolventAccessTokenRequest.clientId,
                    absolventAccessTokenRequest.clientSecret,
                    absolventAccessTokenRequest.refresh_token)
            }
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    return CommunicationResult.Success(body)
                } ?: run {
                    return CommunicationResult.Error(CommunicationError(
                        response.code(), response.message()))
                }
            } else {
                return CommunicationResult.Error(CommunicationError(
                    response.code(), response.errorBody()?.string().toString()))
            }
        }  catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return CommunicationResult.Exception(ex)
        }
    }
}
