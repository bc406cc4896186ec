/*
 * Gson maps the reply's access_token JSON key onto accessToken.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.communication.auth

import com.google.gson.annotations.SerializedName

data class AbsolventsAccessTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
)
