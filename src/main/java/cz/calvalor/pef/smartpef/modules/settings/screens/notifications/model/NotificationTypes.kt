/*
 * Names five notification kinds, matching the NotificationRowsData entries by name.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.notifications.model

enum class NotificationTypes {
    EVENTS,
    NEWS,
    WARNINGS,
    RESERVATION,
    FAQ,
}
