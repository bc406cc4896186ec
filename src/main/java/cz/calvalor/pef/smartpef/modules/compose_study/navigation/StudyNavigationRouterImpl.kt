/*
 * Turns each study-module screen request into a NavController.navigate call on a route built by
 * StudyDestinations, using the controller inherited from NavigationRouterImpl. Most methods pass a
 * fixed route. The main-screen, login and reservation-detail methods build routes that carry
 * arguments. clearSnackbarArguments later removes the snackbar keys from the current entry's
 * arguments, so a later read of that entry no longer finds them.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl
import java.net.URLEncoder

class StudyNavigationRouterImpl(navController: NavController) :
    NavigationRouterImpl(navController), IStudyNavigationRouter {

    override fun navigateToPromoScreen() {
        navController.navigate(StudyDestinations.StudyPromoDestination.route)
    }

    override fun navigateToStudyMainScreen() {
        navController.navigate(StudyDestinations.StudyMainDestination.routeWithoutArgs())
    }

    override fun navigateToStudyMainScreenWithMessage(message: String) {
        navController.navigate(
            StudyDestinations.StudyMainDestination.routeWithSnackbarMessage(message)
        )
    }

    /**
     * Differs from the single-argument overload only by passing a possibly null icon to the route
     * builder.
     */
    override fun navigateToStudyMainScreenWithMessage(message: String, icon: String?) {
        navController.navigate(
            StudyDestinations.StudyMainDestination.routeWithSnackbarMessage(message, icon)
        )
    }

    override fun navigateToStudyHowToScreen() {
        navController.navigate(StudyDestinations.StudyHowToDestination.route)
    }

    override fun navigateToFacultyScreen() {
        navController.navigate(StudyDestinations.StudyFacultyDestination.route)
    }

    override fun navigateToSpecializationScreen() {
        navController.navigate(StudyDestinations.StudySpecializationDestination.route)
    }

    override fun navigateToTopicScreen() {
        navController.navigate(StudyDestinations.StudyTopicDestination.route)
    }

    override fun navigateToTimeScreen() {
        navController.navigate(StudyDestinations.StudyTimeDestination.route)
    }

    override fun navigateToSummaryScreen() {
        navController.navigate(StudyDestinations.StudySummaryDestination.route)
    }

    override fun navigateToLogin(navigateToStart: Boolean) {
        navController.navigate(StudyDestinations.StudyLoginDestination.passNavigateToStart(navigateToStart))
    }

    override fun navigateToReservationDetail(reservationUUID: String, imageUrl: String?) {
        val encodedUrl = imageUrl?.let {
            URLEncoder.encode(it, "UTF-8")
        } ?: ""

        navController.navigate(
            StudyDestinations.StudyReservationDetailDestination.passReservationUUIDAndImageURL(
                reservationUUID, encodedUrl
            )
        )
    }

    override fun navigateToReservationDetail(
        reservationUUID: String,
        imageUrl: String?,
        snackbarMessage: String?
    ) {
        // Same encoding and empty-string fallback as the two-argument overload.
        val encodedUrl = imageUrl?.let {
            URLEncoder.encode(it, "UTF-8")
        } ?: ""

        val destination = StudyDestinations.StudyReservationDetailDestination.passReservationUUIDAndImageURL(
            reservationUUID, encodedUrl, snackbarMessage
        )

        navController.navigate(destination) {
            // Drop the QR scanner from the back stack only when a message is passed along
            if (snackbarMessage != null) {
                // Inclusive pops the QR scanner entry itself along with everything above it before
                // the detail is pushed, so Back from the detail skips the scanner.
                popUpTo(StudyDestinations.StudyQRScannerDestination.route) {
                    inclusive = true
                }
            }
        }
    }

    override fun navigateToQRScanner() {
        navController.navigate(StudyDestinations.StudyQRScannerDestination.route)
    }

    override fun getCreateReservationGraphEntry(): NavBackStackEntry {
        // NavController.getBackStackEntry throws IllegalArgumentException when this graph is not
        // on the back stack, so call this only while inside the create-reservation flow.
        return navController.getBackStackEntry(StudyDestinations.CreateReservationGraph.route)
    }

    override fun clearSnackbarArguments() {
        // The safe calls make this a no-op when there is no current entry or it has no arguments
        // bundle.
        navController.currentBackStackEntry?.arguments?.remove("snackbarMessage")
        navController.currentBackStackEntry?.arguments?.remove("snackbarIcon")
    }
}
