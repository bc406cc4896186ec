/*
 * Carries three on/off flags for newsfeed, study department and warnings notifications.
 */
package cz.calvalor.pef.smartpef.modules.settings.data

data class UserNotificationsRequest (
    val newsfeedNotificationsEnabled: Boolean,
    val studyDepartmentNotificationsEnabled: Boolean,
    val warningsNotificationsEnabled: Boolean

)
