package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

/**
 * Same behaviour as CancelDialogsOnGraduationYearDismiss. Only the type differs.
 */
internal class CancelDialogsOnGraduationYearCancel(
    private val viewModel: AbsolventsProfileEditViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelDialogs()
    }
}
