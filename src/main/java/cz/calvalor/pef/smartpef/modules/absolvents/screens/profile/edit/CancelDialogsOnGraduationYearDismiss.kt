package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

/**
 * Wraps a cancelDialogs call as a function object. It behaves the same as CancelDialogsOnGraduationYearCancel.
 */
internal class CancelDialogsOnGraduationYearDismiss(
    private val viewModel: AbsolventsProfileEditViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelDialogs()
    }
}
