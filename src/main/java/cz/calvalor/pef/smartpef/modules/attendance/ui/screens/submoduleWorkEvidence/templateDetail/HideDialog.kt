/*
 * Makes the same setIsDialogShown(false) call as DismissDialog, as a separate callback.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

class HideDialog(private val viewModel: TemplateDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setIsDialogShown(false)
    }
}
