/*
 * Click handler whose only action is asking the timetable navigation router to open the event
 * university selection screen.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter

class SelectUniversityNavigation(
    private val router: ITimetableNavigationRouter,
) : () -> Unit {

    override fun invoke() {
        router.navigateToSelectEventUniversity()
    }
}
