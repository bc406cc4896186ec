/*
 * Acts as a function over a time string and record UUID; each call passes both to
 * setRecordEndTime.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import java.util.UUID

class SetRecordEndTimeAction(
    private val viewModel: NewAttendanceViewModel
) : (String, UUID) -> Unit{
    override fun invoke(time: String, uuid: UUID) {
        viewModel.setRecordEndTime(time, uuid)
    }
}
