/*
 * Returns a parameterless callback that asks the router to open the people selection destination.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter

fun NavigateToSelectPeopleAction(
    receiver: ITimetableNavigationRouter
): () -> Unit = {
    receiver.navigateToSelectPeople()
}
