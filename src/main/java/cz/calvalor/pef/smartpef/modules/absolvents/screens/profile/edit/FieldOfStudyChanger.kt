/*
 * Forwards each edited field-of-study text to the view model's changeFieldOfStudy.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class FieldOfStudyChanger(
    private val viewModel: AbsolventsProfileEditViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.changeFieldOfStudy(value)
    }
}
