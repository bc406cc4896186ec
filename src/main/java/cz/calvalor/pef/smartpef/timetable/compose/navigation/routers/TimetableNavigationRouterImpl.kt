/*
 * Turns timetable screen requests into NavController navigations, building each route from
 * TimetableDestinations and trimming the back stack where a flow ends. Routes with arguments come
 * from each destination's pass helpers, so the argument format lives with the destination
 * definitions. Screens opened with isEdit, detail and selection screens are pushed on top of the
 * current stack. Main, download, success and list navigations pop earlier entries so Back does not
 * return into a finished setup flow.
 */
package cz.calvalor.pef.smartpef.timetable.compose.navigation.routers

import androidx.navigation.NavController

import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl
import cz.calvalor.pef.smartpef.timetable.compose.navigation.TimetableDestinations

class TimetableNavigationRouterImpl (navController: NavController) :
    NavigationRouterImpl(navController),
    ITimetableNavigationRouter {

    override fun navigateToTimetableMain() {
        navController.navigate(TimetableDestinations.TimetableMain.route) {

            // Pops everything up to and including the graph's start destination, leaving main as
            // the root entry; the !! throws if the graph's start destination has no route.
            popUpTo(navController.graph.startDestinationRoute!!) {
                inclusive = true
            }
        }
    }

    override fun navigateToTimetableFirstChoice(isEdit: Boolean) {
        navController.navigate(TimetableDestinations.TimetableFirstChoice.passIsEdit(isEdit))
    }

    override fun navigateToTimetableFaculties(isEdit: Boolean) {
        navController.navigate(TimetableDestinations.TimetableFaculties.passIsEdit(isEdit))
    }

    override fun navigateToTimetableIntro() {
        navController.navigate(TimetableDestinations.TimetableIntro.route)
    }

    override fun navigateToTimetableDownload() {
        navController.navigate(TimetableDestinations.TimetableDownload.route) {
            // Removes screens above intro but keeps intro itself, so Back from download lands on
            // intro.
            popUpTo(TimetableDestinations.TimetableIntro.route) {
                inclusive = false
            }
        }
    }

    override fun navigateToTimetableUid(isEdit: Boolean) {
        navController.navigate(TimetableDestinations.TimetableUid.passIsEdit(isEdit))
    }

    override fun navigateToDownloadWasSuccessful() {
        navController.navigate(TimetableDestinations.TimetableDownloadSuccessful.route) {
            // Clears the stack the same way as main, so Back from the success screen cannot
            // reenter the download step.
            popUpTo(navController.graph.startDestinationRoute!!) {
                inclusive = true
            }
        }
    }

    override fun navigateToTimetableList() {
        navController.navigate(TimetableDestinations.TimetableList.route) {
            // Removes the success screen as well, so Back from the list skips it.
            popUpTo(TimetableDestinations.TimetableDownloadSuccessful.route) {
                inclusive = true
            }
        }
    }

    override fun navigateToSelectEventPlace(universityId: Long) {
        navController.navigate(TimetableDestinations.TimetableSelectEventPlace.passUniversityId(universityId))
    }

    override fun navigateToTimetableEventDetail(eventId: Long) {
        navController.navigate(TimetableDestinations.TimetableEventDetail.passEventId(eventId))
    }

    /**
     * originDestination is nullable and is handed to the route builder unchanged.
     */
    override fun navigateToTimetableEventCreation(eventId: Long, originDestination: String?) {
        navController.navigate(
            TimetableDestinations.TimetableEventCreation.passArguments(
            eventId = eventId,
            originDestination = originDestination
        ))
    }

    override fun navigateToSelectEventUniversity() {
        navController.navigate(TimetableDestinations.TimetableSelectEventUniversity.route)
    }

    override fun navigateToSelectPeople() {
        navController.navigate(TimetableDestinations.TimetableSelectPeople.route)
    }
}
