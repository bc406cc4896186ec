/*
 * Drives a login screen: it exposes a LoginUiState flow, tries to skip the form on first attach by
 * checking an existing session, and otherwise signs the user in with the entered user name and
 * password. setNavigation supplies the target screen as a string and stores the router that every
 * later navigation uses, so it must be called before any login result arrives. "ATTENDANCE" and
 * "SETTINGS" go through the attendance auth repository. Every other destination uses the study
 * refresh-token flow, which stores tokens in SharedPreferences and registers push tokens before
 * navigating. navigateToNextScreen maps the destination string to a router call.
 */
package cz.calvalor.pef.smartpef.compose.login

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl
import cz.calvalor.pef.smartpef.compose.login.navigation.IAuthNavigationRouter
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepository
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyRefreshTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class LoginViewModel @Inject constructor(
    val app: Application,
    private val remoteRepository: StudyAuthRepositoryImpl,
    private val datastore: DataStoreRepository,
    private val authRepository: StudyAuthRemoteRepositoryImpl,
    private val tokenRepository: TokenCommunicationRepositoryImpl,
    private val emergencyRepository: EmergencyRemoteRepository,
    private val attendanceAuthRepository: IAttendanceAuthRepository
) : AndroidViewModel(app) {

    /**
     * Makes the auto-login check run at most once per view model instance, even when setNavigation
     * is called again.
     */
    private var hasCheckedAutoLogin = false

    /**
     * Stays null until setNavigation runs; every navigation uses safe calls, so a navigation
     * attempted before then makes no router call.
     */
    private var navigationRouter: IAuthNavigationRouter? = null

    /**
     * Single source of UI state. nextDestination is kept here so that coroutines finishing later
     * read the target screen from _state.value.
     */
    private val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state.asStateFlow()

    /**
     * nextDestination is written into state before checkAutoLogin starts, because the success
     * paths read it back from _state.value rather than from the parameter.
     */
    fun setNavigation(navigation: IAuthNavigationRouter, nextDestination: String){
        this.navigationRouter = navigation
        _state.update { it.copy(nextDestination = nextDestination) }

        if (!hasCheckedAutoLogin) {
            hasCheckedAutoLogin = true
            checkAutoLogin(nextDestination)
        }
    }

    /**
     * For "ATTENDANCE" or "SETTINGS", an existing attendance login navigates straight on.
     * Otherwise startNewDestination checks a stored refresh token. Example: nextDestination "NEWS"
     * with no saved refresh token ends with isLoading false and showLoginForm true.
     */
    private fun checkAutoLogin(nextDestination: String) {
        viewModelScope.launch {
            if (setOf("ATTENDANCE", "SETTINGS").contains(nextDestination)) {
                if (attendanceAuthRepository.isUserLoggedIn()) {
                    navigateToNextScreen(nextDestination)
                } else {
                    _state.update { it.copy(isLoading = false, showLoginForm = true) }
                }
            } else {
                if (SharedPreferencesManager.doesRefreshTokenExist(app)) {
                    val refreshToken = SharedPreferencesManager.getRefreshToken(app)
                    startNewDestination(refreshToken)
                } else {
                    _state.update { it.copy(isLoading = false, showLoginForm = true) }
                }
            }
        }
    }

    /**
     * Editing either field clears isError, so an earlier failed-login error disappears as soon as
     * the user types.
     */
    fun setUserName(name: String) {
        _state.update { it.copy(userName = name, isError = false) }
    }

    fun setPassword(password: String) {
        _state.update { it.copy(password = password, isError = false) }
    }

    /**
     * Checks the saved refresh token by asking for an access token on the IO dispatcher. Success
     * navigates to the destination held in state. Error and Exception both fall back to the login
     * form, and the Exception case also logs the message.
     */
    private fun startNewDestination(refreshToken: String) {
        viewModelScope.launch {
            val authAccessTokenResponse = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(refreshToken = refreshToken)
                )
            }

            if (authAccessTokenResponse is CommunicationResult.Success) {
                navigateToNextScreen(_state.value.nextDestination)
            } else if (authAccessTokenResponse is CommunicationResult.Error) {
                _state.update { it.copy(isLoading = false, showLoginForm = true) }
            } else if (authAccessTokenResponse is CommunicationResult.Exception) {
                // The exception is logged and the login form is shown.
                _state.update { it.copy(isLoading = false, showLoginForm = true) }
                val exceptionMsg = MutableLiveData<String>()
                exceptionMsg.value = authAccessTokenResponse.exception.message
                Log.d("Login", exceptionMsg.value.toString())
            }
        }
    }

    /**
     * Runs in its own coroutine, so callers do not wait for DataStore reads or network calls.
     * "STUDY_PROMO" only clears the promo flag and makes no router call. A string matching no
     * branch does nothing.
     */
    private fun navigateToNextScreen(destination: String) {
        viewModelScope.launch {
            when (destination) {
                "STUDY_LIST" -> navigationRouter?.navigateBack()

                "STUDY_PROMO" -> datastore.setStudyShowPromo(false)

                "NEWS" -> {
                    // The news flow goes intro, then preferences, then main. An intro that is not
                    // viewed, with null counting as not viewed, leads to the faculties screen. A
                    // viewed intro with preferences set leads to main, and otherwise to the
                    // preferences screen.
                    val showIntro =
                        datastore.isNewsIntroViewed(DataStoreRepository.PreferencesKeys.NEWS_INTRO_VIEWED.name)
                    if (showIntro != true) {
                        navigationRouter?.navigateToNewsFaculities()
                    } else {
                        val showPreferences =
                            datastore.isNewsPreferencesSet(DataStoreRepository.PreferencesKeys.NEWS_PREFERENCES_SET.name)
                        if (showPreferences == true) {
                            navigationRouter?.navigateToNewsMain()
                        } else {
                            navigationRouter?.navigateToNewsPreferences()
                        }
                    }
                }

                "WARNINGS" -> {
                    // Only an explicit true opens the main warnings screen; false or null opens
                    // warnings preferences.
                    val showPreferences = datastore.isWarningsPreferencesSet(
                        DataStoreRepository.PreferencesKeys.WARNINGS_PREFERENCES_SET.name
                    )
                    if (showPreferences == true) {
                        navigationRouter?.navigateToWarningsMain()
                    } else {
                        navigationRouter?.navigateToWarningsPreferences()
                    }
                }

                "ATTENDANCE" -> navigationRouter?.navigateBack()

                "REPORTING" -> navigationRouter?.navigateBack()

                "EMERGENCY" -> {
                    // Emergency needs a fresh access token to ask the server whether the user is
                    // emergency staff. Staff go to the admin screen and others to the emergency
                    // main screen. No router call is made unless both the token request and the
                    // user-info request succeed.
                    if (SharedPreferencesManager.doesRefreshTokenExist(app)) {
                        val refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)

                        val authAccessTokenResponse =
                            authRepository.getStudyAuthAccessTokenResponse(
                                StudyAccessTokenRequest(refreshToken = refreshToken)
                            )

                        if (authAccessTokenResponse is CommunicationResult.Success) {
                            val header =
                                UserIdentificationUtil.getAccessTokenAuthHeader(authAccessTokenResponse.data.accessToken)

                            val userInfoResponse = emergencyRepository.getUserInfo(header)

                            if (userInfoResponse is CommunicationResult.Success) {
                                if (userInfoResponse.data.isEmergencyStaff) {
                                    navigationRouter?.navigateToEmergencyAdminScreen()
                                } else {
                                    navigationRouter?.navigateToEmergencyMain()
                                }

                            }
                        }
                    }
                }

                "FAQ" -> navigationRouter?.navigateBack()

                "POPBACK" -> navigationRouter?.navigateBackFromLogin()

                "SETTINGS" -> navigationRouter?.navigateToSettingsMain()
            }
        }
    }

    /**
     * Login action: isLoading is set before branching. In the attendance branch, Error marks the
     * credentials as wrong, Exception only ends loading, and Success navigates.
     */
    fun getAuthRefreshToken(nextDestination: String) {
        _state.update { it.copy(isLoading = true) }
        if (setOf("ATTENDANCE", "SETTINGS").contains(nextDestination)) {
            viewModelScope.launch {
                val refreshTokenResponse = attendanceAuthRepository.getRefreshToken(
                    _state.value.userName, _state.value.password
                )

                if (refreshTokenResponse is CommunicationResult.Error) {
                    _state.update { it.copy(isLoading = false, isError = true) }
                } else if (refreshTokenResponse is CommunicationResult.Exception) {
                    _state.update { it.copy(isLoading = false) }
                } else if (refreshTokenResponse is CommunicationResult.Success) {
                    navigateToNextScreen(_state.value.nextDestination)
                }
            }
        } else {
            // The request is built before launching, so it carries the credentials as they were
            // when login was triggered.
            val authRefreshTokenRequest = StudyRefreshTokenRequest(
                email = _state.value.userName,
                password = _state.value.password
            )

            viewModelScope.launch {
                val refreshTokenResponse = withContext(Dispatchers.IO) {
                    remoteRepository.getStudyAuthRefreshTokenResponse(authRefreshTokenRequest)
                }

                // The refresh token is persisted first because getAuthAccessToken reads it back
                // from SharedPreferences. sendEmergencyToken suspends this coroutine, and join
                // waits until the access token is stored before navigating. sendToken completes
                // later through a Firebase callback and is not awaited.
                if (refreshTokenResponse is CommunicationResult.Success) {
                    SharedPreferencesManager.setRefreshToken(
                        SmartPEFApplication.appContext,
                        refreshTokenResponse.data.refreshToken
                    )
                    SharedPreferencesManager.setXName(SmartPEFApplication.appContext, _state.value.userName)
                    sendToken(refreshTokenResponse.data.refreshToken)
                    sendEmergencyToken(refreshTokenResponse.data.refreshToken)
                    getAuthAccessToken().join()
                    navigateToNextScreen(_state.value.nextDestination)
                } else if (refreshTokenResponse is CommunicationResult.Error) {
                    // Only 400 and 401 count as bad credentials and show the error. Other codes
                    // just end loading below.
                    when (refreshTokenResponse.error.code) {
                        400, 401 -> _state.update { it.copy(isError = true) }
                        else -> {}
                    }
                }

                // Runs after every outcome of the study branch, including success after navigation
                // has been launched.
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Returns the Job so the caller can join it. Only a successful response writes the access
     * token; on failure the previously stored value stays.
     */
    private fun getAuthAccessToken(): Job {
        return viewModelScope.launch {
            val refreshToken =
                SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)

            val authAccessTokenResponse = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(refreshToken = refreshToken)
                )
            }

            if (authAccessTokenResponse is CommunicationResult.Success) {
                SharedPreferencesManager.setAccessToken(
                    SmartPEFApplication.appContext,
                    authAccessTokenResponse.data.accessToken
                )
            }
        }
    }

    /**
     * Requests the Firebase messaging token. When a non-null token arrives, it exchanges the
     * refresh token for an access token and sends the push token with that header. Only a success
     * listener is attached, so nothing is sent if fetching the token fails.
     */
    private fun sendToken(refreshToken: String) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            if (it == null) return@addOnSuccessListener

            viewModelScope.launch {
                val authAccessTokenResponse = withContext(Dispatchers.IO) {
                    authRepository.getStudyAuthAccessTokenResponse(
                        StudyAccessTokenRequest(refreshToken = refreshToken)
                    )
                }

                if (authAccessTokenResponse is CommunicationResult.Success) {
                    withContext(Dispatchers.IO) {
                        val header =
                            UserIdentificationUtil.getAccessTokenAuthHeader(authAccessTokenResponse.data)

                        tokenRepository.sendToken(
                            header,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * Suspends the caller. It reads the push token from SharedPreferences instead of asking
     * Firebase, obtains its own access token and registers the push token with the emergency
     * endpoint. A non-success response skips the registration.
     */
    private suspend fun sendEmergencyToken(refreshToken: String) {
        val token = SharedPreferencesManager.getToken(app)
        val authAccessTokenResponse = authRepository.getStudyAuthAccessTokenResponse(
            StudyAccessTokenRequest(refreshToken = refreshToken)
        )
        if (authAccessTokenResponse is CommunicationResult.Success) {
            val header =
                UserIdentificationUtil.getAccessTokenAuthHeader(authAccessTokenResponse.data)

            tokenRepository.sendTokenEmergency(
                header,
                token!!
            )
        }
    }
}
