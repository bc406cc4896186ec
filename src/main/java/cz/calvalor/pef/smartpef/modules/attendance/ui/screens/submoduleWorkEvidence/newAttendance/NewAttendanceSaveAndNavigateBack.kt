/*
 * A callback that asks the view model to send the attendance, handing it a navigate-back callback
 * and the snackbar text, and then toggles the save dialog.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

internal class NewAttendanceSaveAndNavigateBack(
    private val viewModel: NewAttendanceViewModel,
    private val snackbarSaveText: String,
    private val navigation: IAttendanceNavigationRouter
) : () -> Unit {
    override fun invoke() {
        viewModel.sendAttendanceToBackend(
            NewAttendanceNavigateBackAfterSave(navigation),
            snackbarSaveText
        )
        // This toggles as soon as sendAttendanceToBackend returns, whenever the navigate-back
        // callback itself runs.
        viewModel.toggleSaveDialog()
    }
}
