/*
 * Fetches the dashboard's warnings in two steps: it trades the stored refresh token for a study
 * access token, then calls the warnings repository with that token as an auth header. Both network
 * calls run on the IO dispatcher inside viewModelScope, and their results come back on the main
 * thread. Success fills warnings, while failures go to the base class's error or exception
 * holders. lastSight is separate state, a preference-backed timestamp the UI can observe.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.utils.longLiveData
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardWarningViewModel(
    private val app: Application,
    private val remoteRepository: WarningsRepositoryImpl,
) : BaseCommunicationViewModel(app) {

    private val sharedPreferences = SharedPreferencesManager.getSharedPreferences(app)

    /**
     * Observes the "warnings_last_sight" preference as LiveData, with -1 passed as the default
     * when nothing has been stored yet.
     */
    val lastSight = sharedPreferences.longLiveData(
        "warnings_last_sight",
        -1
    )

    private val _warnings = MutableLiveData<List<WarningsResponse>>()
    val warnings: MutableLiveData<List<WarningsResponse>> = _warnings

    /**
     * Returns the launched Job so a caller can wait for or cancel the fetch; each call runs a
     * fresh token exchange before fetching.
     */
    fun getWarnings(): Job {
        return viewModelScope.launch {
            val refresh = SharedPreferencesManager.getRefreshToken(app)
            val authRepository = StudyAuthRemoteRepositoryImpl()
            // The blocking call runs on the IO dispatcher, and execution resumes on the scope's
            // main dispatcher afterwards, which is why the LiveData values below can be set with
            // value rather than postValue.
            val newTokenResult = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(
                        refreshToken = refresh
                    )
                )
            }
            // A failed token exchange is logged and reported through error or exception.
            when (newTokenResult){
                is CommunicationResult.Success -> {
                    val result = withContext(Dispatchers.IO) {
                        // Only the newly issued access token is sent here, turned into a header;
                        // the refresh token never reaches fetchWarnings.
                        remoteRepository.fetchWarnings(UserIdentificationUtil.getAccessTokenAuthHeader(newTokenResult.data))
                    }
                    when (result) {
                        is CommunicationResult.Success -> {
                            // An empty response still sets an empty list, so observers are
                            // notified even when there are no warnings.
                            _warnings.value = result.data.toMutableList()
                        }

                        is CommunicationResult.Error -> {
                            // On a failed fetch, warnings keeps whatever list it held before.
                            this@DashboardWarningViewModel.error.value = result.error
                        }

                        is CommunicationResult.Exception -> {
                            this@DashboardWarningViewModel.exception.value = result.exception
                        }
                    }
                }
                is CommunicationResult.Error -> {
                    Log.d("WarningsMain", "error")
                    // The warnings fetch is never attempted when the token exchange fails.
                    this@DashboardWarningViewModel.error.value = newTokenResult.error
                }

                is CommunicationResult.Exception -> {
                    Log.d("WarningsMain", "exception")
                    this@DashboardWarningViewModel.exception.value = newTokenResult.exception
                }
            }
        }
    }
}
