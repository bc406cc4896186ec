/*
 * A no-argument callback that calls the view model's toggleSaveDialog, the same call
 * NewAttendanceToggleSaveDialog makes.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

internal class NewAttendanceCloseSaveDialog(
    private val viewModel: NewAttendanceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleSaveDialog()
    }
}
