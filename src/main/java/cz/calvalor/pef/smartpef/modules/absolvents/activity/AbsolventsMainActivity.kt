/*
 * Shows the Absolvents navigation graph on a Compose screen themed by the theme mode stored in
 * DataStore. The start route comes from the view model's suspending token check, and the graph is
 * composed only once that route is known.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.activity

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.navigation.compose.rememberNavController

import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.AbsolventsNavGraph
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class AbsolventsMainActivity : Hilt_AbsolventsMainActivity() {

    /**
     * Hilt fills this during super.onCreate, so setContent must run after that call.
     */
    @Inject
    lateinit var dataStore: DataStoreRepository

    val viewModel: AbsolventsActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The theme-mode flow starts at null, so getColorTheme gets null until DataStore
            // emits, and then recomposes with the stored mode.
            AppTheme (
                colorTheme = getColorTheme(dataStore.getThemeMode().collectAsState(
                    initial = null
                ).value)
            ){
                val navController = rememberNavController()
                // The start depends on a token request, so the graph is shown once it has answered.
                val startDestination by produceState<String?>(initialValue = null) {
                    value = viewModel.getStartingDestination()
                }
                // Until the route arrives, nothing is drawn inside the theme.
                startDestination?.let {
                    AbsolventsNavGraph(
                        navController = navController,
                        startDestination = it
                    )
                }
            }
        }
    }
}
