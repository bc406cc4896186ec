/*
 * Performs the study access token request on the IO dispatcher and maps the Retrofit response to a
 * CommunicationResult. A 2xx response with a body becomes Success. A non-2xx response, or a 2xx
 * response without a body, becomes Error carrying the HTTP code and the error body text. Other
 * exceptions become Exception.
 */
package cz.calvalor.pef.smartpef.modules.study.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthAPI
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches study access tokens and turns every outcome but a cancellation into a
 * CommunicationResult instead of throwing.
 */
open class StudyAuthRemoteRepositoryImpl {

    /**
     * Created once per instance from the shared auth Retrofit. It is protected so subclasses can
     * reuse it.
     */
    protected val studyAuthAPI: StudyAuthAPI =
        RetrofitConnection.authRetrofit.create(StudyAuthAPI::class.java)

    /**
     * Requests a new access token using the refresh token from the request.
     */
    suspend fun getStudyAuthAccessTokenResponse(
        studyAccessTokenRequest: StudyAccessTokenRequest
    ): CommunicationResult<StudyAccessTokenResponse> {

        try {
            // Runs the call on Dispatchers.IO, and the caller resumes in its own context with the
            // response.
            val response = withContext(Dispatchers.IO) {
                studyAuthAPI.getAccessToken(
                    studyAccessTokenRequest.grantType,
                    studyAccessTokenRequest.clientId,
                    studyAccessTokenRequest.clientSecret,
                    studyAccessTokenRequest.refresh_token
                )
            }

            if (response.isSuccessful) {
                val body = response.body()
                // A successful status with a null body, for example 204, is still reported as an
                // Error with that status code.
                if (body != null) {
                    return CommunicationResult.Success(body)
                } else {
                    return CommunicationResult.Error(
                        CommunicationError(
                            response.code(),
                            response.errorBody()?.string()
                        )
                    )
                }
            } else {
                return CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates to the
            // caller instead of being wrapped as a result.
            if (ex is CancellationException) throw ex
            // Any other exception from the call, such as a network failure, is returned as a result
            // instead of propagating.
            return CommunicationResult.Exception(ex)
        }
    }
}
