/*
 * Exposes the view model's cancelDialogs call as a no-argument function object.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class CancelDialogsDismiss(
    private val viewModel: AbsolventsProfileEditViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelDialogs()
    }
}
