/*
 * Click handler that calls the view model's start time picker toggle and keeps no dialog state
 * itself.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

class ToggleStartTimePicker(
    private val viewModel: TimetableEventCreationViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.toggleStartTimePickerDialog()
    }

}
