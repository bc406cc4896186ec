/*
 * Wraps the Retrofit reservations API so each remote call runs on the IO dispatcher and returns a
 * CommunicationResult instead of throwing. Every method follows the same path: it calls the
 * endpoint with the access token, turns a usable successful response into Success, turns any other
 * response into Error with the HTTP code and a message, and turns a thrown exception into
 * Exception. The read calls unwrap a field of the typed body, the create calls parse the body as a
 * JSON object with Gson, and update and cancel only check the status. All calls share the one API
 * proxy built when the repository is constructed.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.communication

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationPostResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationQRRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationRequestUpdate
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.Path

class StudyReservationsRemoteRepositoryImpl: IStudyReservationsRemoteRepository {

    /**
     * The proxy is created once per repository instance from the shared retrofit object, so every
     * call goes through the same base configuration.
     */
    private val studyReservationsAPI = RetrofitConnection.retrofit
        .create(StudyReservationsAPI::class.java)

    override suspend fun getReservations(accessToken: String): CommunicationResult<List<ReservationResponse>> {
        try {
            val response =
                withContext(Dispatchers.IO) { studyReservationsAPI.getReservations(accessToken) }
            // Success needs a 2xx status, a body and a non-null result list; a 2xx response whose
            // body has no result falls through to Error carrying that 2xx code.
            if (response.isSuccessful && response.body() != null && response.body()!!.result != null)
                return CommunicationResult.Success(response.body()!!.result!!)
            // The message prefers the error body text and falls back to the HTTP status message
            // when there is no error body.
            return CommunicationResult.Error(CommunicationError(response.code(), response.errorBody()?.string() ?: response.message()))
        } catch (e: Exception) {
            // Network failures, and anything thrown while building the result, come back as
            // Exception instead of reaching the caller.
            return CommunicationResult.Exception(e)
        }
    }

    override suspend fun getReservation(
        accessToken: String,
        @Path("id") id: String
    ): CommunicationResult<ReservationResponse> {
        try {
            val response =
                withContext(Dispatchers.IO) { studyReservationsAPI.getReservation(accessToken, id) }
            // Unlike getReservations, the single reservation is read from the body's content
            // field, not from result.
            if (response.isSuccessful && response.body() != null && response.body()!!.content != null)
                return CommunicationResult.Success(response.body()!!.content!!)
            return CommunicationResult.Error(CommunicationError(response.code(), response.errorBody()?.string() ?: response.message()))
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }

    override suspend fun createReservation(
        accessToken: String,
        reservation: ReservationRequest
    ): CommunicationResult<ReservationPostResponse> {
        try {
            val response =
                withContext(Dispatchers.IO) {
                    studyReservationsAPI.createReservation(
                        accessToken, reservation
                    )
                }
            // Only the body's presence is checked here; a body that is not a JSON object, or one
            // without a content object, makes JSONObject or getJSONObject throw, and the catch
            // below reports that as Exception.
            if (response.isSuccessful && response.body() != null) {
                val gson = Gson()
                GsonBuilder().setPrettyPrinting().create()
                // The raw body is JSON; the created reservation sits in its "content" object
                val reservationPostResponse: ReservationPostResponse =
                    gson.fromJson(JSONObject(response.body()!!).getJSONObject("content").toString(),
                        ReservationPostResponse::class.java)
                return CommunicationResult.Success(reservationPostResponse)
            }
            return CommunicationResult.Error(CommunicationError(response.code(), response.errorBody()?.string() ?: response.message()))
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }

    override suspend fun createReservationByQRCode(
        accessToken: String,
        reservation: ReservationQRRequest
    ): CommunicationResult<ReservationPostResponse> {
        try {
            val response =
                withContext(Dispatchers.IO) {
                    studyReservationsAPI.createReservationByQRCode(
                        accessToken, reservation
                    )
                }
            // Parsing matches createReservation: the content object is turned back into a string
            // and deserialized into ReservationPostResponse.
            if (response.isSuccessful && response.body() != null) {
                val gson = Gson()
                GsonBuilder().setPrettyPrinting().create()
                val reservationPostResponse: ReservationPostResponse =
                    gson.fromJson(JSONObject(response.body()!!).getJSONObject("content").toString(),
                        ReservationPostResponse::class.java)
                return CommunicationResult.Success(reservationPostResponse)
            }
            return CommunicationResult.Error(CommunicationError(response.code(), response.errorBody()?.string() ?: response.message()))
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }

    override suspend fun updateReservation(
        accessToken: String,
        @Path("id") id: String,
        @Body reservation: ReservationRequestUpdate
    ): CommunicationResult<String> {
        try {
            val response =
                withContext(Dispatchers.IO) {
                    studyReservationsAPI.updateReservation(
                        accessToken,
                        id,
                        reservation
                    )
                }
            // Only the status decides the outcome; the response body is ignored and a fixed
            // "Successful" string is returned.
            if (response.isSuccessful)
                return CommunicationResult.Success("Successful")
            // The error body is interpolated into a string, so a missing error body gives the
            // literal text "null" rather than the status message used by the read and create
            // calls.
            return CommunicationResult.Error(CommunicationError(response.code(), "${response.errorBody()?.string()}"))
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }

    /**
     * Cancellation is a status-only call handled exactly like updateReservation, including the
     * same "Successful" value and the same error message handling.
     */
    override suspend fun cancelReservation(
        accessToken: String,
        @Path("id") id: String
    ): CommunicationResult<String> {
        try {
            val response =
                withContext(Dispatchers.IO) { studyReservationsAPI.cancelReservation(accessToken, id) }
            if (response.isSuccessful)
                return CommunicationResult.Success("Successful")
            return CommunicationResult.Error(CommunicationError(response.code(), "${response.errorBody()?.string()}"))
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }
}
