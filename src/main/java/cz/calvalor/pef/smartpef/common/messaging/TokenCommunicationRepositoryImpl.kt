/*
 * Implements the token repository on top of the Retrofit API. Each method runs its request on the
 * IO dispatcher, then maps the Response into a CommunicationResult: a 2xx response gives
 * Success(true), a non-2xx response gives Error with the HTTP code and error text, and any thrown
 * Exception is returned wrapped rather than rethrown.
 */
package cz.calvalor.pef.smartpef.common.messaging

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenCommunicationRepositoryImpl : ITokenCommunicationRepository {

    /**
     * Created once per repository instance from the shared RetrofitConnection client.
     */
    private val tokenAPI = RetrofitConnection.retrofit.create(TokenCommunicationAPI::class.java)

    override suspend fun sendToken(accessToken: String, token: String): CommunicationResult<Boolean>  {
        return try {
            val response =
                withContext(Dispatchers.IO) {
                    tokenAPI.sendToken(accessToken,TokenRequest(token))
                }

            if (response.isSuccessful) {
                // Posts must return a body, so a 2xx response whose body is null is still reported
                // as Error with that code.
                if(response.body() != null)
                    CommunicationResult.Success(true)
                else
                    CommunicationResult.Error(CommunicationError(response.code(),"${response.errorBody()}"))
            } else {
                // The template turns a missing error body into the text "null" rather than
                // failing.
                CommunicationResult.Error(CommunicationError(response.code(),"${response.errorBody()?.string()}"))
            }
        } catch (e: Exception) {
            // Catches network and conversion failures thrown by the call and returns them instead
            // of propagating them.
            CommunicationResult.Exception(e)
        }
    }

    override suspend fun deleteToken(accessToken: String, token: String): CommunicationResult<Boolean> {
        return try {
            val response =
                withContext(Dispatchers.IO) {
                    tokenAPI.deleteToken(accessToken,token)
                }

            // Unlike the posts, deletion ignores the body, so any 2xx response counts as Success.
            if (response.isSuccessful) {
                CommunicationResult.Success(true)
            } else {
                CommunicationResult.Error(CommunicationError(response.code(), "${response.errorBody()?.string()}"))
            }
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }

    /**
     * Follows the same flow and body check as sendToken but targets the emergency endpoint.
     */
    override suspend fun sendTokenEmergency(accessToken: String, token: String): CommunicationResult<Boolean> {
        return try {
            val response =
                withContext(Dispatchers.IO) {
                    tokenAPI.sendTokenEmergency(accessToken,TokenRequest(token))
                }

            if (response.isSuccessful) {
                if(response.body() != null)
                    CommunicationResult.Success(true)
                else
                    CommunicationResult.Error(CommunicationError(response.code(),"${response.errorBody()}"))
            } else {
                CommunicationResult.Error(CommunicationError(response.code(),"${response.errorBody()?.string()}"))
            }
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }

}
