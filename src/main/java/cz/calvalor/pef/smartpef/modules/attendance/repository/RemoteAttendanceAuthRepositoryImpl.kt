/*
 * Handles attendance login against a remote API and keeps the token response and username in a
 * DataStore-backed repository. getRefreshToken logs in with credentials and stores the returned
 * tokens. getAccessToken and isUserLoggedIn both read the stored refresh token first and exchange
 * it through the API, so they depend on tokens saved by an earlier successful call.
 */
package cz.calvalor.pef.smartpef.modules.attendance.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.communication.AttendanceAuthApi
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.auth.AttendanceTokenResponse

class RemoteAttendanceAuthRepositoryImpl(
    val attendanceApi: AttendanceAuthApi,
    private val dataStoreRepository: DataStoreRepository
) : IAttendanceAuthRepository {
    override suspend fun getAccessToken(): CommunicationResult<AttendanceTokenResponse> {
        val response = dataStoreRepository.getAttendanceAuthToken()
        // If nothing is stored, or the stored response has no refresh token, this returns an Error
        // with code 401 and makes no network call.
        val refreshToken = response?.refresh_token
            ?: return CommunicationResult.Error(
                CommunicationError(401, "No refresh token found")
            )

        val result =
            getCommunicationResultWithoutWrapperObject<AttendanceTokenResponse> {
                attendanceApi.getAccessToken(
                    refresh_token = refreshToken
                )
            }

        // Only a Success overwrites the stored tokens, so an Error or Exception keeps the earlier
        // ones.
        if (result is CommunicationResult.Success) {
            dataStoreRepository.setAttendanceAuthToken(result.data)
        }

        return result
    }

    override suspend fun getRefreshToken(
        username: String,
        password: String
    ): CommunicationResult<AttendanceTokenResponse> {
        val result =
            getCommunicationResultWithoutWrapperObject<AttendanceTokenResponse> {
                attendanceApi.getRefreshToken(
                    username = username,
                    password = password
                )
            }

        if (result is CommunicationResult.Success) {
            dataStoreRepository.setAttendanceAuthToken(result.data)
            // The username is saved only after a successful login.
            dataStoreRepository.setAttendanceUsername(username)
        }
        return result
    }

    override suspend fun isUserLoggedIn(): Boolean {
        val response = dataStoreRepository.getAttendanceAuthToken() ?: return false
        // Login status comes from a live refresh attempt, and any Error or Exception counts as
        // logged out. Tokens returned here are not saved.
        return when (
            getCommunicationResultWithoutWrapperObject<AttendanceTokenResponse> {
                attendanceApi.getAccessToken(
                    refresh_token = response.refresh_token
                )
            }
        ) {
            is CommunicationResult.Error -> false
            is CommunicationResult.Exception -> false
            is CommunicationResult.Success -> true
        }
    }
}
