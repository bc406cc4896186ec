/*
 * Gson maps the refresh_token JSON key of the token reply onto refreshToken.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.communication.auth

import com.google.gson.annotations.SerializedName

data class AbsolventsRefreshTokenResponse(
    @SerializedName("refresh_token")
    val refreshToken: String,
)
