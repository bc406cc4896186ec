/*
 * Drives the absolvents login screen. On creation it tries a stored refresh token to get an access
 * token silently; otherwise it shows the login form. The screen feeds email and password into the
 * state flow, and login trades them for a refresh token and then an access token, saving both in
 * shared preferences. After a successful trade it navigates through a router that the screen hands
 * over in initViewModel, choosing the route from the nextDestination string. All results reach the
 * UI only through the single state flow.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsRefreshTokenRequest
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class AbsolventsLoginViewModel @Inject constructor(
    val app: Application,
    private val authRepository: AbsolventsAuthRemoteRepositoryImpl
) : AndroidViewModel(app) {

    /**
     * Null until initViewModel runs. Navigation calls use ?., so they do nothing while it is null.
     */
    private var navigationRouter: IAbsolventsNavigationRouter? = null

    /**
     * Starts in loading so the screen shows progress while init chooses between silent token
     * renewal and the login form.
     */
    private val _state = MutableStateFlow(AbsolventsLoginUiState(isLoading = true))
    val state = _state.asStateFlow()

    /**
     * If a refresh token exists, try to obtain an access token with it. Otherwise show the login form.
     */
    init {
        // Runs before initViewModel can be called, so the launched request may finish before or
        // after the router and nextDestination are set.
        if (SharedPreferencesManager.doesAbsolventRefreshTokenExist(app)) {
            val refreshToken = SharedPreferencesManager.getAbsolventRefreshToken(app)
            startNewDestination(refreshToken)
        } else {
            _state.update {
                it.copy(isLoading = false, showLoginForm = true)
            }
        }
    }

    /**
     * The screen must call this before any token request completes, because navigateToNextScreen
     * reads the router and nextDestination only at that moment.
     */
    fun initViewModel(
        navigation: IAbsolventsNavigationRouter,
        nextDestination: String,
        showPasswordResetDialog: Boolean,
        passwordResetEmail: String?
    ) {
        this.navigationRouter = navigation

        _state.update {
            it.copy(
                nextDestination = nextDestination,
                isPasswordResetDialogShown = showPasswordResetDialog,
                passwordResetEmail = passwordResetEmail
            )
        }
    }

    private fun setNavigation(navigation: IAbsolventsNavigationRouter, nextDestination: String) {
        this.navigationRouter = navigation
        _state.update {
            it.copy(nextDestination = nextDestination)
        }
    }

    fun setEmail(email: String) {
        // Also resets isUnauthorized and the flag that follows it
        _state.update {
            // copy gets positional arguments here, so they bind in the constructor's parameter
            // order. Fields not passed, such as the password-reset dialog flag, keep their current
            // values. Reordering the state class's parameters would silently shift these values.
            it.copy(
                it.isLoading,
                it.isError,
                it.showLoginForm,
                it.password,
                email,
                it.nextDestination,
                false,
                false
            )
        }
    }

    fun setPassword(password: String) {
        // Also resets isUnauthorized and the flag that follows it
        _state.update {
            // Uses the same positional binding as setEmail, with password in the fourth slot and
            // the current email in the fifth.
            it.copy(
                it.isLoading,
                it.isError,
                it.showLoginForm,
                password,
                it.email,
                it.nextDestination,
                false,
                false
            )
        }
    }

    fun setIsLoading(isLoading: Boolean) {
        _state.update {
            it.copy(isLoading = isLoading)
        }
    }

    fun login() {
        getAuthRefreshToken()
    }

    private fun navigateToNextScreen(nextDestination: String?) {
        // Only these two exact strings navigate. Null or any other value leaves the user on the
        // login screen.
        if (nextDestination == "ABSOLVENTS") {
            navigationRouter?.navigateToHome()
        } else if (nextDestination == "POPBACK") {
            navigationRouter?.navigateBackFromLogin()
        }
    }

    fun toggleError() {
        _state.update {
            it.copy(isError = !it.isError)
        }
    }

    fun toggleLoginDialog() {
        _state.update {
            it.copy(isPasswordResetDialogShown = !it.isPasswordResetDialogShown)
        }
    }

    /**
     * Silent login. Success stores the new access token and navigates. An Error or Exception
     * result both fall back to the login form with loading stopped.
     */
    private fun startNewDestination(refreshToken: String){
            viewModelScope.launch {

                val response = withContext(Dispatchers.IO){
                    authRepository.getAbsolventAuthAccessTokenResponse(
                        AbsolventsAccessTokenRequest(
                            refresh_token = refreshToken
                        )
                    )
                }

                if (response is CommunicationResult.Success) {
                    SharedPreferencesManager.setAbsolventAccessToken(app, response.data.accessToken)
                    navigateToNextScreen(_state.value.nextDestination)
                } else if (response is CommunicationResult.Error) {
                    _state.update {
                        it.copy(isLoading = false, showLoginForm = true)
                    }
                } else if (response is CommunicationResult.Exception) {
                    // On exception the login form is shown
                    _state.update {
                        it.copy(isLoading = false, showLoginForm = true)
                    }
                }
            }
    }

    /**
     * Loading is switched on before the request so the form shows progress. The request takes
     * email and password from the state as they are now, not when the coroutine runs.
     */
    private fun getAuthRefreshToken() {
        _state.update {
            it.copy(isLoading = true)
        }

        val request = AbsolventsRefreshTokenRequest(
            email = _state.value.email,
            password = _state.value.password
        )
            viewModelScope.launch {

                val response = withContext(Dispatchers.IO){
                    authRepository.getAbsolventAuthRefreshTokenResponse(request)
                }

                if (response is CommunicationResult.Success) {
                    SharedPreferencesManager.setAbsolventRefreshToken(
                        SmartPEFApplication.appContext,
                        response.data.refreshToken
                    )
                    SharedPreferencesManager.setAbsolventXName(
                        SmartPEFApplication.appContext,
                        _state.value.email
                    )
                    // join suspends until the access-token coroutine ends, so its write to
                    // preferences, if that request succeeded, happens before navigation. A failed
                    // access-token request still leads on to navigation.
                    val job = getAuthAccessToken()
                    job.join()

                    navigateToNextScreen(_state.value.nextDestination)
                } else if (response is CommunicationResult.Error) {
                    // A 401 sets wrongCredentials. Any other error code shows the generic error
                    // instead.
                    if(response.error.code == 401){
                        _state.update {
                            it.copy(
                                wrongCredentials = true
                            )
                        }
                    } else{
                        _state.update {
                            it.copy(
                                isError = true
                            )
                        }
                    }
                } else if (response is CommunicationResult.Exception) {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }

                // Reached on every branch, so loading also ends after a successful login has
                // already navigated.
                _state.update {
                    it.copy(isLoading = false)
                }
            }
    }

    /**
     * Returns the Job so getAuthRefreshToken can wait for it. It reads the refresh token just
     * stored in preferences instead of taking it as an argument, and stores nothing if the request
     * fails.
     */
    private fun getAuthAccessToken(): Job {
        return viewModelScope.launch {
            val refreshToken = SharedPreferencesManager.getAbsolventRefreshToken(app)

            val response = withContext(Dispatchers.IO){
                authRepository.getAbsolventAuthAccessTokenResponse(
                    AbsolventsAccessTokenRequest(
                        refresh_token = refreshToken
                    )
                )
            }

            if (response is CommunicationResult.Success) {
                SharedPreferencesManager.setAbsolventAccessToken(app, response.data.accessToken)
            }
        }
    }
}
