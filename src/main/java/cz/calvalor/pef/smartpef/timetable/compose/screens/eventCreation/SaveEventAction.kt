/*
 * Returns a click callback that passes both the navigation router and the origin destination
 * string to the view model's save handler each time it is invoked.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel

fun SaveEventAction(
    viewModel: TimetableEventCreationViewModel,
    navigation: ITimetableNavigationRouter,
    originDestinations: String
): () -> Unit = {
    viewModel.onSaveEventClick(navigation, originDestinations)
}
