/*
 * Fetches one reservation by id, authorised with an access token from an earlier token request.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

/**
 * tokenResult must be a CommunicationResult.Success; any other variant makes the cast throw
 * ClassCastException.
 */
suspend fun ReservationsViewModel.getReservationResult(tokenResult: CommunicationResult<StudyAccessTokenResponse>, id: String) = this.remoteRepository.getReservation(
    UserIdentificationUtil.getAccessTokenAuthHeader((tokenResult as CommunicationResult.Success).data),
    id
)
