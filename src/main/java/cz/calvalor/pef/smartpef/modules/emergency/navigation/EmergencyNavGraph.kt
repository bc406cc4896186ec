/*
 * Builds the emergency navigation graph under Graphs.EMERGENCY, mapping each emergency destination
 * route to its screen and adding the student login route inside the same graph. Every emergency
 * screen receives the same navigation router. The login screen gets the auth router together with
 * LoginNextDestination.EMERGENCY. The admin map route is the only one with arguments: two floats
 * for latitude and longitude.
 */
package cz.calvalor.pef.smartpef.modules.emergency.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import cz.calvalor.pef.smartpef.compose.login.LoginScreen
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthNavigationRouterImpl
import cz.calvalor.pef.smartpef.compose.login.navigation.IAuthNavigationRouter
import cz.calvalor.pef.smartpef.compose.login.navigation.LoginNextDestination
import cz.calvalor.pef.smartpef.compose.navigation.Graphs
import cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.EmergencyAdminScreen
import cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.map.EmergencyAdminMapScreen
import cz.calvalor.pef.smartpef.modules.emergency.screens.main.EmergencyMainScreen
import cz.calvalor.pef.smartpef.modules.emergency.screens.result.EmergencyResultScreen

/**
 * Both routers wrap the same navController, so emergency and login navigation share one back
 * stack; the login sends the user on to the main or the admin screen.
 */
@Composable
fun EmergencyNavGraph(
    navController: NavHostController,
    startDestination: String,
    navigation: IEmergencyNavigationRouter = EmergencyNavigationRouterImpl(navController),
    authNavigation: IAuthNavigationRouter = AuthNavigationRouterImpl(navController)
) {
    NavHost(
        navController = navController,
        route = Graphs.EMERGENCY,
        startDestination = startDestination
    ) {
        composable(route = EmergencyDestination.EmergencyMain.route) {
            EmergencyMainScreen(navigation)
        }

        composable(route = EmergencyDestination.EmergencyResult.route) {
            EmergencyResultScreen(navigation)
        }

        composable(route = EmergencyDestination.EmergencyAdmin.route) {
            EmergencyAdminScreen(navigation)
        }

        // Declaring both arguments as FloatType makes navigation parse them into floats, which the
        // screen reads back by the same Constants keys.
        composable(
            route = EmergencyDestination.EmergencyAdminMap.route,
            arguments = listOf(
                navArgument(Constants.LAT) { type = NavType.FloatType },
                navArgument(Constants.LNG) { type = NavType.FloatType }
            )
        ) {
            // Missing arguments fall back to 0f, which opens the map at latitude 0, longitude 0
            // rather than failing.
            EmergencyAdminMapScreen(
                navigation,
                lat = it.arguments?.getFloat(Constants.LAT) ?: 0f,
                lng = it.arguments?.getFloat(Constants.LNG) ?: 0f
            )
        }

        // LoginNextDestination.EMERGENCY is what ties this login route to the emergency flow.
        composable(route = AuthDestinations.StudentLogin.route) {
            LoginScreen(
                authNavigation,
                nextDestination = LoginNextDestination.EMERGENCY
            )
        }
    }
}
