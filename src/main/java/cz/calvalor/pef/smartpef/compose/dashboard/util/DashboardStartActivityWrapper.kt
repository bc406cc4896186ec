/*
 * Opens an activity with an "isAuthenticated" extra that depends on the stored study refresh
 * token. With no token, the activity starts at once as unauthenticated. Otherwise a coroutine
 * exchanges the token through the auth repository on the IO dispatcher, then starts the activity
 * back on the main dispatcher. Only a REFRESH_TOKEN_EXPIRED error clears the stored token and
 * XName and opens the activity unauthenticated.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.util

import android.content.Context
import android.content.Intent
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.activity.IBaseAuthActivity
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.dashboard.ModulesBaseClass
import cz.calvalor.pef.smartpef.compose.login.AuthResultCode
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * MainScope runs coroutines on the main dispatcher under a supervisor job, and this object never
 * cancels it, so a launch is not tied to any activity's lifecycle.
 */
object DashboardStartActivityWrapper : CoroutineScope by MainScope() {

    fun<T: IBaseAuthActivity> startActivityWithAuth(activity: Context, activityToStart: Class<T>) {
        if (!SharedPreferencesManager.doesRefreshTokenExist(SmartPEFApplication.appContext)) {
            // User has not refresh token -> is not logged in
            activity.startActivity(
                Intent(activity, activityToStart).apply {
                    putExtra("isAuthenticated", false)
                }
            )
        } else {
            val refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)

            // The activity starts only after the response arrives, and the passed context is held
            // by the coroutine until then.
            launch {
                val refreshResponse = withContext(Dispatchers.IO) {
                    ModulesBaseClass.authRepository.getStudyAuthAccessTokenResponse(StudyAccessTokenRequest(
                        refreshToken = refreshToken
                    ))
                }

                // Any result that is not a CommunicationResult.Error is treated as success.
                if (refreshResponse is CommunicationResult.Error) {
                    if (refreshResponse.error.code == AuthResultCode.REFRESH_TOKEN_EXPIRED) {
                        // Study session expired
                        SharedPreferencesManager.removeRefreshToken(activity)
                        SharedPreferencesManager.removeXName(activity)
                        activity.startActivity(
                            Intent(activity, activityToStart).apply {
                                putExtra("isAuthenticated", false)
                            }
                        )
                    } else {
                        // failed for another reason
                        activity.startActivity(
                            Intent(activity, activityToStart).apply {
                                // Any other error code still opens the activity as authenticated
                                // and leaves the stored refresh token in place.
                                putExtra("isAuthenticated", true)
                            }
                        )
                    }
                } else {
                    // success
                    activity.startActivity(
                        Intent(activity, activityToStart).apply {
                            putExtra("isAuthenticated", true)
                        }
                    )
                }
            }
        }
    }

}
