/*
 * A callback that calls toggleWorkTypeSelectionDialog on the view model, just as
 * NewAttendanceToggleWorkTypeSelection does.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

internal class NewAttendanceToggleWorkTypeDialog(
    private val viewModel: NewAttendanceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleWorkTypeSelectionDialog()
    }
}
