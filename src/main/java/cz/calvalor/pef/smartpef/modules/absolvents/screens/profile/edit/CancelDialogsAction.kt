/*
 * Wraps the view model's cancelDialogs call as a no-argument function object for use as a
 * callback.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class CancelDialogsAction(
    private val viewModel: AbsolventsProfileEditViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelDialogs()
    }
}
