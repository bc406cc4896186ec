/*
 * Returns a parameterless callback that asks the view model to toggle the start time picker
 * dialog.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel

fun ToggleStartTimePickerDialogAction(
    receiver: TimetableEventCreationViewModel
): () -> Unit = {
    receiver.toggleStartTimePickerDialog()
}
