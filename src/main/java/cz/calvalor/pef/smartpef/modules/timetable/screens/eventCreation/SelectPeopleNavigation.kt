/*
 * Click handler whose only action is asking the timetable navigation router to open the people
 * selection screen.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter

class SelectPeopleNavigation(
    private val router: ITimetableNavigationRouter,
) : () -> Unit {

    override fun invoke() {
        router.navigateToSelectPeople()
    }
}
