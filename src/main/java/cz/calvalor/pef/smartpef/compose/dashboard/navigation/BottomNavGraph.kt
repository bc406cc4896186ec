/*
 * Builds the navigation host behind the dashboard's bottom bar by registering the Home, Study and
 * Campus tab screens under their route strings, then adding the settings routes to the same graph.
 * Each tab screen gets a callback that pushes the settings dashboard route onto the same
 * controller, so settings opens above the current tab and Back returns to it.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import cz.calvalor.pef.smartpef.compose.dashboard.screens.campus.DashboardCampusScreen
import cz.calvalor.pef.smartpef.compose.dashboard.screens.home.DashboardHomeScreen
import cz.calvalor.pef.smartpef.compose.dashboard.screens.study.DashboardStudyScreen
import cz.calvalor.pef.smartpef.modules.settings.navigation.SettingsDestinations
import cz.calvalor.pef.smartpef.modules.settings.navigation.settingsNavGraph

@Composable
fun BottomNavGraph(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier
) {
    // startDestination must equal a route registered in this builder, such as
    // BottomNavigationDestination.Home.route, or the host cannot resolve its first screen.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable(route = BottomNavigationDestination.Home.route) {
            DashboardHomeScreen {
                navController.navigate(SettingsDestinations.SettingsDashBoard.route)
            }
        }
        composable(route = BottomNavigationDestination.Study.route) {
            DashboardStudyScreen {
                navController.navigate(SettingsDestinations.SettingsDashBoard.route)
            }
        }
        composable(route = BottomNavigationDestination.Campus.route) {
            DashboardCampusScreen {
                navController.navigate(SettingsDestinations.SettingsDashBoard.route)
            }
        }
        // Runs inside this NavHost builder, so the settings destinations join this graph and the
        // tab callbacks' navigate calls can resolve their route.
        settingsNavGraph(navController)
    }
}
