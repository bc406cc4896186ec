/*
 * Callback that SubmitMonthlyAttendance passes to the submit call; invoking it hides the dialog.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

class HideDialogAfterSubmit(
    private val viewModel: ListOfMonthDaysViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setIsDialogShown(false)
    }
}
