/*
 * Deletes the given token, authorised by the access token from an earlier token request.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

/**
 * The cast needs tokenResult to be a Success; any other variant throws ClassCastException.
 */
suspend fun ReservationsViewModel.logOutUserResult(tokenResult: CommunicationResult<StudyAccessTokenResponse>, token: String) = this.tokenRepository.deleteToken(
    UserIdentificationUtil.getAccessTokenAuthHeader((tokenResult as CommunicationResult.Success).data),
    token
)
