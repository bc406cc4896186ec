/*
 * Holds the same three notification flags as the request, plus an xlogin string.
 */
package cz.calvalor.pef.smartpef.modules.settings.data

data class UserNotificationsResponse(
    val newsfeedNotificationsEnabled: Boolean,
    val studyDepartmentNotificationsEnabled: Boolean,
    val warningsNotificationsEnabled: Boolean,
    val xlogin: String
)
