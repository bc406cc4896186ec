package cz.calvalor.pef.smartpef.modules.absolvents.activity

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.AbsolventsDestinations

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AbsolventsActivityViewModel @Inject constructor(
    val app: Application,
    private val authRepository: AbsolventsAuthRemoteRepositoryImpl
) : AndroidViewModel(app){

    // A stored refresh token that the server rejects with 400 sends the user back to the intro.
    suspend fun getStartingDestination(): String{

        if (SharedPreferencesManager.doesAbsolventRefreshTokenExist(app)){
            val refreshToken = SharedPreferencesManager
                .getAbsolventRefreshToken(SmartPEFApplication.appContext)
            // The token request suspends the caller instead of holding its thread, so the main
            // thread stays free while it runs.
            val response = authRepository.getAbsolventAuthAccessTokenResponse(
                AbsolventsAccessTokenRequest(
                    refresh_token = refreshToken
                )
            )
            // Only a 400 error sends the user to the intro. Any other error, such as a network
            // failure, still opens home, as does a success.
            if (response is CommunicationResult.Error && response.error.code == 400){
                return AbsolventsDestinations.AbsolventsIntro.route
            } else {
                return AbsolventsDestinations.AbsolventsHome.route
            }
        } else {
            // With no stored refresh token, no request is made.
            return AbsolventsDestinations.AbsolventsIntro.route
        }
    }
}
