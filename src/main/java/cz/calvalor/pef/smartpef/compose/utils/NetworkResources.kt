/*
 * Runs a suspending Retrofit call and turns the outcome into a CommunicationResult. That result is
 * Success with the unwrapped body, Error with the HTTP code and a message, or Exception for
 * anything thrown. Both functions follow this same flow. They differ only in which body field they
 * unwrap: content for a single object, result for a list. Coroutine callers get every failure back
 * as a value and need no try block.
 */
package cz.calvalor.pef.smartpef.compose.utils

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import retrofit2.Response

object NetworkResources {

    // The following 2 functions, only differ in generic object and body parsing
    suspend fun <T : Any> getCommunicationResult(
        apiCall: suspend () -> Response<ResponseContent<T>>
    ): CommunicationResult<T> {
        return try {
            val response = apiCall()

            // isSuccessful is true for HTTP codes 200 through 299.
            if (response.isSuccessful) {
                val responseBodyValue = response.body()?.content

                // A 2xx response whose body or content is null, such as a 204, is still reported
                // as Error with that 2xx code.
                if (responseBodyValue != null) {
                    CommunicationResult.Success(responseBodyValue)
                } else {
                    CommunicationResult.Error(
                        CommunicationError(
                            code = response.code(),
                            message = response.errorBody()?.string() ?: response.message()
                        )
                    )
                }
            } else {
                // For a non-2xx response, the error body text is the message, falling back to the
                // HTTP reason phrase when there is no error body.
                CommunicationResult.Error(
                    CommunicationError(
                        code = response.code(),
                        message = response.errorBody()?.string() ?: response.message()
                    )
                )
            }
        } catch (e: Exception) {
            // Network failures and body parsing failures thrown by apiCall both end up here rather
            // than propagating.
            CommunicationResult.Exception(e)
        }
    }

    suspend fun <T : Any> getCommunicationResultList(
        apiCall: suspend () -> Response<ResponseList<T>>
    ): CommunicationResult<List<T>> {
        return try {
            val response = apiCall()

            if (response.isSuccessful) {
                // Same as above, except that the list comes from the body's result field.
                val responseBodyValue = response.body()?.result

                if (responseBodyValue != null) {
                    CommunicationResult.Success(responseBodyValue)
                } else {
                    CommunicationResult.Error(
                        CommunicationError(
                            code = response.code(),
                            message = response.errorBody()?.string() ?: response.message()
                        )
                    )
                }
            } else {
                CommunicationResult.Error(
                    CommunicationError(
                        code = response.code(),
                        message = response.errorBody()?.string() ?: response.message()
                    )
                )
            }
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }
}
