/*
 * Click handler that calls the view model's end time picker toggle and keeps no dialog state
 * itself.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

class ToggleEndTimePicker(
    private val viewModel: TimetableEventCreationViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.toggleEndTimePickerDialog()
    }

}
