/*
 * Loads the reservation list, authorised with the access token from an earlier token request.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

/**
 * Unlike the other functions here, this one declares its return type; tokenResult must be a
 * Success, or the cast throws ClassCastException.
 */
suspend fun ReservationsViewModel.syncStudyModuleResult(tokenResult: CommunicationResult<StudyAccessTokenResponse>): CommunicationResult<List<ReservationResponse>> =
    this.remoteRepository.getReservations(UserIdentificationUtil.getAccessTokenAuthHeader((tokenResult as CommunicationResult.Success).data))
