/*
 * Backs the profile settings screen by publishing the stored attendance username as state and
 * offering two logouts. Study logout first gets the Firebase messaging token, then exchanges the
 * saved refresh token for an access token. It then uses that access token to ask the server to
 * delete the messaging token. Local credentials are removed and navigation goes back only when
 * both server calls succeed. Attendance logout just clears the attendance token and goes back.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.profile

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val app: Application,
    private val authRepository: StudyAuthRemoteRepositoryImpl,
    private val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {
    /**
     * Read once when the view model is created, so logOut always sends the value stored at that
     * moment.
     */
    private val refreshToken: String = SharedPreferencesManager.getRefreshToken(app)

    private val _state = MutableStateFlow(ProfileUiState())
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // The username is loaded once at creation, and a missing username shows as an empty
            // string.
            _state.update {
                it.copy(
                    name = dataStoreRepository.getAttendanceUsername() ?: ""
                )
            }
        }
    }

    fun logOut(navigation: ISettingsNavigationRouter) {
        // This listener runs only when the token fetch succeeds. A failed fetch or a null token
        // leaves the user logged in and the screen unchanged.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { firebaseToken ->
            if (firebaseToken != null) {
                viewModelScope.launch {
                    val tokenRepository = TokenCommunicationRepositoryImpl()
                    // Both network calls run on the IO dispatcher, and their results come back to
                    // the view model scope for branching and navigation.
                    when (val result = withContext(Dispatchers.IO) {
                            authRepository.getStudyAuthAccessTokenResponse(
                                StudyAccessTokenRequest(
                                    refreshToken = refreshToken
                                )
                            )
                        }
                    ) {
                        is CommunicationResult.Error -> {
                            // Failures are only logged, so the user stays on the screen with
                            // credentials intact.
                            Log.d("WarningsLogout", "error")
                        }
                        is CommunicationResult.Exception -> {
                            Log.d("WarningsLogout", "error")
                        }
                        is CommunicationResult.Success -> {
                            // The access token from the first call becomes the authorization
                            // header for deleting this device's messaging token.
                            val resultToken = withContext(Dispatchers.IO) {
                                tokenRepository.deleteToken(
                                    UserIdentificationUtil.getAccessTokenAuthHeader(result.data),
                                    firebaseToken
                                )
                            }

                            when(resultToken) {
                                is CommunicationResult.Error -> {
                                    Log.d("WarningsLogout", "error")
                                }

                                is CommunicationResult.Exception -> {
                                    Log.d("WarningsLogout", "error")
                                }
                                is CommunicationResult.Success -> {
                                    // The refresh token and name are cleared only after the server
                                    // confirms the deletion.
                                    SharedPreferencesManager.removeRefreshToken(app)
                                    SharedPreferencesManager.removeXName(app)
                                    navigation.navigateBack()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun attendanceLogout(navigation: ISettingsNavigationRouter) {
        viewModelScope.launch {
            // Navigation waits until the suspend clear call has returned.
            dataStoreRepository.clearAttendanceAuthToken()
            navigation.navigateBack()
        }
    }
}
