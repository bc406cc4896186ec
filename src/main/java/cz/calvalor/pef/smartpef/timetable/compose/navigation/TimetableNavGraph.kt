/*
 * Declares every timetable screen as a route of one NavHost, all driven by the same router. Routes
 * with arguments read them from the entry's bundle and fall back to false or -1 when the bundle is
 * missing. The two list routes share one entry composable, which also reads the creation result
 * from saved state. The people and place pickers reach into the back stack for the creation
 * screen's view model, so that entry must sit below them.
 */
package cz.calvalor.pef.smartpef.timetable.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import cz.calvalor.pef.smartpef.modules.timetable.screens.downloadSuccessful.TimetableDownloadSuccessfulScreen
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationScreen
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPeople.TimetableSelectPeopleScreen
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectUniversity.TimetableSelectEventUniversityScreen
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.TimetableNavigationRouterImpl
import cz.calvalor.pef.smartpef.timetable.compose.screens.download.TimetableDownloadScreen
import cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectPlace.TimetableSelectEventPlaceScreen
import cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail.TimetableEventDetailScreen
import cz.calvalor.pef.smartpef.timetable.compose.screens.faculties.TimetableFacultyScreen
import cz.calvalor.pef.smartpef.timetable.compose.screens.intro.TimetableIntroScreen
import cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList.TimetableListScreen
import cz.calvalor.pef.smartpef.timetable.compose.screens.typeOfLogin.TimetableFirstChoiceScreen
import cz.calvalor.pef.smartpef.timetable.compose.screens.uid.TimetableUidScreen

/**
 * The timetable module: the intro and the download setup (audience, faculty, id, download, success),
 * the event list (timetable_list, also reached as timetable_main), an event's detail, and event
 * creation with its people, university and place pickers, which share the creation screen's view
 * model. A subjectId other than -1 (from a lesson notification) opens that event from the list.
 */
@Composable
fun TimetableNavGraph(
    navController: NavHostController,
    startDestination: String,
    subjectId: Long,
    navigation: ITimetableNavigationRouter = TimetableNavigationRouterImpl(navController)
) {
    // The start route comes from the caller; the graph itself has no fixed first screen.
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable(route = TimetableDestinations.TimetableIntro.route) {
            TimetableIntroScreen(navigation = navigation, viewModel = hiltViewModel())
        }

        // The same isEdit flag is declared on the three setup steps, and the elvis fallback only
        // covers a missing bundle.
        composable(
            route = TimetableDestinations.TimetableFirstChoice.route,
            arguments = listOf(navArgument("isEdit") { type = NavType.BoolType })
        ) {
            TimetableFirstChoiceScreen(
                navigation = navigation,
                isEdit = it.arguments?.getBoolean("isEdit") ?: false
            )
        }

        composable(
            route = TimetableDestinations.TimetableFaculties.route,
            arguments = listOf(navArgument("isEdit") { type = NavType.BoolType })
        ) {
            TimetableFacultyScreen(
                navigation = navigation,
                isEdit = it.arguments?.getBoolean("isEdit") ?: false
            )
        }

        composable(
            route = TimetableDestinations.TimetableUid.route,
            arguments = listOf(navArgument("isEdit") { type = NavType.BoolType })
        ) {
            TimetableUidScreen(
                navigation = navigation,
                isEdit = it.arguments?.getBoolean("isEdit") ?: false
            )
        }

        composable(route = TimetableDestinations.TimetableDownload.route) {
            TimetableDownloadScreen(navigation = navigation)
        }

        composable(route = TimetableDestinations.TimetableDownloadSuccessful.route) {
            TimetableDownloadSuccessfulScreen(navigation = navigation)
        }

        // Both list routes render the same entry, each with its own back stack entry, so the
        // saved-state flag is read from whichever route is on screen.
        composable(route = TimetableDestinations.TimetableList.route) {
            TimetableListEntry(navigation = navigation, entry = it, subjectId = subjectId)
        }

        composable(route = TimetableDestinations.TimetableMain.route) {
            TimetableListEntry(navigation = navigation, entry = it, subjectId = subjectId)
        }

        // eventId is declared as a Long, and a missing bundle gives -1.
        composable(
            route = TimetableDestinations.TimetableEventDetail.route,
            arguments = listOf(navArgument("eventId") { type = NavType.LongType })
        ) {
            TimetableEventDetailScreen(
                navigation = navigation,
                eventId = it.arguments?.getLong("eventId") ?: -1
            )
        }

        composable(
            route = TimetableDestinations.TimetableEventCreation.route,
            arguments = listOf(
                navArgument("eventId") { type = NavType.LongType },
                navArgument("destination") { type = NavType.StringType }
            )
        ) {
            // destination is read as a nullable String and passed on unchanged, so the creation
            // screen receives null when the argument is absent.
            TimetableEventCreationScreen(
                navigation = navigation,
                eventId = it.arguments?.getLong("eventId") ?: -1,
                originDestinations = it.arguments?.getString("destination")
            )
        }

        // The people picker gets no view model of its own; it fills the one scoped to the creation
        // entry.
        composable(route = TimetableDestinations.TimetableSelectPeople.route) {
            TimetableSelectPeopleScreen(
                navigation = navigation,
                viewModel = eventCreationViewModel(navController, it)
            )
        }

        // The university picker is given only the router here.
        composable(route = TimetableDestinations.TimetableSelectEventUniversity.route) {
            TimetableSelectEventUniversityScreen(navigation = navigation)
        }

        composable(
            route = TimetableDestinations.TimetableSelectEventPlace.route,
            arguments = listOf(navArgument("universityId") { type = NavType.LongType })
        ) {
            // The place picker holds its own view model and the shared creation one. universityId
            // falls back to -1 when the bundle is missing.
            TimetableSelectEventPlaceScreen(
                navigation = navigation,
                viewModel = hiltViewModel(),
                sharedViewModel = eventCreationViewModel(navController, it),
                universityId = it.arguments?.getLong("universityId") ?: -1
            )
        }
    }
}

/**
 * The list, told by the event creation (through its saved state) whether an event was just saved.
 */
@Composable
private fun TimetableListEntry(
    navigation: ITimetableNavigationRouter,
    entry: NavBackStackEntry,
    subjectId: Long
) {
    // savedStateHandle.get returns null when nothing was stored under event_created, so the list
    // gets true, false or null. The graph's subjectId is passed as eventId whichever list route is
    // shown.
    TimetableListScreen(
        navigation = navigation,
        wasEventCreatedSuccessfully = entry.savedStateHandle.get<Boolean>("event_created"),
        eventId = subjectId
    )
}

/**
 * The event creation screen's own view model, which the pickers above it fill in.
 */
@Composable
private fun eventCreationViewModel(
    navController: NavHostController,
    entry: NavBackStackEntry
): TimetableEventCreationViewModel {
    // remember(entry) looks up the creation entry once per picker entry instead of on every
    // recomposition. getBackStackEntry throws IllegalArgumentException when that route is not on
    // the back stack, so the pickers can only be opened on top of the creation screen.
    val creationEntry = remember(entry) {
        navController.getBackStackEntry(TimetableDestinations.TimetableEventCreation.route)
    }
    // hiltViewModel with that entry as owner returns the instance stored in the creation entry's
    // ViewModelStore. Every picker therefore edits the same object, which lives as long as that
    // entry does.
    return hiltViewModel(creationEntry)
}
