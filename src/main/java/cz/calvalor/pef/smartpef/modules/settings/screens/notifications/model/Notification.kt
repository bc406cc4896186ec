/*
 * Describes one notification option: title and description resource ids, topic, and backend flag.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.notifications.model

class Notification(
    val title: Int,
    val description: Int,
    val topic: String,
    val isBackend: Boolean = false
)
