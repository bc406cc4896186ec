/*
 * A callback that passes a chosen AttendanceRecordTypeEnum and a UUID to setRecordType, unlike
 * NewAttendanceAddRecordWithType, which takes no UUID and calls addNewAttendanceRecordWithType.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import java.util.UUID

internal class NewAttendanceSetRecordType(
    private val viewModel: NewAttendanceViewModel
) : (AttendanceRecordTypeEnum, UUID) -> Unit {
    override fun invoke(recordType: AttendanceRecordTypeEnum, uuid: UUID) {
        viewModel.setRecordType(recordType, uuid)
    }
}
