/*
 * Hosts the study module's Compose UI: it reads the promo flag and theme mode from the injected
 * data store as Compose state, wraps the content in AppTheme, and hands a navigation controller,
 * the promo flag and one shared reservation view model to StudyNavGraph.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.rememberNavController
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.StudyNavGraph
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class NewStudyMainActivity : Hilt_NewStudyMainActivity() {

    @Inject
    lateinit var dataStore: DataStoreRepository

    /**
     * Created lazily by viewModels() and scoped to this activity, so the same instance outlives
     * configuration changes and is shared through the navigation graph.
     */
    internal val viewModel: CreateReservationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Both flows start as null, so the first composition runs before any stored value
            // arrives; a null theme goes to getColorTheme unchanged.
            val showStudyPromo = dataStore.getStudyShowPromo().collectAsState(initial = null)
            val themeState = dataStore.getThemeMode().collectAsState(initial = null)
            AppTheme(colorTheme = getColorTheme(themeState.value)) {
                // Remembered across recompositions, so a later theme emission keeps the current
                // back stack.
                val navController = rememberNavController()
                // The navigation graph is shown only once the promo flag has been loaded
                showStudyPromo.value?.let {
                    StudyNavGraph(
                        navController = navController,
                        showPromo = it,
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}
