/*
 * Builds the study module's navigation host: showPromo picks the start route, and each destination
 * reads its arguments from its back-stack entry and hands them to its screen. Every screen except
 * the login gets the same router, which by default wraps navController; the login gets its own
 * auth router over that same controller. The create-reservation steps form a nested graph, so
 * navigating to that graph's route opens its faculty step first. Route strings and argument names
 * come from StudyDestinations, so they must match the routes that callers navigate to.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import cz.calvalor.pef.smartpef.compose.login.LoginScreen
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthNavigationRouterImpl
import cz.calvalor.pef.smartpef.compose.login.navigation.LoginNextDestination
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.faculty.FacultyScreen
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.specialization.SpecializationScreen
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.summary.SummaryScreen
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time.TimeScreen
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.topic.TopicScreen
import cz.calvalor.pef.smartpef.modules.compose_study.screens.howTo.HowToScreen
import cz.calvalor.pef.smartpef.modules.compose_study.screens.promo.StudyPromoScreen
import cz.calvalor.pef.smartpef.modules.compose_study.screens.qrCodeScanner.QRScannerLogicWrapper
import cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail.ReservationsDetailScreen
import cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList.StudyMainScreen
import java.net.URLDecoder

/**
 * The study department module: the promo (while the promo flag is on) or the reservations list
 * as start, the how-to, the QR check-in, a reservation's detail, the student login and the
 * create-reservation graph (faculty, study field, topics, time, summary), whose steps share the
 * graph entry's CreateReservationViewModel; the activity's own instance is not handed to them.
 */
@Composable
fun StudyNavGraph(
    navController: NavHostController,
    showPromo: Boolean,
    viewModel: CreateReservationViewModel,
    navigation: IStudyNavigationRouter = StudyNavigationRouterImpl(navController)
) {
    // When showPromo is true the promo is the root of the back stack; otherwise the reservations
    // list is.
    NavHost(
        navController = navController,
        startDestination = if (showPromo) StudyDestinations.StudyPromoDestination.route
        else StudyDestinations.StudyMainDestination.route
    ) {
        composable(route = StudyDestinations.StudyPromoDestination.route) {
            StudyPromoScreen(navigation = navigation)
        }

        // Both snackbar arguments are nullable with a null default, so the list can be opened with
        // neither, and the screen then receives null for each.
        composable(
            route = StudyDestinations.StudyMainDestination.route,
            arguments = listOf(
                navArgument("snackbarMessage") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
                navArgument("snackbarIcon") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            )
        ) {
            // The safe call also gives null for both values when the entry carries no arguments
            // bundle.
            StudyMainScreen(
                navigation = navigation,
                snackbarMessage = it.arguments?.getString("snackbarMessage"),
                snackbarIconName = it.arguments?.getString("snackbarIcon")
            )
        }

        composable(route = StudyDestinations.StudyHowToDestination.route) {
            HowToScreen(navigation = navigation)
        }

        composable(route = StudyDestinations.StudyQRScannerDestination.route) {
            QRScannerLogicWrapper(navigation = navigation)
        }

        // The reservation UUID and the image URL are non-nullable strings without defaults, so
        // navigating here must supply both; only the snackbar message may be left out.
        composable(
            route = StudyDestinations.StudyReservationDetailDestination.routeWithArgs,
            arguments = listOf(
                navArgument(StudyDestinations.StudyReservationDetailDestination.RES_UUID) {
                    // With no nullable flag set, a null value is not accepted for this argument or
                    // the image URL below.
                    type = NavType.StringType
                },
                navArgument(StudyDestinations.StudyReservationDetailDestination.IMAGE_URL) {
                    type = NavType.StringType
                },
                navArgument("snackbarMessage") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            )
        ) {
            // The router encodes the image URL before the destination encodes it again; the route
            // undoes one encoding, this the other.
            val imageUrl = it.arguments
                ?.getString(StudyDestinations.StudyReservationDetailDestination.IMAGE_URL)
                ?.let { url -> URLDecoder.decode(url, "UTF-8") }
            // ifEmpty turns an empty snackbar message into null, so a message passed as "" is
            // handled the same as a missing one.
            ReservationsDetailScreen(
                reservationUUID = it.arguments
                    ?.getString(StudyDestinations.StudyReservationDetailDestination.RES_UUID),
                imageUrl = imageUrl,
                snackbarMessage = it.arguments?.getString("snackbarMessage")?.ifEmpty { null },
                navigation = navigation
            )
        }

        composable(
            route = StudyDestinations.StudyLoginDestination.route,
            arguments = listOf(navArgument("navigate_to_start") { type = NavType.BoolType })
        ) {
            // From the reservations list (navigate to start) the login returns to the list; from
            // the promo it turns the promo off, which restarts this graph on the list.
            val navigateToStart = it.arguments?.getBoolean("navigate_to_start") ?: false
            // If the entry has no arguments bundle, the fallback false picks the promo as the next
            // destination, and that same false is passed on as navigateToStart.
            LoginScreen(
                navigation = AuthNavigationRouterImpl(navController),
                nextDestination = if (navigateToStart) LoginNextDestination.STUDY_LIST
                else LoginNextDestination.STUDY_PROMO,
                navigateToStart = navigateToStart
            )
        }

        // The nested graph has its own route; navigating to CreateReservationGraph.route lands on
        // the faculty step, and the five step destinations are registered only inside it.
        navigation(
            startDestination = StudyDestinations.StudyFacultyDestination.route,
            route = StudyDestinations.CreateReservationGraph.route
        ) {
            // Each step gets the same router as the outer screens, so moves between steps also go
            // through it.
            composable(route = StudyDestinations.StudyFacultyDestination.route) {
                FacultyScreen(navigation = navigation)
            }
            composable(route = StudyDestinations.StudySpecializationDestination.route) {
                SpecializationScreen(navigation = navigation)
            }
            composable(route = StudyDestinations.StudyTopicDestination.route) {
                TopicScreen(navigation = navigation)
            }
            composable(route = StudyDestinations.StudyTimeDestination.route) {
                TimeScreen(navigation = navigation)
            }
            composable(route = StudyDestinations.StudySummaryDestination.route) {
                SummaryScreen(navigation = navigation)
            }
        }
    }
}
