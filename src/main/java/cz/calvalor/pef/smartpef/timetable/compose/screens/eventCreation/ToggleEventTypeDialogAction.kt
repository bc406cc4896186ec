/*
 * Returns a parameterless callback that asks the view model to toggle the event type dialog.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel

fun ToggleEventTypeDialogAction(
    receiver: TimetableEventCreationViewModel
): () -> Unit = {
    receiver.toggleEventTypeDialog()
}
