/*
 * Retries a request once with a refreshed graduate-realm access token when its response reports an
 * expired token. intercept lets the request through; on that status code it takes a fair lock and
 * calls getNewAccessToken. That method sends the stored refresh token to the token endpoint and
 * saves the new access token. The request is then reissued with a Bearer header.
 */
package cz.calvalor.pef.smartpef.common.communication.interceptor

import android.content.Context
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.compose.login.AuthResultCode
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAuthAPI
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthAbsolventTokenInterceptor(
    private val appContext: Context,
) : Interceptor {

    private val authAPI = RetrofitConnection.absolventsAuthRetrofit.create(AbsolventsAuthAPI::class.java)

    /**
     * A fair lock, so threads that hit an expired token queue in arrival order and refresh one at
     * a time.
     */
    private val reentrantLock = ReentrantLock(true)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // On 401 refresh the access token and retry the request once
        if (response.code == AuthResultCode.ACCESS_TOKEN_EXPIRED) {
            reentrantLock.lock()
            val newAccessToken = getNewAccessToken()
            if (newAccessToken != null) {
                val newRequest = request.newBuilder()
                    .header("Authorization", "Bearer $newAccessToken")
                    .build()
                reentrantLock.unlock()
                // OkHttp needs the earlier response closed before proceed is called again in the
                // same chain.
                response.close()
                response = chain.proceed(newRequest)
            } else {
                // The refresh failed, so the original expired-token response is returned to the
                // caller.
                reentrantLock.unlock()
            }
        }
        return response
    }

    private fun getNewAccessToken(): String? = runBlocking {
        return@runBlocking try {
            // A missing refresh token throws here. The catch below turns that, like any network or
            // HTTP failure, into null.
            val refreshToken = SharedPreferencesManager.getAbsolventRefreshToken(appContext)!!
            val request = AbsolventsAccessTokenRequest(refresh_token = refreshToken)
            val response = authAPI.getAccessToken(
                request.grantType,
                request.clientId,
                request.clientSecret,
                request.refresh_token
            )
            if (response.isSuccessful) {
                val resp = response.body()
                if (resp != null) {
                    SharedPreferencesManager.setAbsolventAccessToken(appContext, resp.accessToken)
                    resp.accessToken
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
