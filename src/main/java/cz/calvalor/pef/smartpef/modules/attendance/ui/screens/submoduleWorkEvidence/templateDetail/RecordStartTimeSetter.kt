/*
 * Passes a start time string and the UUID of its record to setRecordStartTime, as a (String, UUID)
 * callback.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import java.util.UUID

class RecordStartTimeSetter(private val viewModel: TemplateDetailViewModel) : (String, UUID) -> Unit {
    override fun invoke(time: String, recordUID: UUID) {
        viewModel.setRecordStartTime(time, recordUID)
    }
}
