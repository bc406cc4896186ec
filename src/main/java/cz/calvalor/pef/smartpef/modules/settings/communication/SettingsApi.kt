/*
 * Declares the Retrofit endpoints for the user's notification settings; reading and updating use
 * the same relative path and differ only by HTTP method.
 */
package cz.calvalor.pef.smartpef.modules.settings.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.modules.settings.data.UserNotificationsRequest
import cz.calvalor.pef.smartpef.modules.settings.data.UserNotificationsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT

interface SettingsApi {
    /**
     * The header value is sent exactly as passed, so the caller must supply the whole
     * Authorization string.
     */
    @GET("mobile_user/")
    suspend fun getUserNotifications(
        @Header("Authorization") auth: String,
    ): Response<ResponseContent<UserNotificationsResponse>>

    @PUT("mobile_user/")
    suspend fun updateUserNotifications(
        @Header("Authorization") auth: String,
        @Body userNotificationsRequest: UserNotificationsRequest
    ): Response<ResponseContent<UserNotificationsResponse>>
}
