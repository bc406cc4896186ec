/*
 * Forwards each edited event name unchanged to the view model's name change handler.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

class EventNameChangedHandler(
    private val viewModel: TimetableEventCreationViewModel
) : (String) -> Unit {

    override fun invoke(name: String) {
        viewModel.onEventNameChanged(name)
    }
}
