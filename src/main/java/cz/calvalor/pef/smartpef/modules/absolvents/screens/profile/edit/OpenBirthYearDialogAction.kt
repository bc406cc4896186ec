/*
 * Opens the birth year dialog through the view model, as a no-argument callback.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class OpenBirthYearDialogAction(
    private val viewModel: AbsolventsProfileEditViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.openBirthYearDialog()
    }
}
