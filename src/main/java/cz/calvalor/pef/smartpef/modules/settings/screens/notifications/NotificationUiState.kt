/*
 * Holds the notification settings screen state: a Compose-observable map from each
 * NotificationTypes value to its Notification row data, one enabled flag per type, login status
 * and snackbar visibility. Updates go through copy(), which keeps the same map object while the
 * flags change.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.notifications

import androidx.compose.runtime.mutableStateMapOf
import cz.calvalor.pef.smartpef.modules.settings.screens.notifications.model.Notification
import cz.calvalor.pef.smartpef.modules.settings.screens.notifications.model.NotificationRowsData
import cz.calvalor.pef.smartpef.modules.settings.screens.notifications.model.NotificationTypes

data class NotificationUiState(
    val notifications: MutableMap<NotificationTypes, Notification> = mutableStateMapOf(
        NotificationTypes.EVENTS to NotificationRowsData.events,
        NotificationTypes.NEWS to NotificationRowsData.news,
        NotificationTypes.WARNINGS to NotificationRowsData.warnings,
        NotificationTypes.RESERVATION to NotificationRowsData.reservation,
        NotificationTypes.FAQ to NotificationRowsData.faq,
    ),
    val warningsNotificationIsEnabled: Boolean = false,
    val FAQNotificationIsEnabled: Boolean = false,
    val reservationsNotificationIsEnabled: Boolean = false,
    val eventsNotificationIsEnabled: Boolean = false,
    val newsNotificationIsEnabled: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val showSnackBar: Boolean = false,
)
