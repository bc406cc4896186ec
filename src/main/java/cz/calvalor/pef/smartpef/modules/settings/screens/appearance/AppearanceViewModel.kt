/*
 * Holds the app's chosen theme. On creation it reads the stored value into state. setThemeMode
 * applies the matching AppCompat night mode at once, then saves the choice and updates state in a
 * coroutine.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.appearance

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.settings.activity.ThemeOption
import cz.calvalor.pef.smartpef.modules.settings.uiStates.SettingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AppearanceViewModel @Inject constructor(
    app : Application,
    private val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(SettingState())
    val state: StateFlow<SettingState> = _state.asStateFlow()

    init {
        getColorMode()
    }


    private fun getColorMode() {
        viewModelScope.launch {
            // getTheme runs inside the coroutine, so until it returns, themeMode keeps
            // SettingState's default.
            _state.update { it.copy(themeMode = dataStoreRepository.getTheme()) }
        }
    }

    fun setThemeMode(themeMode: String?) {
        // Only the exact strings "dark" and "light" force a mode; null or any other value follows
        // the system setting.
        when(themeMode){
            "dark" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            "light" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
        // The night mode is applied before saving, so the look changes even while storing is still
        // running.
        viewModelScope.launch {
            // A null choice is stored as an empty string, while state keeps null.
            dataStoreRepository.setTheme(themeMode ?: "")
            _state.update {
                it.copy(
                    themeMode = themeMode
                )
            }
        }
    }

    /**
     * Each option pairs a string resource label with a ThemeOption mode value and a dark flag; no
     * system-default option is listed.
     */
    val themes = listOf(
        Theme(name = R.string.settings_dark_theme, mode = ThemeOption.DarkMode.theme, isDarkMode = true),
        Theme(name = R.string.settings_light_theme, mode = ThemeOption.LightMode.theme, isDarkMode = false)
    )

}
