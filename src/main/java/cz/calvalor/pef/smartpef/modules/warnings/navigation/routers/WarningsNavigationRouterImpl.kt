/*
 * Implements warnings navigation with the inherited navController and WarningsDestinations routes.
 * The main screen replaces the whole back stack, while the settings and preference screens are
 * pushed on top and left by popping.
 */
package cz.calvalor.pef.smartpef.modules.warnings.navigation.routers

import androidx.navigation.NavController
import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.warnings.navigation.WarningsDestinations

class WarningsNavigationRouterImpl(
    navController: NavController
) : NavigationRouterImpl(navController), IWarningsNavigationRouter {

    override fun navigateToWarningsMain() {
        navController.navigate(WarningsDestinations.WarningsMain.route) {
            // Popping up to the graph's own id with inclusive set clears every entry, so
            // WarningsMain becomes the only screen on the stack.
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    override fun navigateToWarningsSettings() {
        navController.navigate(WarningsDestinations.WarningsSettings.route)
    }

    override fun navigateToWarningsPreference() {
        navController.navigate(WarningsDestinations.WarningsPreference.route)
    }

    override fun returnFromWarningsSettingsStateChange(state: Boolean) {
        // The flag is written before popping because afterwards previousBackStackEntry would be a
        // different entry; with no previous entry, only the pop happens.
        navController.previousBackStackEntry?.savedStateHandle?.set("refresh_screen", state)
        navController.popBackStack()
    }
}
