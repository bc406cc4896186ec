/*
 * Puts notification-settings calls behind suspend functions that return a CommunicationResult
 * instead of a raw Retrofit response.
 */
package cz.calvalor.pef.smartpef.modules.settings.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.settings.data.UserNotificationsRequest
import cz.calvalor.pef.smartpef.modules.settings.data.UserNotificationsResponse

interface SettingsRemoteRepository: IBaseRemoteRepository {
    /**
     * SettingsRemoteRepositoryImpl passes the access token unchanged into the Authorization
     * header.
     */
    suspend fun getUserNotifications(accessToken: String) : CommunicationResult<UserNotificationsResponse>

    suspend fun updateUserNotifications(accessToken: String, userNotificationsRequest: UserNotificationsRequest) : CommunicationResult<UserNotificationsResponse>
}
