/*
 * Click handler that calls the view model's event type dialog toggle and keeps no dialog state
 * itself.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

class ToggleEventTypeDialog(
    private val viewModel: TimetableEventCreationViewModel,
) : () -> Unit{

    override fun invoke() {
        viewModel.toggleEventTypeDialog()
    }


}
