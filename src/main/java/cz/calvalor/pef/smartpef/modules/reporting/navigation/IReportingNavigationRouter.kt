/*
 * Lists the moves between reporting screens that a router must support, on top of the shared
 * INavigationRouter contract.
 */
package cz.calvalor.pef.smartpef.modules.reporting.navigation

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface IReportingNavigationRouter : INavigationRouter {

    fun navigateToMainScreen()

    fun navigateToReportTypeScreen()

    fun navigateToSendReportScreen(reportTypeId: Int)

    fun navigateToLogin()

    fun navigateBackAfterReporting(showSnackbar: Boolean)

    fun navigateToReportDetailScreen(reportId: Long)
}
