/*
 * Loads the news audiences from the repository, lets the user pick some of them, and sends the
 * picked audience ids with the stored faculty ids to the server as the user's news preferences.
 * Loading starts in init and goes through getAudiences and getRemoteAudiences, which set the
 * loading, refreshing and error flags that the screen reads as Compose state. Selection changes go
 * through onAudience and onAllAudiences, which keep the all-selected switch and the finish button
 * in step with the list. Finishing runs savePreferences, and only a successful server reply marks
 * the preferences as set and emits NavigateToNews.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.audience

import android.app.Application
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AudienceViewModel @Inject constructor(
    private val app: Application,
    private val newsRepository: NewsRepository,
    private val datastore: DataStoreRepository
) : AndroidViewModel(app), AudienceActions {
    /**
     * With no replay buffer, an event emitted while nothing is collecting is not kept for later
     * collectors.
     */
    private val _events = MutableSharedFlow<AudienceEvents>()
    val events: SharedFlow<AudienceEvents> = _events

    /**
     * This is a var because a successful fetch and the select-all action put a new list here, and
     * the screen must read the property again to see it.
     */
    var audiences = mutableStateListOf<AudienceResponse>()

    var isSwitchSelected by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
    var isError by mutableStateOf(false)
    /**
     * Recomputed when the list or either flag changes; for example, a successful fetch that
     * returns zero audiences makes it true, while a failed fetch keeps it false because isError is
     * set.
     */
    val isEmpty by derivedStateOf {
        audiences.isEmpty() && isLoading.not() && isError.not()
    }
    var isRefreshing by mutableStateOf(false)
    var buttonEnabled by mutableStateOf(false)

    init {
        getAudiences(false)
    }

    /**
     * The flag only chooses which indicator is shown, the refresh spinner or the full loading
     * state; both paths fetch in the same way.
     */
    private fun getAudiences(isRefresh: Boolean) {
        if (isRefresh) {
            isRefreshing = true
        } else {
            isLoading = true
        }

        getRemoteAudiences()
    }

    /**
     * Every outcome clears both loading flags, and Error and Exception are handled alike; on
     * failure the previous list stays in place.
     */
    private fun getRemoteAudiences() = viewModelScope.launch {
        when (val result = newsRepository.fetchAudience()) {
            is CommunicationResult.Error -> {
                isError = true
                isLoading = false
                isRefreshing = false
            }
            is CommunicationResult.Exception -> {
                isError = true
                isLoading = false
                isRefreshing = false
            }
            is CommunicationResult.Success -> {
                isLoading = false
                isRefreshing = false
                isError = false

                // Puts in a new list object rather than filling the old one, so earlier selections
                // are dropped and the selected values from the server apply.
                audiences = result.data.toMutableStateList()
            }
        }
    }

    /**
     * Clears the error before the refresh so that the error view is hidden while the request runs.
     */
    override fun onRefresh() {
        isLoading = true
        isError = false
        getAudiences(true)
    }

    override fun onBack() {
        viewModelScope.launch {
            _events.emit(AudienceEvents.NavigateBack)
        }
    }

    override fun onAudience(audience: AudienceResponse) {
        val audienceIndex = audiences.indexOf(audience)
        // The item is replaced by a copy instead of being changed in place, so the state list sees
        // the change and the screen recomposes.
        audiences[audienceIndex] = audiences[audienceIndex].copy(selected = !audience.selected)

        // The switch shows as on only when every item is selected, while the finish button needs
        // at least one selected item.
        isSwitchSelected = audiences.all { it.selected }

        buttonEnabled = audiences.any { it.selected }
    }

    override fun onAllAudiences(checked: Boolean) {
        isSwitchSelected = isSwitchSelected.not()
        audiences.forEach {
            it.selected = checked
        }
        // Replace the list so that the in-place changes are picked up by observers
        audiences = audiences.toMutableStateList()

        buttonEnabled = audiences.any { it.selected }
    }

    /**
     * Waits for the save job inside a new coroutine, so the caller returns at once and the outcome
     * arrives through the events or the error flag.
     */
    override fun onFinishButton() {
        viewModelScope.launch {
            savePreferences().join()
        }
    }

    private fun savePreferences() = viewModelScope.launch {
        val audienceIds = audiences.filter { it.selected }.map { it.id }

        val gson = Gson()
        // The faculty ids are read from the datastore by the NEWS_FACULTY_IDS key name and parsed
        // by Gson as a JSON array of integers.
        val facultyIdsJson = datastore.getNewsFacultyIds(DataStoreRepository.PreferencesKeys.NEWS_FACULTY_IDS.name)
        val facultyIds = gson.fromJson(facultyIdsJson, Array<Int>::class.java).asList()

        // Builds an authorization header value from the access token kept in shared preferences.
        val token =
            UserIdentificationUtil.getAccessTokenAuthHeader(SharedPreferencesManager.getAccessToken(app))
        when (val result = newsRepository.setUserPreferences(token, audienceIds, facultyIds)) {
            is CommunicationResult.Success -> {
                // The preferences flag is set, and the news opened, only after the server accepts
                // the call.
                datastore.setNewsPreferencesSet(true)
                _events.emit(AudienceEvents.NavigateToNews)
            }
            is CommunicationResult.Error -> {
                // On failure the screen shows the error state and stays here, and the preferences
                // flag is not set.
                isError = true
                isLoading = false
                isRefreshing = false
            }
            is CommunicationResult.Exception -> {
                isError = true
                isLoading = false
                isRefreshing = false
            }
        }
    }
}
