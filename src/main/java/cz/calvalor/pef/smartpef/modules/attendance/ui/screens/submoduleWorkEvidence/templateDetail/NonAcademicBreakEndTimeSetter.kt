/*
 * Has the same (String, UUID) shape as the record time setters and passes the time string to
 * setNonAcademicBreakEndTime.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import java.util.UUID

class NonAcademicBreakEndTimeSetter(private val viewModel: TemplateDetailViewModel) : (String, UUID) -> Unit {
    override fun invoke(breakEndTime: String, recordUID: UUID) {
        viewModel.setNonAcademicBreakEndTime(breakEndTime)
    }
}
