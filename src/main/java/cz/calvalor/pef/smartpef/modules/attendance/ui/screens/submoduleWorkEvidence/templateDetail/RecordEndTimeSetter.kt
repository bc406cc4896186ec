/*
 * Passes an end time string and the UUID of its record to setRecordEndTime.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import java.util.UUID

class RecordEndTimeSetter(private val viewModel: TemplateDetailViewModel) : (String, UUID) -> Unit {
    override fun invoke(time: String, recordUID: UUID) {
        viewModel.setRecordEndTime(time, recordUID)
    }
}
