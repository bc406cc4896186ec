/*
 * Starts monthly attendance submission, passing a HideDialogAfterSubmit callback bound to the same
 * view model, which hides the dialog when called.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

private class SubmitMonthlyAttendance(
    private val viewModel: ListOfMonthDaysViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.submitMonthlyAttendance(HideDialogAfterSubmit(viewModel))
    }
}
