/*
 * Returns a checked-change callback that discards the Boolean it receives and just calls the view
 * model's all-day toggle.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel

fun ToggleAllDayEventHandler(
    viewModel: TimetableEventCreationViewModel
): (Boolean) -> Unit = {
    viewModel.toggleAllDayEvent()
}
