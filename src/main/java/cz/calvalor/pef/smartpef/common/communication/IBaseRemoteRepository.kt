/*
 * Default methods that any repository implementing this interface can use to turn a Retrofit call
 * into a CommunicationResult. Each method invokes the given suspend call once and then maps the
 * outcome. A non-2xx response becomes Error with its status code and error body text, and so does
 * a 2xx response whose payload is null. A non-null payload becomes Success. Any Exception thrown
 * by the call or by body decoding becomes Exception. The variants differ only in where the payload
 * sits: ResponseContent.content, ResponseList.result, or the whole body.
 */
package cz.calvalor.pef.smartpef.common.communication

import retrofit2.Response

interface IBaseRemoteRepository {


    /**
     * Unwraps the content field of ResponseContent. A 200 reply of {"content": null}, or one with
     * no body at all, becomes Error(200, …) rather than Success.
     */
    suspend fun <T> getCommunicationResult(apiCall: suspend () -> Response<ResponseContent<T>>): CommunicationResult<T> {
        try {
            val response = apiCall()

            return if (response.isSuccessful) {
                // Retrofit leaves errorBody null on successful responses, so the Error built here
                // for a null payload normally carries a null message; the same holds in the next
                // three variants.
                val data  = response.body()?.content

                when(data) {
                    null -> {
                        return CommunicationResult.Error(
                            error = CommunicationError(
                                code = response.code(),
                                message = response.errorBody()?.string()
                            )
                        )
                    }
                    else -> {
                        CommunicationResult.Success(
                            data = data
                        )
                    }
                }
            } else {
                CommunicationResult.Error(
                    error = CommunicationError(
                        code = response.code(),
                        message = response.errorBody()?.string()
                    )
                )
            }
        }
        catch (exception: Exception) {
            // Only Exception is caught, so Errors such as OutOfMemoryError still propagate. IO
            // failures and converter parse failures end up here.
            return CommunicationResult.Exception(
                exception = exception
            )
        }
    }

    /**
     * Unwraps the items list of ResponseList. {"items": []} is non-null and yields Success with an
     * empty list. A missing items key leaves result null and yields Error.
     */
    suspend fun <T> getCommunicationResultList(apiCall: suspend () -> Response<ResponseList<T>>): CommunicationResult<List<T>> {
        try {
            val response = apiCall()

            return if (response.isSuccessful) {
                val data = response.body()?.result

                when (data) {
                    null -> {
                        return CommunicationResult.Error(
                            error = CommunicationError(
                                code = response.code(),
                                message = response.errorBody()?.string()
                            )
                        )
                    }
                    else -> {
                        CommunicationResult.Success(
                            data = data
                        )
                    }
                }
            } else {
                CommunicationResult.Error(
                    error = CommunicationError(
                        code = response.code(),
                        message = response.errorBody()?.string()
                    )
                )
            }
        }
        catch (exception: Exception) {
            return CommunicationResult.Exception(
                exception = exception
            )
        }
    }


    /**
     * For endpoints whose body is a bare JSON array. The decoded list itself is the payload, so
     * only an absent body yields Error.
     */
    suspend fun <T> getCommunicationResultListWithoutWrapperObject(apiCall: suspend () -> Response<List<T>>): CommunicationResult<List<T>> {
        try {
            val response = apiCall()

            return if (response.isSuccessful) {
                val data = response.body()

                when(data) {
                    null -> {
                        return CommunicationResult.Error(
                            error = CommunicationError(
                                code = response.code(),
                                message = response.errorBody()?.string()
                            )
                        )
                    }
                    else -> {
                        CommunicationResult.Success(
                            data = data
                        )
                    }
                }
            } else {
                CommunicationResult.Error(
                    error = CommunicationError(
                        code = response.code(),
                        message = response.errorBody()?.string()
                    )
                )
            }
        }
        catch (exception: Exception) {
            return CommunicationResult.Exception(
                exception = exception
            )
        }
    }

    /**
     * Returns the whole decoded body with no unwrapping. A successful response with no body, such
     * as a 204, gives Error.
     */
    suspend fun <T> getCommunicationResultWithoutContent(apiCall: suspend () -> Response<T>): CommunicationResult<T> {
        try {
            val response = apiCall()

            return if (response.isSuccessful) {
                val data  = response.body()

                when(data) {
                    null -> {
                        return CommunicationResult.Error(
                            error = CommunicationError(
                                code = response.code(),
                                message = response.errorBody()?.string()
                            )
                        )
                    }
                    else -> {
                        CommunicationResult.Success(
                            data = data
                        )
                    }
                }
            } else {
                CommunicationResult.Error(
                    error = CommunicationError(
                        code = response.code(),
                        message = response.errorBody()?.string()
                    )
                )
            }
        }
        catch (exception: Exception) {
            return CommunicationResult.Exception(
                exception = exception
            )
        }
    }

    /**
     * Like the other variants, this one reads the error body text, a stream that can be read only
     * once; "Unknown error" is used when there is no error body.
     */
    suspend fun <T> getCommunicationResultWithoutWrapperObject(apiCall: suspend () -> Response<T>): CommunicationResult<T> {
        try {
            val response = apiCall()

            return if (response.isSuccessful) {
                val data = response.body()
                when (data) {
                    null -> {
                        // Unlike the other variants, a missing body gets the fixed message "Empty
                        // response body" instead of reading errorBody.
                        CommunicationResult.Error(
                            error = CommunicationError(
                                code = response.code(),
                                message = "Empty response body"
                            )
                        )
                    }
                    else -> {
                        CommunicationResult.Success(
                            data = data
                        )
                    }
                }
            } else {
                CommunicationResult.Error(
                    error = CommunicationError(
                        code = response.code(),
                        message = response.errorBody()?.string() ?: "Unknown error"
                    )
                )
            }
        }
        catch (exception: Exception) {
            return CommunicationResult.Exception(
                exception = exception
            )
        }
    }

}
