/*
 * Opens the graduation year dialog through the view model, as a no-argument callback.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class GraduationYearDialogAction(
    private val viewModel: AbsolventsProfileEditViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.openGraduationYearDialog()
    }
}
