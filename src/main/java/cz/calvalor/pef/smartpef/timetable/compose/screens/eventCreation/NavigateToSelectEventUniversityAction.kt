/*
 * Returns a parameterless callback that asks the router to open the event university selection
 * destination when invoked.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter

fun NavigateToSelectEventUniversityAction(
    receiver: ITimetableNavigationRouter
): () -> Unit = {
    receiver.navigateToSelectEventUniversity()
}
