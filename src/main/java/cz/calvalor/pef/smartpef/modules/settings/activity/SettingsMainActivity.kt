/*
 * Hosts the settings screens. After injection it reads the theme mode from the data store as
 * Compose state, redraws AppTheme whenever that flow emits, and places the settings navigation
 * host with a remembered controller inside it.
 */
package cz.calvalor.pef.smartpef.modules.settings.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.compose.rememberNavController
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.settings.navigation.SettingsNavHost
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class SettingsMainActivity: Hilt_SettingsMainActivity() {

    @Inject
    lateinit var dataStore: DataStoreRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Null until the data store emits its first value, so the first frame is drawn with
            // getColorTheme(null).
            val themeMode by dataStore.getThemeMode().collectAsState(initial = null)
            AppTheme(colorTheme = getColorTheme(themeMode)) {
                SettingsNavHost(navController = rememberNavController())
            }
        }

    }
}
