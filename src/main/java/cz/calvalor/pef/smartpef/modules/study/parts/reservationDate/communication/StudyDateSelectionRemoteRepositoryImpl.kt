/*
 * Wraps the reservation-date HTTP endpoints and turns each reply into a CommunicationResult. Every
 * method makes its call on the IO dispatcher and works through the same three outcomes. A thrown
 * call becomes Exception. A successful reply with a payload becomes Success. Any other reply
 * becomes Error with the status code and error body. The only state is the API proxy, so the
 * methods need no call order.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.study.parts.openhours.StudyOpenHoursResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.RestrictionPauseItem
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.AssistantPausesRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlotsRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlotsResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.StudyClosedHoursRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StudyDateSelectionRemoteRepositoryImpl: StudyDateSelectionRemoteRepository {

    /**
     * Built once per repository instance from the shared RetrofitConnection.retrofit, and every
     * method below calls through this one proxy.
     */
    private val studyDateSelectionAPI: StudyDateSelectionAPI = RetrofitConnection.
    retrofit.create(StudyDateSelectionAPI::class.java)

    override suspend fun getRestrictions(
        accessToken: String,
        wantedDay: StudyClosedHoursRequest
    ): CommunicationResult<List<RestrictionPauseItem.StudyClosedHoursResponse>> {
        // A throw from the request itself, such as a network failure, returns Exception at once,
        // so the code below only handles a reply that was received.
        val response = try {
            // Runs the request on the IO dispatcher, so the caller's dispatcher, which may be the
            // main one, does not do the network work.
            withContext(Dispatchers.IO) {
                studyDateSelectionAPI.getRestrictions(accessToken, wantedDay)
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }

        // This second try exists because errorBody()?.string() reads the body stream and can
        // throw; such a failure also becomes Exception instead of leaking out.
        return try {
            if (response.isSuccessful) {
                // A success status alone is not enough, because a missing body or null result
                // still gives Error. For example, a 200 reply without result gives Error(200,
                // null), since Retrofit's errorBody() is null on successful replies.
                response.body()?.result?.let {
                    CommunicationResult.Success(it)
                } ?: CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            } else {
                // A non-2xx status, for example 404, becomes Error(404, text of the error body),
                // and that text is read once here.
                CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            }
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }

    /**
     * Follows the same steps as getRestrictions; only the request object and the list element type
     * differ.
     */
    override suspend fun getFreeTimeSlots(
        accessToken: String,
        freeTimeSlotsRequest: FreeTimeSlotsRequest
    ): CommunicationResult<List<FreeTimeSlotsResponse>> {
        val response = try {
            withContext(Dispatchers.IO) {
                studyDateSelectionAPI.getFreeTimeSlots(accessToken, freeTimeSlotsRequest)
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }

        return try {
            if (response.isSuccessful) {
                response.body()?.result?.let {
                    CommunicationResult.Success(it)
                } ?: CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            } else {
                CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            }
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }

    /**
     * Delegates to the API's getPauses method, with the same handling of exceptions, missing
     * results and error statuses as the methods above.
     */
    override suspend fun getAssistantPauses(
        accessToken: String,
        wantedDay: AssistantPausesRequest
    ): CommunicationResult<List<RestrictionPauseItem.AssistantPausesResponse>> {
        val response = try {
            withContext(Dispatchers.IO) {
                // The repository method name differs from the API method it calls; callers of this
                // repository only see getAssistantPauses.
                studyDateSelectionAPI.getPauses(accessToken, wantedDay)
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }

        return try {
            if (response.isSuccessful) {
                response.body()?.result?.let {
                    CommunicationResult.Success(it)
                } ?: CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            } else {
                CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            }
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }

    /**
     * Sends only the access token with no request body, and returns the whole result list on
     * success.
     */
    override suspend fun getAllOpenHours(
        accessToken: String
    ): CommunicationResult<List<StudyOpenHoursResponse>> {
        val response = try {
            withContext(Dispatchers.IO) {
                studyDateSelectionAPI.getAllOpenHours(accessToken)
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }

        return try {
            if (response.isSuccessful) {
                response.body()?.result?.let {
                    CommunicationResult.Success(it)
                } ?: CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            } else {
                CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            }
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }

    /**
     * Returns a single StudyOpenHoursResponse for the given id rather than a list.
     */
    override suspend fun getOpenHours(
        accessToken: String,
        id: Int
    ): CommunicationResult<StudyOpenHoursResponse> {
        val response = try {
            withContext(Dispatchers.IO) {
                studyDateSelectionAPI.getOpenHours(accessToken, id)
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }

        return try {
            if (response.isSuccessful) {
                // Unlike the list endpoints, this method takes its payload from content instead of
                // result; a null content still becomes Error with the reply's code.
                response.body()?.content?.let {
                    CommunicationResult.Success(it)
                } ?: CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            } else {
                CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            }
        } catch (e: Exception) {
            // Reached only when building the Error throws, which means reading the error body
            // failed after the reply had arrived.
            CommunicationResult.Exception(e)
        }
    }

}
