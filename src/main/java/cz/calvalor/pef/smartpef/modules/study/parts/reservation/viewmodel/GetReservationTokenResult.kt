/*
 * Requests a study access token from the auth repository by exchanging the view model's stored
 * refresh token.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel

import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest

suspend fun ReservationsViewModel.getReservationTokenResult() = this.authRepository.getStudyAuthAccessTokenResponse(
    StudyAccessTokenRequest(
        refreshToken = this.refreshToken
    )
)
