/*
 * Hosts the news section's Compose UI. On creation it reads an "id" extra from the launching
 * intent and applies the stored theme mode. It then builds the news navigation graph, whose start
 * route the view model picks from the interface's authentication check on that intent.
 */
package cz.calvalor.pef.smartpef.modules.news.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cz.calvalor.pef.smartpef.architecture.activity.IBaseAuthActivity
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.news.navigation.NewsNavGraph
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class NewsMainActivity : Hilt_NewsMainActivity(), IBaseAuthActivity {

    @Inject
    lateinit var dataStore: DataStoreRepository

    private val viewModel: NewsActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects dataStore during super.onCreate, so this call must come before setContent
        // reads it.
        super.onCreate(savedInstanceState)
        // If the intent has no "id" extra, the value is -1, which is passed on unchanged.
        val newIdDashboard = intent.getLongExtra("id", -1L)
        setContent {
            // Theme mode is null until the datastore flow first emits, and the theme recomposes
            // when it changes.
            AppTheme(
                colorTheme = dataStore.getThemeMode().collectAsState(null).value.getColorTheme()
            ) {
                val navController: NavHostController = rememberNavController()
                NewsNavGraph(
                    navController = navController,
                    startDestination = viewModel.getStartingDestination(isAuthenticated(intent)),
                    newIdDashboard = newIdDashboard
                )
            }
        }
    }
}
