/*
 * Carries out the reporting router on the inherited NavController, turning each request into a
 * route string from ReportingDestinations and navigating to it.
 */
package cz.calvalor.pef.smartpef.modules.reporting.navigation

import androidx.navigation.NavController
import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl

class ReportingNavigationRouterImpl(
    navController: NavController
) : NavigationRouterImpl(navController), IReportingNavigationRouter {
    override fun navigateToMainScreen() {
        navController.navigate(ReportingDestinations.MainScreenDestination.route)
    }

    override fun navigateToReportTypeScreen() {
        navController.navigate(ReportingDestinations.ReportTypeScreenDestination.route)
    }

    override fun navigateToSendReportScreen(reportTypeId: Int) {
        // No question id is passed, so the route's question_id segment always gets the default -1.
        navController.navigate(ReportingDestinations.SendReportScreenDestination.passArguments(reportTypeId))
    }

    override fun navigateToLogin() {
        navController.navigate(ReportingDestinations.LoginScreenDestination.route)
    }

    override fun navigateBackAfterReporting(showSnackbar: Boolean) {
        // Removing everything up to and including the graph's own entry clears the whole back
        // stack, so the main screen becomes the only entry and Back cannot return to the reporting
        // screens.
        navController.navigate(ReportingDestinations.MainScreenDestination.route){
            popUpTo(navController.graph.id){
                inclusive = true
            }
        }
    }

    override fun navigateToReportDetailScreen(reportId: Long) {
        navController.navigate(ReportingDestinations.ReportDetailScreenDestination.passReportId(reportId))
    }
}
