/*
 * A function object that takes an AttendanceRecordTypeEnum and passes it unchanged to
 * addNewAttendanceRecordWithType, so a UI element can add a record of the chosen type.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum

internal class NewAttendanceAddRecordWithType(
    private val viewModel: NewAttendanceViewModel
) : (AttendanceRecordTypeEnum) -> Unit {
    override fun invoke(recordType: AttendanceRecordTypeEnum) {
        viewModel.addNewAttendanceRecordWithType(recordType)
    }
}
