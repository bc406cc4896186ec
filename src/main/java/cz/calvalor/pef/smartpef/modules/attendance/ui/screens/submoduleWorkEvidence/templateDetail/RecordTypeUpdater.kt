/*
 * Passes the chosen AttendanceRecordTypeEnum and the record UUID to setRecordType, the same view
 * model call that RecordTypeSetter makes.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum

import java.util.UUID

class RecordTypeUpdater(private val viewModel: TemplateDetailViewModel) : (AttendanceRecordTypeEnum, UUID) -> Unit {
    override fun invoke(type: AttendanceRecordTypeEnum, recordUID: UUID) {
        viewModel.setRecordType(type, recordUID)
    }
}
