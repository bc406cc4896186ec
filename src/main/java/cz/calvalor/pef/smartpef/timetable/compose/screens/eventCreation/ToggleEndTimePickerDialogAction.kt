package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

/**
 * Separate from the start-time handler so each picker changes independently.
 */
fun ToggleEndTimePickerDialogAction(
    receiver: TimetableEventCreationViewModel
): () -> Unit = {
    receiver.toggleEndTimePickerDialog()
}
