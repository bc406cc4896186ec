/*
 * Passes a record's UUID to softDeleteRecord, as a one-argument callback that acts on one record.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import java.util.UUID

class SoftDeleteRecord(private val viewModel: TemplateDetailViewModel) : (UUID) -> Unit {
    override fun invoke(recordUID: UUID) {
        viewModel.softDeleteRecord(recordUID)
    }
}
