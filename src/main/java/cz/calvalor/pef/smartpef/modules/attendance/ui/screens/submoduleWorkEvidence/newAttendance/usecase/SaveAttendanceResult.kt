/*
 * Holds whether saving an attendance succeeded and whether to show a snackbar after navigating
 * back.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

data class SaveAttendanceResult(
    val isSuccess: Boolean,
    val showSnackbarOnNavigationBack: Boolean,
)
