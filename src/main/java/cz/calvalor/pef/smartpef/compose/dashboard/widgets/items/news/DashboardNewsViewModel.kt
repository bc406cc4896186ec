/*
 * Loads a short news list for a dashboard widget and exposes it as a StateFlow of
 * DashboardNewsUiState. Each load first trades the stored refresh token for an access token on the
 * IO dispatcher, then fetches the first news page with that token. Both steps write into the one
 * shared state: loading is set before the coroutine starts, and success or failure clears it. A
 * load runs at construction and again on every loadData call.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DashboardNewsViewModel(
    private val newsRepository: NewsRepositoryImpl,
    private val authRepository: StudyAuthRemoteRepositoryImpl
): ViewModel() {

    companion object {
        private const val TAG = "DashboardNewViewModel"
    }


    /**
     * Only this class writes the state; observers get a read-only view through state.
     */
    private val _state = MutableStateFlow(DashboardNewsUiState())
    val state: StateFlow<DashboardNewsUiState> = _state.asStateFlow()

    init {
        Log.e(TAG, "View model started")
        loadData()
    }

    /**
     * Public refresh entry point; each call launches a new coroutine and does not cancel earlier
     * ones.
     */
    fun loadData(){
        _state.update { it.copy(isLoading = true, isError = false) }
        getNews()
    }

    private fun getNews() = viewModelScope.launch {
        val refreshToken: String = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)
        val tokenResult = withContext(Dispatchers.IO) {
            authRepository.getStudyAuthAccessTokenResponse(StudyAccessTokenRequest(refreshToken = refreshToken))
        }
        // A failed token exchange ends the load with an error and skips the news request, while
        // the news already held is kept.
        if (tokenResult !is CommunicationResult.Success) {
            when(tokenResult){
                is CommunicationResult.Error -> {
                    _state.update { it.copy(isLoading = false, isError = true, news = it.news, true) }
                }

                is CommunicationResult.Exception -> {
                    _state.update { it.copy(isLoading = false, isError = true) }
                }

                else -> {}
            }
            // After this return, tokenResult is smart-cast to Success, so its data can be turned
            // into the auth header below.
            return@launch
        }

        // Requests the first page, index 0, holding five items.
        val result = newsRepository.fetchNews(accessToken = UserIdentificationUtil.getAccessTokenAuthHeader(tokenResult.data), itemsPerPage = 5, page = 0)
        when(result){
            is CommunicationResult.Success -> {
                _state.update { it.copy(isLoading = false, news = result.data) }
            }

            is CommunicationResult.Error -> {
                _state.update { it.copy(isLoading = false, isError = true) }
            }

            is CommunicationResult.Exception -> {
                _state.update { it.copy(isLoading = false, isError = true) }
            }

            else -> {}
        }

    }



}
