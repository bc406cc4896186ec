/*
 * Shows the attendance module's Compose screen: it reads the saved theme mode from the injected
 * repository, applies the matching app theme, and places the attendance navigation graph inside
 * the intro bottom sheet for the "attendance" module.
 */
package cz.calvalor.pef.smartpef.modules.attendance.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.rememberNavController
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceNavGraph
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class AttendanceMainActivity: Hilt_AttendanceMainActivity() {

    @Inject
    lateinit var dataStore: DataStoreRepository

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects dataStore in the generated base class's onCreate, so the field is only
        // usable after this call.
        super.onCreate(savedInstanceState)

        this.setContent {
            // Until the flow first emits, the theme mode is null, so getColorTheme must accept
            // null.
            val colorMode = dataStore.getThemeMode().collectAsState(initial = null)

            AppTheme(
                colorTheme = colorMode.value.getColorTheme()
            ) {
                ModuleIntroBottomSheet(moduleId = "attendance") {
                    // rememberNavController keeps the same controller across recompositions, so
                    // the back stack survives theme changes.
                    AttendanceNavGraph(rememberNavController())
                }
            }
        }
    }
}
