/*
 * Returns a text-change callback that forwards each new event name string to the view model.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel

fun EventNameChangeHandler(
    receiver: TimetableEventCreationViewModel
): (String) -> Unit = {
    receiver.onEventNameChanged(it)
}
