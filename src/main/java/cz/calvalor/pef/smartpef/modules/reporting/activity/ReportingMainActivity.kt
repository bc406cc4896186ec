/*
 * Hosts the reporting screens in Compose. It reads an optional navigate_to string extra from the
 * launching intent, then wraps ReportingNavGraph in AppTheme and passes that extra on so the graph
 * can choose its starting destination.
 */
package cz.calvalor.pef.smartpef.modules.reporting.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.rememberNavController
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.reporting.navigation.ReportingNavGraph
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class ReportingMainActivity : Hilt_ReportingMainActivity() {

    @Inject
    lateinit var dataStore: DataStoreRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects dataStore during super.onCreate, so this call must come before setContent
        // reads the field.
        super.onCreate(savedInstanceState)

        val navigateTo = intent.getStringExtra("navigate_to")

        setContent {
            // This value is null until the stored theme mode emits. getColorTheme therefore first
            // receives null, and the theme recomposes once the real value arrives.
            val themeMode = dataStore.getThemeMode().collectAsState(initial = null)
            AppTheme(
                colorTheme = getColorTheme(themeMode.value),
            ) {
                val navController = rememberNavController()

                ReportingNavGraph(
                    navHostController = navController,
                    navigateTo = navigateTo
                )
            }
        }
    }
}
