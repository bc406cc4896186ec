/*
 * Stores DELETE as the pending action and then shows the dialog, so ConfirmDialogAction finds
 * DELETE when it reads the state.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.local.TemplateDetailActionEnum

class DeleteActionClick(private val viewModel: TemplateDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setAction(TemplateDetailActionEnum.DELETE)
        viewModel.setIsDialogShown(true)
    }
}
