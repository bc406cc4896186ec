/*
 * Exposes the view model's soft delete as a function value taking one UUID.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import java.util.UUID

internal class SoftDeleteRecord(private val viewModel: TemplateDetailViewModel) :
    (UUID) -> Unit {
    override fun invoke(uuid: UUID) {
        viewModel.softDeleteRecord(uuid)
    }
}
