/*
 * Drives a screen where the user picks which audiences receive warnings. On creation it fetches
 * the audiences from the repository, sorts them by id and exposes them through a StateFlow. The
 * toggle handlers change each audience's selected flag in place and then put a copied list into a
 * new state. Saving sends the selected ids with an auth header built from the stored access token,
 * records the preference in the data store and navigates through the router given to
 * setNavigation. Every failed call only clears isLoading and sets isError.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.preferences

import android.app.Application
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepository
import cz.calvalor.pef.smartpef.modules.warnings.navigation.routers.IWarningsNavigationRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WarningsPreferenceViewModel @Inject constructor(
    private val app: Application,
    private val warningsRepository: WarningsRepository,
    private val datastore: DataStoreRepository,
) : AndroidViewModel(app) {
    /**
     * Null until setNavigation is called; while it is null, a successful save skips navigation.
     */
    private var navigationRouter: IWarningsNavigationRouter? = null
    private val _state = MutableStateFlow(WarningsPreferenceUiState())
    val state: StateFlow<WarningsPreferenceUiState> = _state.asStateFlow()

    init {
        loadPreferences()
    }

    fun loadPreferences() {
        // Clearing isError here lets a retry swap an earlier error state for the loading state.
        _state.update { it.copy(isLoading = true, isError = false) }
        getAudience()
    }

    private fun getAudience(): Job = viewModelScope.launch {
        when (val result = warningsRepository.fetchAudience()) {
            is CommunicationResult.Success -> {
                // A freshly loaded list always starts with the all-audiences switch off, whatever
                // selected flags the fetched items carry.
                _state.update { it.copy(
                    isLoading = false,
                    audiences = result.data.sortedBy { it.id }.toMutableStateList(),
                    audienceSwitchSelected = false
                ) }
            }
            is CommunicationResult.Error -> {
                _state.update { it.copy(
                    isLoading = false,
                    isError = true
                ) }
            }
            is CommunicationResult.Exception -> {
                _state.update { it.copy(
                    isLoading = false,
                    isError = true
                ) }
            }
        }
    }

    fun setNavigation(navigation: IWarningsNavigationRouter) {
        navigationRouter = navigation
    }

    fun onAllAudiences(checked: Boolean) {
        _state.update { curr ->
            curr.audiences?.forEach { it.selected = checked }
            // The switch flips its previous value instead of taking checked. Save is enabled when
            // at least one audience is selected, or when the list is null. For example, checked =
            // false on three audiences deselects all three, so save becomes disabled.
            curr.copy(
                audiences = curr.audiences?.toMutableStateList(),
                audienceSwitchSelected = !curr.audienceSwitchSelected,
                saveButtonEnabled = curr.audiences?.any { it.selected } ?: true
            )
        }
    }

    fun onAudienceClick(audience: AudienceResponse) {
        _state.update { curr ->
            curr.audiences?.forEach { if (audience == it) audience.selected = !audience.selected }
            curr.copy(
                audiences = curr.audiences?.toMutableStateList(),
                audienceSwitchSelected = curr.audiences?.all { it.selected } ?: false,
                saveButtonEnabled = curr.audiences?.any { it.selected } ?: true
            )
        }
    }

    fun saveAudience(): Job = viewModelScope.launch {
        // Only the ids of selected audiences are sent, and the audience list must already be
        // loaded when saving.
        val audienceList = _state.value.audiences?.filter { it.selected }?.map { it.id }
        val token = SharedPreferencesManager.getAccessToken(app)
        when (
            val result = warningsRepository.setAudience(
                accessToken = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken = token),
                audience = audienceList!!
            )
        ) {
            is CommunicationResult.Success -> {
                // The preference is stored before navigating, so it is recorded even when no
                // router is attached.
                datastore.setWarningsPreferences(true)
                navigationRouter?.navigateToWarningsMain()
            }
            is CommunicationResult.Error -> {
                // On failure the user stays on this screen with the error flag set.
                _state.update { it.copy(
                    isLoading = false,
                    isError = true
                ) }
            }
            is CommunicationResult.Exception -> {
                _state.update { it.copy(
                    isLoading = false,
                    isError = true
                ) }
            }
        }
    }

}
