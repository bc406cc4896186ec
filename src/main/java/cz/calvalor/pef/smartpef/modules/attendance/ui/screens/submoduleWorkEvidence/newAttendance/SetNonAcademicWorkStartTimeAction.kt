/*
 * Acts as a function taking a time string and a UUID; each call passes the time string to
 * setNonAcademicWorkStartTime.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import java.util.UUID

class SetNonAcademicWorkStartTimeAction(
    private val viewModel: NewAttendanceViewModel
) : (String, UUID) -> Unit {
    override fun invoke(time: String, uuid: UUID) {
        viewModel.setNonAcademicWorkStartTime(time)
    }
}
