package cz.calvalor.pef.smartpef.modules.absolvents.communication.auth

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The graduates' sign-in realm's token endpoint (on RetrofitConnection.absolventsAuthRetrofit):
 * the password grant gives a refresh token, the refresh_token grant an access token.
 */
interface AbsolventsAuthAPI {

    @FormUrlEncoded
    @POST("token")
    suspend fun getRefreshToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<AbsolventsRefreshTokenResponse>

    @FormUrlEncoded
    @POST("token")
    suspend fun getAccessToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("refresh_token") refreshToken: String
    ): Response<AbsolventsAccessTokenResponse>
}
