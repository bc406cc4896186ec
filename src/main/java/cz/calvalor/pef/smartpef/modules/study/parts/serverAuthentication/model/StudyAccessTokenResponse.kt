/*
 * Holds the access token that Gson reads from the JSON field access_token.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model

import com.google.gson.annotations.SerializedName

data class StudyAccessTokenResponse(
    @SerializedName("access_token")
    val accessToken: String
)
