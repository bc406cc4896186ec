/*
 * Sends a QR-code reservation request to the remote repository, authorised with the access token
 * from an earlier token request.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationQRRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

/**
 * tokenResult must be a Success, or the cast throws ClassCastException; the reservation is
 * forwarded as given.
 */
suspend fun ReservationsViewModel.sendQRCodeResult(tokenResult: CommunicationResult<StudyAccessTokenResponse>, reservation: ReservationQRRequest) = this.remoteRepository.createReservationByQRCode(
    UserIdentificationUtil.getAccessTokenAuthHeader((tokenResult as CommunicationResult.Success).data),
    reservation
)
