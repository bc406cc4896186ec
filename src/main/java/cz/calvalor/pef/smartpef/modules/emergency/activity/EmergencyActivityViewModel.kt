/*
 * Chooses the start route for the emergency navigation graph. Unauthenticated users get the
 * student login route. Otherwise the stored access token is used to fetch user info, and emergency
 * staff are sent to the admin screen while everyone else goes to the main screen.
 */
package cz.calvalor.pef.smartpef.modules.emergency.activity

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepository
import cz.calvalor.pef.smartpef.modules.emergency.navigation.EmergencyDestination
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.runBlocking

@HiltViewModel
class EmergencyActivityViewModel @Inject constructor(
    val app: Application,
    private val emergencyRepository: EmergencyRemoteRepository
) : AndroidViewModel(app) {

    /**
     * The network call is made inside runBlocking, so the calling thread waits until getUserInfo
     * returns. On the main thread, the UI stalls for the whole request.
     */
    fun getStartingDestination(isAuthenticated: Boolean): String {
        if (!isAuthenticated) return AuthDestinations.StudentLogin.route

        val accessTokenAuthHeader = UserIdentificationUtil.getAccessTokenAuthHeader(
            SharedPreferencesManager.getAccessToken(app)
        )

        return runBlocking {
            val result = emergencyRepository.getUserInfo(accessTokenAuthHeader)

            // Any non-success result falls through to the main route, so a failed request still
            // yields a destination.
            if (result is CommunicationResult.Success) {
                if (result.data.isEmergencyStaff) {
                    return@runBlocking EmergencyDestination.EmergencyAdmin.route
                }
                return@runBlocking EmergencyDestination.EmergencyMain.route
            }
            EmergencyDestination.EmergencyMain.route
        }
    }
}
