package cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model

/**
 * Used with grant type refresh_token; callers supply only the refresh token, the rest default.
 */
data class StudyAccessTokenRequest(
    val grantType: String = "refresh_token",
    val clientId: String = "android",
    val clientSecret: String = "YOUR_CLIENT_SECRET",
    val refreshToken: String
) {
    // The form field's name, under which the token interceptor and repository read it.
    val refresh_token: String
        get() = refreshToken
}
