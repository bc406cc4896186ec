/*
 * Shows the dialog by setting the view model's dialog-shown flag to true when invoked.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

private class SetIsDialogShownTrue(
    private val viewModel: ListOfMonthDaysViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setIsDialogShown(true)
    }
}
