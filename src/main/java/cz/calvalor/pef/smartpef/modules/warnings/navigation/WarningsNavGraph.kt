/*
 * Builds the navigation host for the warnings section, mapping each WarningsDestinations route and
 * the student login route to a screen. By default both routers wrap the navController passed in,
 * so the screens and login act on one back stack. startDestination has to match one of the routes
 * registered here.
 */
package cz.calvalor.pef.smartpef.modules.warnings.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import cz.calvalor.pef.smartpef.compose.login.LoginScreen
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthNavigationRouterImpl
import cz.calvalor.pef.smartpef.compose.login.navigation.IAuthNavigationRouter
import cz.calvalor.pef.smartpef.modules.warnings.navigation.routers.IWarningsNavigationRouter
import cz.calvalor.pef.smartpef.modules.warnings.navigation.routers.WarningsNavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.warnings.screens.preferences.WarningsPreferenceScreen
import cz.calvalor.pef.smartpef.modules.warnings.screens.settings.WarningsSettingsScreen
import cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.WarningsMainScreen

/**
 * Callers can pass their own routers in place of the defaults, such as test doubles.
 */
@Composable
fun WarningsNavGraph(
    navController: NavHostController,
    startDestination: String,
    navigation: IWarningsNavigationRouter = WarningsNavigationRouterImpl(navController),
    authNavigation: IAuthNavigationRouter = AuthNavigationRouterImpl(navController)
) {

    // The host's own route is the literal "warnings_graph", not a WarningsDestinations entry.
    NavHost(
        navController = navController,
        route  = "warnings_graph",
        startDestination = startDestination
    ) {
        composable(
            route = WarningsDestinations.WarningsMain.route
        ) {
            // All three warnings screens get the same router, so navigation from any of them acts
            // on this navController.
            WarningsMainScreen(navigation)
        }

        composable(
            route = WarningsDestinations.WarningsPreference.route
        ) {
            WarningsPreferenceScreen(navigation)
        }

        composable(
            route = WarningsDestinations.WarningsSettings.route,
        ) {
            WarningsSettingsScreen(navigation)
        }

        // Login is registered inside this graph so the warnings routers can navigate to it;
        // nextDestination is always "WARNINGS" here.
        composable(
            route = AuthDestinations.StudentLogin.route,
        ) {
            LoginScreen(
                authNavigation,
                nextDestination = "WARNINGS"
            )
        }

    }
}
