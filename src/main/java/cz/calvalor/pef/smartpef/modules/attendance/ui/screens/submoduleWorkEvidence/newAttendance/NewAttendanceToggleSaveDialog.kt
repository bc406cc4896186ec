/*
 * A no-argument callback that calls toggleSaveDialog, with the same effect as
 * NewAttendanceCloseSaveDialog and NewAttendanceToggleSaveDialogAfterSave.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

internal class NewAttendanceToggleSaveDialog(
    private val viewModel: NewAttendanceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleSaveDialog()
    }
}
