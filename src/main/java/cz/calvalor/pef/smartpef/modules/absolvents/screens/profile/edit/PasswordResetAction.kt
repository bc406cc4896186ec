/*
 * Shows the password reset dialog by calling showPasswordResetDialog with true.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class PasswordResetAction(
    private val viewModel: AbsolventsProfileEditViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showPasswordResetDialog(true)
    }
}
