/*
 * Exposes the record end-time setter as a function value.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import java.util.UUID

internal class SetRecordEndTime(private val viewModel: TemplateDetailViewModel) :
    (String, UUID) -> Unit {
    /**
     * Forwards both the time and the UUID.
     */
    override fun invoke(time: String, uuid: UUID) {
        viewModel.setRecordEndTime(time, uuid)
    }
}
