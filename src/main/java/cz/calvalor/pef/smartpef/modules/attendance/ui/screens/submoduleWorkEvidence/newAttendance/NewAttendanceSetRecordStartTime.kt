/*
 * The counterpart of NewAttendanceSetRecordEndTime, passing the time string and UUID unchanged to
 * setRecordStartTime.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import java.util.UUID

internal class NewAttendanceSetRecordStartTime(
    private val viewModel: NewAttendanceViewModel
) : (String, UUID) -> Unit {
    override fun invoke(time: String, uuid: UUID) {
        viewModel.setRecordStartTime(time, uuid)
    }
}
