/*
 * A callback that calls the view model's toggleSaveDialog, the same call
 * NewAttendanceSaveAndNavigateBack makes after sending.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

internal class NewAttendanceToggleSaveDialogAfterSave(
    private val viewModel: NewAttendanceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleSaveDialog()
    }
}
