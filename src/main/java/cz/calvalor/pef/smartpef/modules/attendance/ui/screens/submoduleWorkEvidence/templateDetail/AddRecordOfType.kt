/*
 * Exposes addTemplateRecordWithType as a one-argument callback, so a caller can pass it wherever
 * an AttendanceRecordTypeEnum handler is expected.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum

class AddRecordOfType(private val viewModel: TemplateDetailViewModel) : (AttendanceRecordTypeEnum) -> Unit {
    override fun invoke(type: AttendanceRecordTypeEnum) {
        viewModel.addTemplateRecordWithType(type)
    }
}
