/*
 * Exchanges study credentials for tokens through the injected repository and publishes each
 * outcome to observers. Every request runs on Dispatchers.IO inside a coroutine started by the
 * inherited launch, and the result is then sent to one LiveData: the matching response field on
 * success, or the base class's error or exception field. A successful refresh-token call also
 * triggers sendToken. That step fetches the messaging token, turns the new refresh token into an
 * access token and registers the messaging token with the server.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.firebase.messaging.FirebaseMessaging

import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyRefreshTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyRefreshTokenResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class StudyAuthViewModel @Inject constructor(
    app: Application,
    val remoteRepository: StudyAuthRepositoryImpl
) : BaseCommunicationViewModel(app) {

    /**
     * LiveData setValue must run on the main thread, so every assignment below sits outside
     * withContext(Dispatchers.IO), back in the context that launch started on.
     */
    val resultRefreshTokenResponse = MutableLiveData<StudyRefreshTokenResponse>()
    val resultAccessTokenResponse = MutableLiveData<StudyAccessTokenResponse>()

    fun getStudyAuthRefreshToken(studyRefreshTokenRequest: StudyRefreshTokenRequest) {
        launch {
            when (val result =
                withContext(Dispatchers.IO) {
                    remoteRepository.getStudyAuthRefreshTokenResponse(studyRefreshTokenRequest)
                }) {
                is CommunicationResult.Success -> {
                    resultRefreshTokenResponse.value = result.data
                    // Observers already hold the refresh token before registration starts, and
                    // nothing that happens in sendToken changes this result.
                    sendToken(result.data.refreshToken)
                }
                is CommunicationResult.Error -> {
                    // error and exception are inherited from BaseCommunicationViewModel, and each
                    // call sets exactly one of the three LiveData fields.
                    error.value = result.error
                }
                is CommunicationResult.Exception -> {
                    exception.value = result.exception
                }
            }
        }
    }

    /**
     * Same pattern as the refresh-token flow, but a success only publishes the response and does
     * not trigger messaging registration.
     */
    fun getStudyAuthAccessToken(studyAccessTokenRequest: StudyAccessTokenRequest) {
        launch {
            when (val result =
                withContext(Dispatchers.IO) {
                    remoteRepository.getStudyAuthAccessTokenResponse(studyAccessTokenRequest)
                }) {
                is CommunicationResult.Success -> {
                    resultAccessTokenResponse.value = result.data
                }
                is CommunicationResult.Error -> {
                    error.value = result.error
                }
                is CommunicationResult.Exception -> {
                    exception.value = result.exception
                }
            }

        }
    }

    // Registers the messaging token at the server, authorized by an access token obtained from the refresh token.
    private fun sendToken(refreshToken: String) {
        val result = FirebaseMessaging.getInstance().token
            // Only a success listener is attached, so a failed token fetch ends the flow without
            // updating any LiveData.
            result.addOnSuccessListener { token ->
                if (token != null) {
                    launch {
                        // These repositories are constructed on the spot rather than taken from
                        // the injected remoteRepository.
                        val authRepository = StudyAuthRemoteRepositoryImpl()
                        val tokenRepository = TokenCommunicationRepositoryImpl()

                        // Only Success continues. An Error or Exception from the access-token
                        // request is dropped by the empty else branch and is not reported through
                        // error or exception.
                        when (val result =
                            withContext(Dispatchers.IO) {
                                authRepository.getStudyAuthAccessTokenResponse(StudyAccessTokenRequest(refreshToken = refreshToken))
                            }) {
                            is CommunicationResult.Success -> {
                                // The Authorization header is derived from the access-token
                                // response. The return value of sendToken is discarded, so
                                // registration failures are not reported to observers.
                                withContext(Dispatchers.IO) {
                                    tokenRepository.sendToken(
                                        UserIdentificationUtil.getAccessTokenAuthHeader(
                                            result.data
                                        ), token
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
    }
}
