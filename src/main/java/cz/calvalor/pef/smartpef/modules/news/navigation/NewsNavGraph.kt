/*
 * Registers the news module's screens in a Compose navigation host and maps each destination route
 * to the screen it shows. Every news screen receives the same news router, and the login screen
 * receives an auth router. By default, both routers are built on the controller passed in, so they
 * navigate within this same graph. The detail and personalization routes declare typed arguments,
 * which are read back from the back stack entry before their screens are created. Only the main
 * news screen receives the dashboard id.
 */
package cz.calvalor.pef.smartpef.modules.news.navigation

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
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.NewsNavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.news.screens.audience.AudienceScreen
import cz.calvalor.pef.smartpef.modules.news.screens.faculty.FacultyScreen
import cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.NewsScreen
import cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.searchScreen.NewsSearchScreen
import cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.NewsDetailScreen
import cz.calvalor.pef.smartpef.modules.news.screens.personalization.NewsPersonalizationScreen
import cz.calvalor.pef.smartpef.modules.news.screens.settings.NewsSettingsScreen

/**
 * The navigation NavGraph which controls navigation between screens in our app. News module.
 */
@Composable
fun NewsNavGraph(navController: NavHostController,
                 navigation: INewsNavigationRouter = NewsNavigationRouterImpl(navController),
                 authNavigation: IAuthNavigationRouter = AuthNavigationRouterImpl(navController),
                 startDestination: String,
                 newIdDashboard : Long) {

    // This name identifies the graph as a whole, so the graph itself can be addressed as a route
    // alongside the destinations inside it.
    val newsNavGraphRoute = "news_graph"
    // The start destination is supplied by the caller, so it has to match one of the routes
    // registered in this block.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        route = newsNavGraphRoute,
    ) {
        //NewsModule

        composable(
            route = NewsDestinations.NewsFaculties.route,
        ) {
            FacultyScreen(navigation)
        }

        composable(
            route = NewsDestinations.NewsAudience.route,
        ) {
            AudienceScreen(navigation)
        }

        composable(
            route = NewsDestinations.NewsMain.route,
        ) {
            NewsScreen(navigation, newIdDashboard = newIdDashboard)
        }

        composable(
            route = NewsDestinations.NewsSettings.route,
        ) {
            NewsSettingsScreen(navigation)
        }

        composable(
            route = NewsDestinations.NewsSearch.route,
        ) {
            NewsSearchScreen(navigation)
        }

        composable(
            route = NewsDestinations.NewsPersonalization.route,
            arguments = listOf(navArgument("id") { type = NavType.LongType })
        ) {
            // The id is declared as LongType, so it arrives as a Long. The !! throws if the entry
            // carries no arguments bundle.
            NewsPersonalizationScreen(navigation, it.arguments?.getLong("id")!!)
        }

        composable(
            route = NewsDestinations.NewsDetail.route,
            arguments = listOf(
                navArgument("id") { type = NavType.LongType },
                navArgument("is_local") { type = NavType.BoolType }
            )
        ) {
            // Both values use the same lookup as the personalization route, and each one fails
            // with !! when the bundle is absent.
            val newsId = it.arguments?.getLong("id")!!
            // is_local is declared as BoolType. Together with the id, it is handed straight to the
            // detail screen.
            val isLocal = it.arguments?.getBoolean("is_local")!!

            NewsDetailScreen(navigation, newsId, isLocal)
        }

        composable(route = AuthDestinations.StudentLogin.route) {
            // nextDestination is the literal "NEWS", and its meaning is resolved inside the login
            // screen.
            LoginScreen(authNavigation, nextDestination = "NEWS")
        }
    }
}
