/*
 * Defines the five notification options the settings screen can show, each a fixed Notification
 * instance. Each entry pairs its title and description string resources with a topic string.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.notifications.model

import cz.calvalor.pef.smartpef.R

/**
 * A singleton, so every caller reads the same five instances.
 */
object NotificationRowsData {

    /**
     * The topic value does not match the property name. isBackend stays at its default of false,
     * as it does for faq.
     */
    val events = Notification(
        title = R.string.notification_events_title,
        description = R.string.notification_events_desc,
        topic = "settings_main_timetable_notifications"
    )

    /**
     * News, warnings and reservation set isBackend to true. Events and faq leave it false.
     */
    val news = Notification(
        title = R.string.notification_news_title,
        description = R.string.notification_news_desc,
        topic = "news",
        isBackend = true
    )

    val warnings = Notification(
        title = R.string.notification_messages_title,
        description = R.string.notification_messages_desc,
        topic = "warnings",
        isBackend = true
    )

    /**
     * The topic value does not match the property name here either.
     */
    val reservation = Notification(
        title = R.string.notification_reservation_title,
        description = R.string.notification_reservation_desc,
        topic = "settings_main_study_notifications",
        isBackend = true
    )

    val faq = Notification(
        title = R.string.notification_faq_title,
        description = R.string.notification_faq_desc,
        topic = "faqNews"
    )


}
