/*
 * Wraps the view model's addNewRecord as a no-argument callback.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

class AddNewRecord(private val viewModel: TemplateDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.addNewRecord()
    }
}
