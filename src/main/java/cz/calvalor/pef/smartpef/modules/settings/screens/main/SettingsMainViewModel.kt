/*
 * Works out whether the user is signed in as a student, as an absolvent and as an attendance user,
 * and publishes the result for the settings screen as one immutable UI state. checkLoginState runs
 * the checks in a fixed order. The student and absolvent checks each return a Job that is joined
 * before the next check starts. The attendance check then runs inline, and only after that is
 * loading switched off. The student and absolvent checks trade a stored refresh token for an
 * access token: success marks the role as logged in and fills in a display name, while an error or
 * exception marks it as logged out.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesPostToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesToText
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.settings.uiStates.SettingsMainUiState
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class SettingsMainViewModel @Inject constructor(
    val app: Application,
    private val authRepository: StudyAuthRemoteRepositoryImpl,
    private val absolventAuthRepository: AbsolventsAuthRemoteRepositoryImpl,
    private val absolventsRemoteRepositoryImpl: AbsolventsRemoteRepositoryImpl,
    private val attendanceAuthRepository: IAttendanceAuthRepository,
    private val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {

    /**
     * Only this class writes the mutable flow. Every change goes through update, so coroutines
     * running at the same time each copy the latest state rather than overwrite each other's
     * fields.
     */
    private val _state = MutableStateFlow(SettingsMainUiState())
    val state: StateFlow<SettingsMainUiState> = _state.asStateFlow()

    /**
     * The checks start as soon as the view model is built, so until they finish, collectors see
     * the default SettingsMainUiState.
     */
    init {
        checkLoginState()
    }

    /**
     * Each call launches a new sequence on viewModelScope. Calls that overlap are not cancelled,
     * and their updates can interleave.
     */
    fun checkLoginState() {
        viewModelScope.launch {
            // join also waits for the child coroutine that makes the student token request, so the
            // student flag is settled before the absolvent check begins.
            checkStudentLoginState().join()
            // The join covers the absolvent token request, but not the name lookup.
            // setAbsolventUserName launches its own job directly on viewModelScope, not as a
            // child, so the absolvent name can arrive after isLoading is already false.
            checkAbsolventLoginState().join()
            checkAttendanceUserLoginState()
            // Loading is cleared only after all three checks have written their flags.
            _state.update {
                it.copy(isLoading = false)
            }
        }
    }

    private suspend fun checkAbsolventLoginState(): Job {
        return viewModelScope.launch {
            // Without a stored absolvent refresh token, the user is marked logged out and no
            // network request is made.
            if (!SharedPreferencesManager.doesAbsolventRefreshTokenExist(app)) {
                _state.update {
                    it.copy(isAbsolventLoggedIn = false)
                }
                return@launch
            }
            val refreshToken = SharedPreferencesManager.getAbsolventRefreshToken(app)
            // The token request runs on Dispatchers.IO. The result is handled back on the scope's
            // main dispatcher, where the state is updated.
            when (val result = withContext(Dispatchers.IO) {
                absolventAuthRepository.getAbsolventAuthAccessTokenResponse(
                    AbsolventsAccessTokenRequest(refresh_token = refreshToken)
                )
            }) {
                is CommunicationResult.Success -> {
                    _state.update {
                        it.copy(isAbsolventLoggedIn = true)
                    }
                    // This starts a second token request with the same refresh token, this time to
                    // fetch the profile name; the first response is not reused.
                    setAbsolventUserName()
                }

                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(isAbsolventLoggedIn = false)
                    }
                }

                is CommunicationResult.Exception -> {
                    // Of the three outcomes, only the exception case is logged; a plain error just
                    // clears the flag.
                    Log.e("SettingsMainViewModel", "Absolvent token request failed", result.exception)
                    _state.update {
                        it.copy(isAbsolventLoggedIn = false)
                    }
                }
            }
        }
    }

    private suspend fun checkStudentLoginState(): Job {
        return viewModelScope.launch {
            // If no refresh token is stored, the else branch marks the student logged out without
            // a request.
            if(SharedPreferencesManager.doesRefreshTokenExist(app)){
                val refreshToken = SharedPreferencesManager.getRefreshToken(app)
                // This request runs as a child of the returned job, so the join in checkLoginState
                // waits for the network call before the absolvent and attendance checks run.
                launch {
                    when (val result = withContext(Dispatchers.IO) {
                        authRepository.getStudyAuthAccessTokenResponse(
                            StudyAccessTokenRequest(refreshToken = refreshToken)
                        )
                    }) {
                        is CommunicationResult.Success -> {
                            _state.update {
                                it.copy(isStudentLoggedIn = true)
                            }
                            // The student name is read from stored preferences, not from the token
                            // response.
                            setUserName()
                        }

                        is CommunicationResult.Error -> {
                            _state.update {
                                it.copy(isStudentLoggedIn = false)
                            }
                        }

                        is CommunicationResult.Exception -> {
                            Log.e("SettingsMainViewModel", "Student token request failed", result.exception)
                            _state.update {
                                it.copy(isStudentLoggedIn = false)
                            }
                        }
                    }
                }
            } else {
                _state.update { it.copy(isStudentLoggedIn = false)}
            }
        }
    }

    private suspend fun checkAttendanceUserLoginState() {
        // MutableStateFlow.update can run its lambda again if another coroutine changes the state
        // at the same time, so both repositories may be queried more than once. A missing username
        // is stored as an empty string.
        _state.update { it.copy(
            isAttendanceUserLoggedIn = attendanceAuthRepository.isUserLoggedIn(),
            attendanceUserName = dataStoreRepository.getAttendanceUsername() ?: ""
        ) }
    }

    private fun setUserName() {
        _state.update {
            val xName = SharedPreferencesManager.getXName(SmartPEFApplication.appContext)
            it.copy(studentUserName = xName)
        }
    }

    /**
     * Once this job has a token, failing to get the profile also sets isAbsolventLoggedIn to
     * false, which reverses the success that checkAbsolventLoginState has already recorded.
     */
    private fun setAbsolventUserName(): Job {
        return viewModelScope.launch {
            val refreshToken = SharedPreferencesManager.getAbsolventRefreshToken(app)
            when (val result = withContext(Dispatchers.IO) {
                absolventAuthRepository.getAbsolventAuthAccessTokenResponse(
                    AbsolventsAccessTokenRequest(refresh_token = refreshToken)
                )
            }) {
                is CommunicationResult.Success -> {
                    // The access token from the response becomes the authorization header for the
                    // profile request.
                    val accessTokenAuthHeader = UserIdentificationUtil.getAccessTokenAuthHeader(result.data)
                    // The profile request is not wrapped in withContext, so it runs on the scope's
                    // dispatcher.
                    when(val profileResult = absolventsRemoteRepositoryImpl.fetchLoggedAbsolventProfile(accessTokenAuthHeader)) {
                        is CommunicationResult.Success -> {
                            val user = AbsolventProfile.convertToDomain(profileResult.data)
                            _state.update {
                                // The name is built as: degrees before the name, sorted by
                                // ascending order, then name and surname separated by spaces, then
                                // the birth name and the degrees after the name. With an empty
                                // birth name and pre-name degree text "Ing.", the result is "Ing.
                                // " plus name, a space and surname, followed directly by the
                                // post-name degree text.
                                it.copy(absolventUserName = (user.degreesBeforeName.sortedBy { it.order }.detailDegreesToText() + " " + user.name + " " + user.surname + if (user.birthname.isNotEmpty()) { " ${user.birthname}" } else {""} + user.degreesAfterName.sortedBy { it.order }.detailDegreesPostToText()))
                            }
                        }

                        is CommunicationResult.Error -> {
                            // A failed profile request, whether an error or an exception, is
                            // treated the same as a failed login: the absolvent is marked logged
                            // out.
                            _state.update {
                                it.copy(isAbsolventLoggedIn = false)
                            }
                        }

                        is CommunicationResult.Exception -> {
                            _state.update {
                                it.copy(isAbsolventLoggedIn = false)
                            }
                        }
                    }
                }

                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(isAbsolventLoggedIn = false)
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(isAbsolventLoggedIn = false)
                    }
                }
            }
        }
    }
}
