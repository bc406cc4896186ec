/*
 * A callback that passes an end-time string and a UUID to setRecordEndTime, and the string goes
 * through without parsing or checking.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import java.util.UUID

internal class NewAttendanceSetRecordEndTime(
    private val viewModel: NewAttendanceViewModel
) : (String, UUID) -> Unit {
    override fun invoke(time: String, uuid: UUID) {
        viewModel.setRecordEndTime(time, uuid)
    }
}
