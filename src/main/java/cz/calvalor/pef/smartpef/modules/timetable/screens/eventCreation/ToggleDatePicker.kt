/*
 * Click handler that calls the view model's date picker dialog toggle and keeps no dialog state
 * itself.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

class ToggleDatePicker(
    private val viewModel: TimetableEventCreationViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.toggleDatePickerDialog()
    }

}
