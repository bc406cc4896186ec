/*
 * Acts as a function taking a time string and a UUID; each call passes the time string to
 * setNonAcademicBreakEndTime.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import java.util.UUID

class SetNonAcademicBreakEndTimeAction(
    private val viewModel: NewAttendanceViewModel
) : (String, UUID) -> Unit {
    override fun invoke(time: String, uuid: UUID) {
        viewModel.setNonAcademicBreakEndTime(time)
    }
}
