/*
 * Forwards each edited email text to the view model's changeEmail as a one-argument callback.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class EmailChanger(
    private val viewModel: AbsolventsProfileEditViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.changeEmail(value)
    }
}
