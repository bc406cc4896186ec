/*
 * Bundles the fields that exchange a refresh token for an access token, with the grant and client
 * fields defaulted.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.communication.auth

data class AbsolventsAccessTokenRequest(
    val grantType: String = "refresh_token",
    val clientId: String = "android",
    val clientSecret: String = "CLIENT_SECRET_PLACEHOLDER",
    val refresh_token: String,
)
