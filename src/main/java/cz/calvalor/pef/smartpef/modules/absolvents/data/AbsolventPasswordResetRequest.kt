/*
 * Password reset request data: the email to reset plus a mobile apps secret key.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.data

data class AbsolventPasswordResetRequest(
    val email: String,
    val mobileAppsSecretKey: String = "YOUR_MOBILE_APPS_SECRET_KEY"
)
