/*
 * Forwards each edited event note unchanged to the view model's note change handler.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

class EventNoteChangedHandler(
    private val viewModel: TimetableEventCreationViewModel
) : (String) -> Unit {

    override fun invoke(note: String) {
        viewModel.onEventNoteChanged(note)
    }
}
