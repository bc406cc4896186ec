/*
 * Loads one report and its images for the detail screen and checks whether the user still has a
 * session, publishing every change through one StateFlow of ReportDetailUiState. fetchReportById
 * fetches the report with the stored access token and, when the report lists image ids, hands off
 * to fetchReportImages, which downloads and decodes them one by one. The login check runs once on
 * construction by exchanging the stored refresh token. All three coroutines run in viewModelScope
 * and write the shared state through update, so their writes can interleave.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.reportDetailScreen

import android.app.Application
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.reporting.communication.repository.IReportRepository
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReportDetailViewModel @Inject constructor(
    private val app: Application,
    private val repository: IReportRepository,
    private val authRepository: StudyAuthRemoteRepositoryImpl,
) : AndroidViewModel(
    app
) {
    /**
     * Only this class writes the state; the screen observes the read-only view below.
     */
    private val _state = MutableStateFlow(ReportDetailUiState())
    val state: StateFlow<ReportDetailUiState> = _state.asStateFlow()

    init {
        // Starts the session check as soon as the view model is created, independently of any
        // report fetch.
        isUserLoggedIn()
    }

    /**
     * isLoading is raised before any network call so the screen shows progress from the start.
     */
    fun fetchReportById(reportId: Long): Job = viewModelScope.launch {
        _state.update {
            it.copy(isLoading = true)
        }

        val accessToken = SharedPreferencesManager.getAccessToken(app)
        // The header is built from whatever token is stored at call time; no refresh happens here.
        val authHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)
        // Error and Exception are handled alike: loading stops, isError is raised, and any earlier
        // report stays in the state.
        when (val result = repository.getReportById(authHeader, reportId)) {
            is CommunicationResult.Error -> {
                _state.update {
                    it.copy(isLoading = false, isError = true)
                }
            }

            is CommunicationResult.Exception -> {
                _state.update {
                    it.copy(isLoading = false, isError = true)
                }
            }

            is CommunicationResult.Success -> {
                // The images of an earlier fetch are dropped with its report.
                _state.update {
                    it.copy(isError = false, report = result.data, images = listOf())
                }

                // Loading continues until the images are fetched
                if (result.data.imageIds.isNotEmpty()) {
                    fetchReportImages(reportId)
                    // Returning skips the isLoading=false update below, so for imageIds [3, 7]
                    // loading ends only when image 3's fetch records its result.
                    return@launch
                }
                _state.update {
                    it.copy(isLoading = false, isError = false)
                }
            }
        }
    }

    /**
     * Reads the ids from the current state, not from the fetch result, so the report must already
     * be stored, as fetchReportById does first.
     */
    private fun fetchReportImages(reportId: Long): Job = viewModelScope.launch {
        val accessToken = SharedPreferencesManager.getAccessToken(app)
        val authHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)
        // With no stored report the loop does not run and isLoading is left unchanged.
        _state.value.report?.imageIds?.forEach { imageId ->
            when (val result = repository.getImagesById(authHeader, reportId, imageId)) {
                is CommunicationResult.Error -> {
                    _state.update {
                        // The loop carries on with the remaining ids, and a later success sets
                        // isError back to false.
                        it.copy(isLoading = false, isError = true)
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(isLoading = false, isError = true)
                    }
                }

                is CommunicationResult.Success -> {
                    // use closes the response body once its stream is decoded.
                    val image = result.data.use { BitmapFactory.decodeStream(it.byteStream()) }
                    // Successes are appended in imageIds order; for ids [3, 7] where 3 fails,
                    // images holds just image 7.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = false,
                            images = it.images + image
                        )
                    }
                }
            }
        }
    }

    fun isUserLoggedIn(): Job = viewModelScope.launch {
        // Without a stored refresh token the user counts as logged out and no network call is
        // made.
        if (!SharedPreferencesManager.doesRefreshTokenExist(app)) {
            _state.update {
                it.copy(
                    isUserLoggedIn = false
                )
            }
            return@launch
        }

        val refreshTokenRequest = StudyAccessTokenRequest(
            refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)
        )

        // Only a successful token exchange sets isUserLoggedIn to true; its returned data is not
        // used here.
        when (val result = authRepository.getStudyAuthAccessTokenResponse(refreshTokenRequest)) {
            is CommunicationResult.Success -> {
                _state.update {
                    it.copy(isError = false, isUserLoggedIn = true)
                }
            }

            is CommunicationResult.Error -> {
                // On failure isUserLoggedIn keeps its previous value, null on the first run, and
                // the shared isLoading flag is cleared.
                _state.update {
                    it.copy(isLoading = false, isError = true)
                }
            }

            is CommunicationResult.Exception -> {
                _state.update {
                    it.copy(isLoading = false, isError = true)
                }
            }
        }
    }
}
