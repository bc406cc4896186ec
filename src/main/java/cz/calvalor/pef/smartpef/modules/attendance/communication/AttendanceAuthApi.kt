/*
 * Declares two suspend Retrofit calls to one form-encoded token endpoint, a refresh-token grant
 * and a password grant, both parsed into AttendanceTokenResponse. Returning the raw Response
 * leaves status checks to the caller.
 */
package cz.calvalor.pef.smartpef.modules.attendance.communication

import cz.calvalor.pef.smartpef.modules.attendance.data.remote.auth.AttendanceTokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Token endpoint of the attendance sign-in realm (OpenID Connect, form-encoded grants).
 */
interface AttendanceAuthApi {

    @FormUrlEncoded
    @POST("token")
    suspend fun getAccessToken(
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = "android",
        @Field("refresh_token") refresh_token: String
    ): Response<AttendanceTokenResponse>

    /**
     * Defaults fill in the grant type and client id, so callers pass only the credentials.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun getRefreshToken(
        @Field("grant_type") grantType: String = "password",
        @Field("client_id") clientId: String = "android",
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<AttendanceTokenResponse>
}
