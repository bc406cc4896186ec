/*
 * Builds the FAQ module's navigation host and, once it is composed, may jump to one question. Each
 * route creates its screen with the FAQ router, except the login, which gets the auth router, and
 * the report screen, which gets the reporting router. All three routers wrap the same
 * navController, so any of them can reach any route registered here. Ids reach the topic and
 * question screens as path arguments named by DETAIL_ARGUMENT_KEY.
 */
package cz.calvalor.pef.smartpef.faq.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import cz.calvalor.pef.smartpef.compose.login.LoginScreen
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthNavigationRouterImpl
import cz.calvalor.pef.smartpef.compose.login.navigation.IAuthNavigationRouter
import cz.calvalor.pef.smartpef.modules.faq.navigation.DETAIL_ARGUMENT_KEY
import cz.calvalor.pef.smartpef.modules.faq.navigation.FAQDestinations
import cz.calvalor.pef.smartpef.modules.faq.navigation.FAQNavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter
import cz.calvalor.pef.smartpef.modules.faq.screens.categories.FAQCategoryQuestionsScreen
import cz.calvalor.pef.smartpef.modules.faq.screens.main.FAQMainScreen
import cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail.QuestionDetailScreen
import cz.calvalor.pef.smartpef.modules.faq.screens.search.FAQSearchScreen
import cz.calvalor.pef.smartpef.modules.reporting.navigation.IReportingNavigationRouter
import cz.calvalor.pef.smartpef.modules.reporting.navigation.ReportingDestinations
import cz.calvalor.pef.smartpef.modules.reporting.navigation.ReportingNavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.SendReportScreen

/**
 * The FAQ module: the main screen (all questions, topics, saved), a topic's questions, search and
 * question detail, with the login and problem report the detail leads to. A questionId other than
 * -1 (from a notification) opens that question over the main screen.
 */
@Composable
fun FAQNavGraph(
    navController: NavHostController,
    questionId: Long,
    navigation: IFAQNavigationRouter = FAQNavigationRouterImpl(navController),
    authNavigation: IAuthNavigationRouter = AuthNavigationRouterImpl(navController),
    reportingNavigation: IReportingNavigationRouter = ReportingNavigationRouterImpl(navController)
) {
    // The start destination is always the main screen, so a question opened from questionId is
    // pushed on top of it and Back returns to the main screen.
    NavHost(
        navController = navController,
        startDestination = FAQDestinations.AllQuestions.route
    ) {
        composable(route = FAQDestinations.AllQuestions.route) {
            FAQMainScreen(navigation = navigation)
        }

        composable(
            route = FAQDestinations.CategoryDetail.route,
            arguments = listOf(navArgument(DETAIL_ARGUMENT_KEY) { type = NavType.LongType })
        ) {
            // The argument is declared LongType, so the route segment is parsed to a Long before
            // the screen gets it. The !! makes a missing arguments bundle throw here, before the
            // screen is created.
            FAQCategoryQuestionsScreen(navigation, it.arguments?.getLong(DETAIL_ARGUMENT_KEY)!!)
        }

        composable(
            route = FAQDestinations.QuestionDetail.route,
            arguments = listOf(navArgument(DETAIL_ARGUMENT_KEY) { type = NavType.LongType })
        ) {
            // Same id handling as the topic route, here carrying the question id.
            QuestionDetailScreen(navigation, it.arguments?.getLong(DETAIL_ARGUMENT_KEY)!!)
        }

        composable(route = FAQDestinations.QuestionSearch.route) {
            FAQSearchScreen(navigation)
        }

        // Login is registered inside the FAQ graph, so the auth router's navigation stays on this
        // navController.
        composable(route = AuthDestinations.StudentLogin.route) {
            LoginScreen(authNavigation, nextDestination = "FAQ")
        }

        // Both arguments have defaults, so the report screen can be opened with neither of them.
        // The ?: fallbacks match those defaults; for example, a route that sets only question_id
        // gives id = 0.
        composable(
            route = ReportingDestinations.SendReportScreenDestination.route,
            arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    defaultValue = 0
                },
                navArgument("question_id") {
                    type = NavType.LongType
                    defaultValue = 0L
                }
            )
        ) { backStackEntry ->
            SendReportScreen(
                navigation = reportingNavigation,
                id = backStackEntry.arguments?.getInt("id") ?: 0,
                questionId = backStackEntry.arguments?.getLong("question_id") ?: 0L
            )
        }
    }

    // Keyed on questionId, so the jump runs once and then again only when a different id arrives,
    // not on every recomposition. Effects run after the composition is applied, so the NavHost
    // above has been composed by then. -1 means no question; for example, 42 opens question 42's
    // detail over the main screen.
    LaunchedEffect(questionId) {
        if (questionId != -1L) {
            navigation.navigateToQuestionDetail(questionId)
        }
    }
}
