/*
 * Function object that sets the view model's dialog-shown flag to false when invoked.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

private class HideDialog(
    private val viewModel: ListOfMonthDaysViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setIsDialogShown(false)
    }
}
