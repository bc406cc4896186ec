/*
 * Calls toggleWorkTypeSelectionDialog on the view model each time it is invoked.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

class ToggleWorkTypeDialog(private val viewModel: TemplateDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.toggleWorkTypeSelectionDialog()
    }
}
