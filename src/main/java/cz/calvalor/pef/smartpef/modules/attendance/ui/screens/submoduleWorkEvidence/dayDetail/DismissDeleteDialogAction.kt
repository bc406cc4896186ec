/*
 * Wraps the view model's delete-dialog toggle as a no-argument callback for dismissing.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

internal class DismissDeleteDialogAction(private val viewModel: DayDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.toggleDeleteDialog()
    }
}
