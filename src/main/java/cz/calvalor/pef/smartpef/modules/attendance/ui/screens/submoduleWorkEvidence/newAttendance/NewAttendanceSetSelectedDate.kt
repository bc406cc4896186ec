/*
 * A callback that passes a Long timestamp unchanged to the view model's setSelectedDateTimestamp,
 * with no unit conversion.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

internal class NewAttendanceSetSelectedDate(
    private val viewModel: NewAttendanceViewModel
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        viewModel.setSelectedDateTimestamp(it)
    }
}
