/*
 * Defines the suspend operations the reservation screens use against the server: list all
 * reservations, fetch one, update, cancel, create from a form, and create from a QR-code
 * assignment. Each call takes the caller's access token, plus an id or a request body where
 * needed. Each result is wrapped in CommunicationResult. Update and cancel yield a string, while
 * both create calls yield a ReservationPostResponse, even though the matching StudyReservationsAPI
 * endpoints return a plain string body.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationPostResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationQRRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationRequestUpdate
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse

interface IStudyReservationsRemoteRepository {
    suspend fun getReservations(accessToken: String): CommunicationResult<List<ReservationResponse>>

    suspend fun getReservation(accessToken: String, id:String): CommunicationResult<ReservationResponse>

    suspend fun updateReservation(accessToken: String, id: String , reservation: ReservationRequestUpdate): CommunicationResult<String>

    suspend fun cancelReservation(accessToken: String, id: String): CommunicationResult<String>

    suspend fun createReservation(accessToken: String, reservation: ReservationRequest): CommunicationResult<ReservationPostResponse>

    suspend fun createReservationByQRCode(
        accessToken: String,
        reservation: ReservationQRRequest
    ): CommunicationResult<ReservationPostResponse>;
}
