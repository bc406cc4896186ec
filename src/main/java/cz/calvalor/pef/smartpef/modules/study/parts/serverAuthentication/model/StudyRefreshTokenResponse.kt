/*
 * Holds the refresh token that Gson maps from the JSON field refresh_token.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model

import com.google.gson.annotations.SerializedName

data class StudyRefreshTokenResponse(
    @SerializedName("refresh_token")
    val refreshToken: String
)
