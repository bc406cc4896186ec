/*
 * Wraps EmergencyApi calls that send an emergency report, list reports and fetch user info, and
 * turns each network response into a CommunicationResult. sendMessage and getUserInfo pass a
 * lambda over the API call to getCommunicationResult. getAllMessages does the same conversion
 * inline. The access token is passed unchanged to every API call, and the injected API is the only
 * state held.
 */
package cz.calvalor.pef.smartpef.modules.emergency.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportListOfResponses
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportRequest
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportResponse
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class EmergencyRemoteRepositoryImpl(private val emergencyAPI: EmergencyApi) :
    EmergencyRemoteRepository {

    override suspend fun sendMessage(accessToken: String, report: EmergencyReportRequest): CommunicationResult<EmergencyReportResponse> {
        return getCommunicationResult { emergencyAPI.sendMessage(accessToken, report) }
    }

    override suspend fun getAllMessages(accessToken: String): CommunicationResult<EmergencyReportListOfResponses> {
        var response: Response<EmergencyReportListOfResponses>
        try {
            // The request runs on Dispatchers.IO. Any exception it throws, such as a network
            // failure, is returned as CommunicationResult.Exception instead of escaping the
            // suspend function.
            response = withContext(Dispatchers.IO) {
                emergencyAPI.getAllMessages(accessToken)
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }

        // A second try covers reading the response, because errorBody()?.string() reads the body
        // stream and can throw an IOException.
        try {
            if (response.isSuccessful) {
                val results = response.body()
                // A 2xx response with a null body, for example a 204, becomes an Error carrying
                // that status code rather than a Success.
                if (results != null) {
                    return CommunicationResult.Success(results)
                } else {
                    return CommunicationResult.Error(
                        CommunicationError(
                            response.code(),
                            "${response.errorBody()}"
                        )
                    )
                }
            } else {
                // For a non-2xx status, the error carries the HTTP code and the text of
                // errorBody().
                return CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        "${response.errorBody()?.string()}"
                    )
                )
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }

    override suspend fun getUserInfo(accessToken: String): CommunicationResult<UserInfo> {
        return getCommunicationResult {
            emergencyAPI.getUserInfo(accessToken)
        }
    }
}
