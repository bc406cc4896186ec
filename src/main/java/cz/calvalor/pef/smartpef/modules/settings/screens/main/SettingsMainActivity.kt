/*
 * Hosts the settings screen in Compose and wraps it in the app theme picked from the theme mode
 * read from the injected data store.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class SettingsMainActivity : Hilt_SettingsMainActivity() {

    @Inject
    lateinit var dataStore: DataStoreRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Starts as null until the flow emits, so the first frame uses getColorTheme(null).
            // Each later emission recomposes with the new theme.
            val mode by dataStore.getThemeMode().collectAsState(initial = null)

            AppTheme(getColorTheme(mode)) {
                SettingsMainScreen()
            }
        }
    }

}
