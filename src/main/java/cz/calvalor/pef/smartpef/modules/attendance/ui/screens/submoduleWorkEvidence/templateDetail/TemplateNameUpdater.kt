/*
 * Sends each new template name string to setTemplateName, as a (String) -> Unit callback.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

class TemplateNameUpdater(private val viewModel: TemplateDetailViewModel) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.setTemplateName(name)
    }
}
