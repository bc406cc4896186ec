/*
 * Adapts the view model's addNewAttendanceRecord into a no-argument callback object for UI event
 * handlers.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

internal class NewAttendanceAddRecord(
    private val viewModel: NewAttendanceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.addNewAttendanceRecord()
    }
}
