/*
 * Carries out FAQ navigation on the NavController held by NavigationRouterImpl. Each method builds
 * a route string and passes it to navigate. Most targets are FAQ destinations, but login and
 * report sending use routes owned by the auth and reporting modules. Each call pushes a new entry
 * onto the back stack.
 */
package cz.calvalor.pef.smartpef.modules.faq.navigation

import androidx.navigation.NavController

import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.reporting.navigation.ReportingDestinations

class FAQNavigationRouterImpl(navController: NavController) : NavigationRouterImpl(navController),
    IFAQNavigationRouter {
    override fun navigateToQuestionDetail(id: Long, showSnackbar: Boolean) {
        // Only the id goes into the route, giving a path like "question_detail/7".
        navController.navigate(FAQDestinations.QuestionDetail.passArguments(id))
    }

    override fun navigateToSearch() {
        navController.navigate(FAQDestinations.QuestionSearch.route)
    }

    override fun navigateToCategoryDetail(id: Long) {
        // Fills the category id into the category_detail template before navigating.
        navController.navigate(FAQDestinations.CategoryDetail.passId(id))
    }

    override fun navigateToLogin() {
        navController.navigate(AuthDestinations.StudentLogin.route)
    }

    override fun navigateToSendReport(reportTypeId: Int, questionId: Long) {
        // The reporting destination builds the path from the report type and the question id.
        navController.navigate(ReportingDestinations.SendReportScreenDestination.passArguments(reportTypeId, questionId))
    }

}
