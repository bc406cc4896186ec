/*
 * Exposes the non-academic break start setter as a function value.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import java.util.UUID

internal class SetNonAcademicBreakStartTime(private val viewModel: TemplateDetailViewModel) : (String,
    UUID
) -> Unit {
    /**
     * Only the time is forwarded, and the UUID is dropped.
     */
    override fun invoke(time: String, uuid: UUID) {
        viewModel.setNonAcademicBreakStartTime(time)
    }
}
