/*
 * A callback that passes edited note text unchanged to the view model's setNoteText.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

internal class NewAttendanceSetNoteText(
    private val viewModel: NewAttendanceViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.setNoteText(it)
    }
}
