/*
 * Implements news navigation with the NavController inherited from NavigationRouterImpl, turning
 * each call into a route from NewsDestinations. The faculties and main screens clear the back
 * stack, while the other screens are pushed on top so that back returns to the caller. A result
 * goes back to the caller through the previous entry's saved state.
 */
package cz.calvalor.pef.smartpef.modules.news.navigation.routers

import androidx.navigation.NavController
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.news.navigation.Constants.REFRESH_SCREEN
import cz.calvalor.pef.smartpef.modules.news.navigation.NewsDestinations

class NewsNavigationRouterImpl(navController: NavController) :
    NavigationRouterImpl(navController), INewsNavigationRouter {

    override fun navigateToNewsFaculties() {
        navController.navigate(NewsDestinations.NewsFaculties.route) {
            // Popping up to the graph id inclusively empties the back stack, so back from this
            // screen leaves the graph instead of going to an earlier screen.
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    override fun navigateToNewsAudience() {
        navController.navigate(NewsDestinations.NewsAudience.route)
    }

    override fun navigateToNewsMain() {
        navController.navigate(NewsDestinations.NewsMain.route) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    override fun navigateToNewsPersonalization(id: Long) {
        navController.navigate(NewsDestinations.NewsPersonalization.passId(id))
    }

    override fun navigateToNewsDetail(
        id: Long,
        isLocal: Boolean
    ) {
        navController.navigate(NewsDestinations.NewsDetail.passIdAndLocalState(id, isLocal))
    }

    override fun navigateToSearch() {
        navController.navigate(NewsDestinations.NewsSearch.route)
    }

    override fun navigateToNewsSettings() {
        navController.navigate(NewsDestinations.NewsSettings.route)
    }

    override fun returnFromScreenWhenLocalStateChange(state: Boolean) {
        // The flag has to be written before popping, because the entry below becomes current
        // afterwards; with no previous entry nothing is stored, but the pop still runs.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            REFRESH_SCREEN,
            state
        )
        navController.popBackStack()
    }

    override fun navigateToLogin() {
        navController.navigate(route = AuthDestinations.StudentLogin.route)
    }
}
