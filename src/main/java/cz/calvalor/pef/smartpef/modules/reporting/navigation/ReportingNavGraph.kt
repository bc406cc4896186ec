/*
 * Hosts the reporting screens in one navigation graph under the REPORT route and picks the first
 * screen from the activity's extra. The list, the type choice, the form and the detail all get the
 * same reporting router, so every move between them goes through it. The login screen uses the
 * auth router instead. Screen arguments are read from the back stack entry and fall back to
 * defaults when they are absent.
 */
package cz.calvalor.pef.smartpef.modules.reporting.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import cz.calvalor.pef.smartpef.compose.login.LoginScreen
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthNavigationRouterImpl
import cz.calvalor.pef.smartpef.compose.login.navigation.IAuthNavigationRouter
import cz.calvalor.pef.smartpef.compose.login.navigation.LoginNextDestination
import cz.calvalor.pef.smartpef.compose.navigation.Graphs
import cz.calvalor.pef.smartpef.modules.reporting.data.constants.ReportConstants
import cz.calvalor.pef.smartpef.modules.reporting.screens.mainScreen.ReportingMainScreen
import cz.calvalor.pef.smartpef.modules.reporting.screens.reportDetailScreen.ReportDetailScreen
import cz.calvalor.pef.smartpef.modules.reporting.screens.selectReportType.SelectReportTypeScreen
import cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.SendReportScreen

/**
 * navigateTo is the activity's "navigate_to" extra: the old report screen's name opens the choice
 * of a new report, anything else the list of own reports.
 */
@Composable
fun ReportingNavGraph(
    navHostController: NavHostController,
    navigateTo: String?,
    navigation: IReportingNavigationRouter = ReportingNavigationRouterImpl(navHostController),
    authNavigation: IAuthNavigationRouter = AuthNavigationRouterImpl(navHostController)
) {
    // An exact string match is needed. Null or any other value, including a different letter case,
    // starts on the list of own reports.
    val startDestination = if (navigateTo == ReportConstants.OLD_ANDROID_REPORT_SCREEN) {
        ReportingDestinations.ReportTypeScreenDestination.route
    } else {
        ReportingDestinations.MainScreenDestination.route
    }

    // Kotlin evaluates the default routers on each call of this function. Both wrap the same
    // navHostController, so they act on one back stack.
    NavHost(
        navController = navHostController,
        route = Graphs.REPORT,
        startDestination = startDestination
    ) {
        composable(route = ReportingDestinations.MainScreenDestination.route) {
            ReportingMainScreen(navigation)
        }

        composable(route = ReportingDestinations.ReportTypeScreenDestination.route) {
            SelectReportTypeScreen(navigation)
        }

        composable(
            route = ReportingDestinations.SendReportScreenDestination.route,
            arguments = listOf(
                navArgument(ReportConstants.SEND_PROBLEM_ARGUMENT_KEY) { type = NavType.IntType },
                navArgument(ReportConstants.SEND_PROBLEM_QUESTION_ID) { type = NavType.StringType }
            )
        ) {
            // The type id is an Int argument and falls back to 0 when the arguments are missing.
            // The question id arrives as a string and becomes a Long through toLongOrNull, so "42"
            // gives 42 and a non-numeric value gives null.
            SendReportScreen(
                navigation = navigation,
                id = it.arguments?.getInt(ReportConstants.SEND_PROBLEM_ARGUMENT_KEY) ?: 0,
                questionId = it.arguments?.getString(ReportConstants.SEND_PROBLEM_QUESTION_ID)?.toLongOrNull()
            )
        }

        composable(
            route = ReportingDestinations.ReportDetailScreenDestination.route,
            arguments = listOf(navArgument("id") { type = NavType.LongType })
        ) {
            // A missing id argument gives 0L, which the detail screen then fetches like any other
            // id.
            ReportDetailScreen(
                navigation = navigation,
                reportId = it.arguments?.getLong("id") ?: 0L
            )
        }

        // Back from the login leaves the module, since its reports need the login.
        composable(route = ReportingDestinations.LoginScreenDestination.route) {
            LoginScreen(
                authNavigation,
                nextDestination = LoginNextDestination.REPORTING,
                navigateToStart = true
            )
        }
    }
}
