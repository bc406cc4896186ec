/*
 * Holds the UI state of the news personalization screen in a StateFlow that the screen observes,
 * and changes it only through copy updates. The caller stores an item id with updateNewId and then
 * calls load, which marks the state as loading and fetches that item from NewsRepository in
 * viewModelScope. The fetch result fills in the item with its audience and faculty lists, or sets
 * the error flag. Separately, checkReloadState moves a one-time "refresh_screen" flag from the
 * navigation back stack into shouldReload.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class NewsPersonalizationViewModel @Inject constructor(
    app: Application,
    private val newsRepository: NewsRepository
) : AndroidViewModel(app) {

    /**
     * This is the only writable copy of the state, and every change goes through update with copy.
     * Any field that a call does not name keeps its previous value.
     */
    private val _state = MutableStateFlow(NewsPersonalizationUiState())
    val state: StateFlow<NewsPersonalizationUiState> = _state.asStateFlow()

    /**
     * isError is cleared and isLoading is set before the coroutine starts, so a retry shows
     * loading instead of the old error. The fetch runs only if updateNewId has stored an id first.
     */
    fun load(){
        _state.update { state -> state.copy(isLoading = true, isError = false) }

        viewModelScope.launch{
            if (state.value.newId != null){
                getNewById(state.value.newId!!)
            }
        }
    }

    fun updateNewId(id: Long) {
        _state.update { state -> state.copy(newId = id) }
    }

    /**
     * Success copies the item and its audience and faculty lists into the state. Error and
     * Exception both end loading and set isError, and leave the previously shown item in place.
     */
    private fun getNewById(id: Long): Job =
        viewModelScope.launch {
            val result = newsRepository.fetchNewById(id)
            if (result is CommunicationResult.Success) {
                _state.update { state ->
                    state.copy(
                        isLoading = false,
                        new = result.data,
                        audiences = result.data.audience,
                        faculties = result.data.faculty
                    )
                }

            } else if (result is CommunicationResult.Error) {
                _state.update { state ->
                    state.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            } else if (result is CommunicationResult.Exception) {
                _state.update { state ->
                    state.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
        }

    fun checkReloadState(navigation: INewsNavigationRouter){
        // The flag is read and then removed from the current entry's saved state handle, so one
        // request triggers at most one reload. If the key is absent, shouldReload keeps its value.
        // A stored null counts as false because of the == true comparison.
        if (navigation.navigationController.currentBackStackEntry!!.savedStateHandle.contains(
                "refresh_screen")) {
            val refresh = navigation.navigationController.currentBackStackEntry!!.savedStateHandle.get<Boolean>(
                "refresh_screen"
            ) == true
            navigation.navigationController.currentBackStackEntry!!.savedStateHandle.remove<Boolean>(
                "refresh_screen"
            )
            _state.update { state ->
                state.copy(shouldReload = refresh)
            }
        }
    }
}
