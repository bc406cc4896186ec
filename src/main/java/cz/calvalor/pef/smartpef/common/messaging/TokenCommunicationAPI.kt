/*
 * Declares the Retrofit endpoints for device token registration. The access token goes in the
 * Authorization header, both posts send a TokenRequest body, and deletion puts the token in the
 * URL path.
 */
package cz.calvalor.pef.smartpef.common.messaging

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TokenCommunicationAPI {

    @POST("devices/")
    suspend fun sendToken(@Header("Authorization") auth: String, @Body token: TokenRequest): Response<String>

    @DELETE("devices/{token}/")
    suspend fun deleteToken(@Header("Authorization") auth: String, @Path("token") token: String):  Response<String>

    @POST("emergency/devices/")
    suspend fun sendTokenEmergency(@Header("Authorization") auth: String, @Body token: TokenRequest): Response<String>

}
