/*
 * Wraps the view model's non-academic break-time reset as a no-argument function object that
 * callers invoke.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

class ResetNonAcademicBreakTimeAction(
    private val viewModel: NewAttendanceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetNonAcademicBreakTime()
    }
}
