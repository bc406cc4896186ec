/*
 * Hosts the emergency module's Compose screens. On creation it applies the app theme, creates a
 * navigation controller and passes it to EmergencyNavGraph. The view model chooses the start
 * destination from whether the launching intent counts as authenticated.
 */
package cz.calvalor.pef.smartpef.modules.emergency.activity

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController

import cz.calvalor.pef.smartpef.architecture.activity.IBaseAuthActivity
import cz.calvalor.pef.smartpef.common.themeOld.MyCalvalorTheme

import cz.calvalor.pef.smartpef.modules.emergency.navigation.EmergencyNavGraph

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class EmergencyMainActivity : Hilt_EmergencyMainActivity(), IBaseAuthActivity {

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration changes
     * while the activity is recreated.
     */
    private val viewModel: EmergencyActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MyCalvalorTheme {
                val navController = rememberNavController()
                EmergencyNavGraph(
                    navController,
                    viewModel.getStartingDestination(isAuthenticated(this@EmergencyMainActivity.intent)),
                )
            }
        }
    }
}
