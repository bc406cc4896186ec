/*
 * Hides the dialog by calling setIsDialogShown(false) on the view model.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

class DismissDialog(private val viewModel: TemplateDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setIsDialogShown(false)
    }
}
