/*
 * Hides the dialog by clearing the view model flag; no other state is changed.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

private class HideDialogOnCancel(
    private val viewModel: ListOfMonthDaysViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setIsDialogShown(false)
    }
}
