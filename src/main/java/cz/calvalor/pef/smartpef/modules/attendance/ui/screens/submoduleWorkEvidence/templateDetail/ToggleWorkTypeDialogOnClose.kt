/*
 * Makes the same toggleWorkTypeSelectionDialog call as ToggleWorkTypeDialog, as a separate
 * no-argument callback.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

class ToggleWorkTypeDialogOnClose(private val viewModel: TemplateDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.toggleWorkTypeSelectionDialog()
    }
}
