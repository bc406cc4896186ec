/*
 * Puts the emergency module's remote calls behind suspend functions that take an access token and
 * return CommunicationResult, matching the three EmergencyApi calls by name and payload types.
 */
package cz.calvalor.pef.smartpef.modules.emergency.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportListOfResponses
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportRequest
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportResponse
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.UserInfo

interface EmergencyRemoteRepository: IBaseRemoteRepository {
    //Ukazka dalsich volani pro zjsiteni user info
    suspend fun getUserInfo(accessToken: String): CommunicationResult<UserInfo>

    suspend fun sendMessage(accessToken: String, report: EmergencyReportRequest): CommunicationResult<EmergencyReportResponse>

    /**
     * The result carries the same list type the API returns directly, with no ResponseContent
     * layer.
     */
    suspend fun getAllMessages(accessToken: String): CommunicationResult<EmergencyReportListOfResponses>
}
