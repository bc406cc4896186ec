package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

/**
 * The Boolean from the switch is ignored; every call just toggles.
 */
fun ToggleAllDayEventHandler(
    viewModel: TimetableEventCreationViewModel
): (Boolean) -> Unit = {
    viewModel.toggleAllDayEvent()
}
