/*
 * Decides whether a module's intro pages are shown and publishes the outcome through a state flow
 * that starts at Loading. checkAndLoadIntro checks the stored viewed flag, then fetches the intro
 * using a language code and a light/dark theme. checkAndLoadUpdateIntro may clear that flag after
 * an app version change, then delegates to checkAndLoadIntro. Preview loading skips the flag and
 * reports failures as Error, and dismissing stores the flag.
 */
package cz.calvalor.pef.smartpef.data.moduleIntro

import android.content.Context
import android.content.res.Configuration
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.moduleIntro.comunication.repository.ModuleIntroRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ModuleIntroViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: ModuleIntroRepository,
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    /**
     * No path here sets the state back to Loading; every load ends in ShowIntro, Hidden or Error.
     */
    private val _state = MutableStateFlow<ModuleIntroState>(ModuleIntroState.Loading)
    val state: StateFlow<ModuleIntroState> = _state

    /**
     * Stored "light" and "dark" pass through unchanged; any other stored value uses the device's
     * current night-mode bits instead.
     */
    private suspend fun resolveThemeForApi(): String {
        val mode = dataStoreRepository.getTheme()
        return when (mode) {
            "light" -> "light"
            "dark" -> "dark"
            else -> {
                // No explicit preference: follow the system night mode
                val night = context.resources.configuration.uiMode
                    .and(Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
                if (night) "dark" else "light"
            }
        }
    }

    fun checkAndLoadIntro(moduleId: String) {
        viewModelScope.launch {
            // An intro already marked as viewed is never fetched.
            val viewed = dataStoreRepository.isModuleIntroViewed(moduleId)
            if (viewed) {
                _state.value = ModuleIntroState.Hidden
                return@launch
            }

            // "cz" is used for Czech localization and "en" for any other.
            val locale = if (LocalizationUtils.isCzechLocalization()) "cz" else "en"
            val theme = resolveThemeForApi()

            Log.d("ModuleIntro", "Calling API: lang=$locale, module=$moduleId, theme=$theme")

            when (val result = repository.getModuleIntro(locale, moduleId, theme)) {
                is CommunicationResult.Success -> {
                    // A successful response with no pages is treated the same as having nothing to
                    // show.
                    if (result.data.pages.isNotEmpty()) {
                        _state.value = ModuleIntroState.ShowIntro(result.data)
                    } else {
                        _state.value = ModuleIntroState.Hidden
                    }
                }
                is CommunicationResult.Error -> {
                    Log.e("ModuleIntro", "API error: code=$result")
                    // Here failures hide the intro instead of reporting an error, giving the same
                    // state as an intro that was already viewed.
                    _state.value = ModuleIntroState.Hidden
                }
                is CommunicationResult.Exception -> {
                    Log.e("ModuleIntro", "Exception", result.exception)
                    _state.value = ModuleIntroState.Hidden
                }
            }
        }
    }

    /**
     * Same fetch as checkAndLoadIntro, but it neither reads nor writes the viewed flag, so the
     * intro can be shown again and again.
     */
    fun loadIntroForPreview(moduleId: String) {
        viewModelScope.launch {
            val locale = if (LocalizationUtils.isCzechLocalization()) "cz" else "en"
            val theme = resolveThemeForApi()

            when (val result = repository.getModuleIntro(locale, moduleId, theme)) {
                is CommunicationResult.Success -> {
                    if (result.data.pages.isNotEmpty()) {
                        _state.value = ModuleIntroState.ShowIntro(result.data)
                    } else {
                        _state.value = ModuleIntroState.Hidden
                    }
                }
                is CommunicationResult.Error -> {
                    Log.e("ModuleIntro", "Preview API error: $result")
                    // Unlike the normal path, preview failures are published as Error.
                    _state.value = ModuleIntroState.Error
                }
                is CommunicationResult.Exception -> {
                    Log.e("ModuleIntro", "Preview exception", result.exception)
                    _state.value = ModuleIntroState.Error
                }
            }
        }
    }

    fun checkAndLoadUpdateIntro(moduleId: String, currentVersionCode: Int) {
        viewModelScope.launch {
            val lastSeen = dataStoreRepository.getLastSeenVersionCode()
            // First run: remember the version without showing the intro
            if (lastSeen == 0) {
                dataStoreRepository.setLastSeenVersionCode(currentVersionCode)
                _state.value = ModuleIntroState.Hidden
                return@launch
            }

            // After an update the intro is shown again
            if (currentVersionCode != lastSeen) {
                dataStoreRepository.setModuleIntroViewed(moduleId, false)
                dataStoreRepository.setLastSeenVersionCode(currentVersionCode)
            }

            // Called after the suspending writes above have returned, so its own coroutine reads
            // the cleared flag.
            checkAndLoadIntro(moduleId)
        }
    }

    fun dismissIntro(moduleId: String) {
        viewModelScope.launch {
            // The flag is written before Hidden is published, so later checks for this module stay
            // hidden.
            dataStoreRepository.setModuleIntroViewed(moduleId, true)
            _state.value = ModuleIntroState.Hidden
        }
    }
}
