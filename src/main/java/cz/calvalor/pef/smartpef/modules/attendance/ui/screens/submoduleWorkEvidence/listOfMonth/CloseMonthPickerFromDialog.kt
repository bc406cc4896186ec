/*
 * Hides the month picker through the view model, making the same single call as CloseMonthPicker.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

private class CloseMonthPickerFromDialog(
    private val viewModel: ListOfMonthDaysViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setShowMonthPicker(false)
    }
}
