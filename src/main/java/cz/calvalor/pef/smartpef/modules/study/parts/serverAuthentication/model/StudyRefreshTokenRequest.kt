/*
 * Bundles email and password; the grant type defaults to password and the client id to android.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model

data class StudyRefreshTokenRequest(
    val grantType: String = "password",
    val clientId: String = "android",
    val clientSecret: String = "YOUR_CLIENT_SECRET",
    val email: String,
    val password: String
)
