/*
 * Named HTTP status codes for an expired access token and an expired refresh token.
 */
package cz.calvalor.pef.smartpef.compose.login

object AuthResultCode {
    const val ACCESS_TOKEN_EXPIRED = 401
    const val REFRESH_TOKEN_EXPIRED = 400
}
