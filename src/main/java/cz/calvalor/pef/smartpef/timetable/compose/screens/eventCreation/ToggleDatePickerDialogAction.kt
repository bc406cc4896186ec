package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

/**
 * Returns a handler; the view model is called only when invoked.
 */
fun ToggleDatePickerDialogAction(
    receiver: TimetableEventCreationViewModel
): () -> Unit = {
    receiver.toggleDatePickerDialog()
}
