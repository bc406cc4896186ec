/*
 * Backs SettingsRemoteRepository with SettingsApi. Each method forwards its arguments unchanged to
 * the matching endpoint and hands that call as a lambda to getCommunicationResult, which produces
 * the CommunicationResult.
 */
package cz.calvalor.pef.smartpef.modules.settings.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.settings.data.UserNotificationsRequest
import cz.calvalor.pef.smartpef.modules.settings.data.UserNotificationsResponse

class SettingsRemoteRepositoryImpl(private val settingsApi: SettingsApi): SettingsRemoteRepository {
    override suspend fun getUserNotifications(accessToken: String): CommunicationResult<UserNotificationsResponse>
    = getCommunicationResult { settingsApi.getUserNotifications(accessToken) }

    /**
     * The request body is passed through as given, and the reply uses the same response type as
     * the read.
     */
    override suspend fun updateUserNotifications(
        accessToken: String,
        userNotificationsRequest: UserNotificationsRequest
    )
    : CommunicationResult<UserNotificationsResponse>
    = getCommunicationResult { settingsApi.updateUserNotifications(accessToken, userNotificationsRequest) }
}
