/*
 * Function object that hides the month picker in the view model, without applying the temporary
 * year-month.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

private class CloseMonthPicker(
    private val viewModel: ListOfMonthDaysViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setShowMonthPicker(false)
    }
}
