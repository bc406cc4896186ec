/*
 * Sets the type of the record with the given UUID through setRecordType. RecordTypeUpdater makes
 * the same call with the same arguments.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum

import java.util.UUID

class RecordTypeSetter(private val viewModel: TemplateDetailViewModel) : (AttendanceRecordTypeEnum, UUID) -> Unit {
    override fun invoke(recordTypeEnum: AttendanceRecordTypeEnum, recordUID: UUID) {
        viewModel.setRecordType(recordTypeEnum, recordUID)
    }
}
