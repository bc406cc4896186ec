/*
 * Returns a text-change callback that forwards each new event note string to the view model.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel

fun EventNoteChangeHandler(
    receiver: TimetableEventCreationViewModel
): (String) -> Unit = {
    receiver.onEventNoteChanged(it)
}
