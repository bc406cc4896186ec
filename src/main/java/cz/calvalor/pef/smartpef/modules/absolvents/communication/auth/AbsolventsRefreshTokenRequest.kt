/*
 * Bundles the email and password sent to obtain a refresh token, with the grant and client fields
 * defaulted.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.communication.auth

data class AbsolventsRefreshTokenRequest(
    val grantType: String = "password",
    val clientId: String = "android",
    val clientSecret: String = "CLIENT_SECRET_PLACEHOLDER",
    val email: String,
    val password: String,
)
