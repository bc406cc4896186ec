/*
 * Shows the Compose map-selection screen inside an intro bottom sheet for the "map" module, themed
 * from the theme mode stored in the injected DataStoreRepository; going back closes the activity.
 */
package cz.calvalor.pef.smartpef.modules.map.activity

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState

import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.map.compose.mapSelection.MapSelectionScreen
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class MapSelectionActivity : Hilt_MapSelectionActivity() {

    @Inject
    lateinit var dataStore: DataStoreRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The theme starts from getColorTheme(null) until the store emits a value, then
            // recomposes whenever the stored mode changes.
            AppTheme(getColorTheme(dataStore.getThemeMode().collectAsState(initial = null).value)) {
                ModuleIntroBottomSheet(moduleId = "map") {
                    MapSelectionScreen(onNavigateBack = { finish() })
                }
            }
        }
    }
}
