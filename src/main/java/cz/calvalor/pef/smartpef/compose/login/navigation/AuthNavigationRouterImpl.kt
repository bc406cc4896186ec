/*
 * Routes the user from the login flow to a chosen module screen, using the NavController that the
 * constructor passes to NavigationRouterImpl. Each method navigates to one destination route and
 * pops the back stack up to the current graph's id first. All but one pop inclusively, which
 * removes the graph's own entry too, so back from the new screen does not lead into login.
 * navigateToSettingsMain pops non-inclusively and keeps that graph entry.
 */
package cz.calvalor.pef.smartpef.compose.login.navigation

import androidx.navigation.NavController

import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.emergency.navigation.EmergencyDestination
import cz.calvalor.pef.smartpef.modules.news.navigation.NewsDestinations
import cz.calvalor.pef.smartpef.modules.settings.navigation.SettingsDestinations
import cz.calvalor.pef.smartpef.modules.warnings.navigation.WarningsDestinations

/**
 * The controller is only forwarded to the base class, and every method here reads it back through
 * the inherited navController property.
 */
class AuthNavigationRouterImpl(
    navController: NavController
) : NavigationRouterImpl(navController),
    IAuthNavigationRouter
{
    override fun navigateToWarningsMain() {
        navController.navigate(WarningsDestinations.WarningsMain.route){
            // popUpTo on the graph id with inclusive = true clears every entry, the graph
            // included, before WarningsMain is pushed, so WarningsMain becomes the only
            // destination left.
            popUpTo(navController.graph.id){
                inclusive = true
            }
        }
    }

    override fun navigateToWarningsPreferences() {
        navController.navigate(WarningsDestinations.WarningsPreference.route){
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }
    override fun navigateToNewsMain() {
        navController.navigate(NewsDestinations.NewsMain.route){
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    override fun navigateToNewsFaculities() {
        navController.navigate(NewsDestinations.NewsFaculties.route){
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    override fun navigateToNewsPreferences() {
        navController.navigate(NewsDestinations.NewsFaculties.route){
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    override fun navigateToEmergencyMain() {
        navController.navigate(EmergencyDestination.EmergencyMain.route){
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    override fun navigateToEmergencyAdminScreen() {
        navController.navigate(EmergencyDestination.EmergencyAdmin.route){
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    override fun navigateToSettingsMain() {
        // With inclusive = false only the destinations above the graph's entry are removed, so the
        // graph entry stays beneath SettingsMain, unlike in the other methods here.
        navController.navigate(SettingsDestinations.SettingsMain.route){
            popUpTo(navController.graph.id) {
                inclusive = false
            }
        }
    }

    // This leads to the same SettingsMain route as navigateToSettingsMain but pops inclusively, so
    // nothing remains on the back stack under settings.
    override fun navigateBackFromLogin() {
        navController.navigate(SettingsDestinations.SettingsMain.route){
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

}
