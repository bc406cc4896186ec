/*
 * Makes the same delegation as NewAttendanceToggleWorkTypeDialog, since each invoke calls the view
 * model's toggleWorkTypeSelectionDialog once.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

internal class NewAttendanceToggleWorkTypeSelection(
    private val viewModel: NewAttendanceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleWorkTypeSelectionDialog()
    }
}
