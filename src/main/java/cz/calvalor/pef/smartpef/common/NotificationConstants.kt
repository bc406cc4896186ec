/*
 * Names shared by timetable notifications, kept as constants so every sender and reader uses
 * identical strings.
 */
package cz.calvalor.pef.smartpef.common

object NotificationConstants {
    const val TIMETABLE_TAG = "timetable_notification"
    const val NOTIFICATION_COLOR = "notification_color"
    const val NOTIFICATION_TEXT = "notification_text"
    const val NOTIFICATION_TITLE = "notification_title"
    const val NOTIFICATION_CLASS = "notification_class"
    const val NOTIFICATION_TAG = "notification_tag"
}
