/*
 * Implements a two-argument function type so the object can be passed around as a lambda; each
 * call hands the record type and record UUID to setRecordType.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import java.util.UUID

class SetRecordTypeAction(
    private val viewModel: NewAttendanceViewModel
) : (AttendanceRecordTypeEnum, UUID) -> Unit{
    override fun invoke(recordType: AttendanceRecordTypeEnum, uuid: UUID) {
        viewModel.setRecordType(recordType, uuid)
    }
}
