/*
 * Returns a parameterless callback that asks the view model to toggle the date picker dialog.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel

fun ToggleDatePickerDialogAction(
    receiver: TimetableEventCreationViewModel
): () -> Unit = {
    receiver.toggleDatePickerDialog()
}
