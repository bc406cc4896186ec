/*
 * Hosts the warnings feature as a Compose screen. On creation it applies the app theme and creates
 * a navigation controller. It hands that controller to the warnings navigation graph, together
 * with a start route that the view model chooses from the intent's authentication state.
 */
package cz.calvalor.pef.smartpef.modules.warnings.activity

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController

import cz.calvalor.pef.smartpef.architecture.activity.IBaseAuthActivity
import cz.calvalor.pef.smartpef.architecture.activity.isAuthenticated
import cz.calvalor.pef.smartpef.common.themeOld.MyCalvalorTheme
import cz.calvalor.pef.smartpef.modules.warnings.navigation.WarningsNavGraph

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class WarningsComposeMainActivity : Hilt_WarningsComposeMainActivity(), IBaseAuthActivity  {

    /**
     * Obtained through viewModels(), so the same instance outlives configuration changes and Hilt
     * supplies its constructor dependencies.
     */
    private val viewModel: WarningsActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent{
            MyCalvalorTheme() {
                val navController = rememberNavController()
                // The start route is computed inside the composable content, so it is evaluated
                // again whenever this block recomposes.
                WarningsNavGraph(
                    navController,
                    viewModel.getStartingDestination(intent.isAuthenticated()),
                )
            }
        }
    }
}
