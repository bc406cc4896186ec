package cz.calvalor.pef.smartpef.modules.attendance.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.auth.AttendanceTokenResponse

/**
 * The refresh token must be obtained before access tokens. On a fresh install getRefreshToken must
 * succeed with credentials before getAccessToken has a saved token to use.
 */
interface IAttendanceAuthRepository: IBaseRemoteRepository {

    /**
     * Tries to use the saved refresh token to get a new Access Token from the Employee
     * Attendance API.
     *
     * If this Access Token is expired or the attempt fails for another reason, then
     * the [getRefreshToken] function should be called.
     *
     * @return [CommunicationResult] containing the DTO [AttendanceTokenResponse]
     * with a new Access Token, or the "error" payload from the API if the Refresh Token
     * expired
     */
    suspend fun getAccessToken(): CommunicationResult<AttendanceTokenResponse>

    /**
     * Uses the given username and password to acquire a new Refresh Token from
     * the Employee Attendance API.
     *
     * Refresh tokens live for very long, so you'd rarely have to call this function. It should happen
     * especially after the app is newly installed and there are no user creds stored in the app yet.
     *
     * Should fail if the username & password are invalid.
     *
     * @return [CommunicationResult] containing the DTO [AttendanceTokenResponse]
     * with a new Refresh (and Access) Token, or the "error" payload from the API
     */
    suspend fun getRefreshToken(
        username: String,
        password: String
    ): CommunicationResult<AttendanceTokenResponse>

    /**
     * This suspends, so even this yes/no check must run inside a coroutine.
     */
    suspend fun isUserLoggedIn(): Boolean
}
