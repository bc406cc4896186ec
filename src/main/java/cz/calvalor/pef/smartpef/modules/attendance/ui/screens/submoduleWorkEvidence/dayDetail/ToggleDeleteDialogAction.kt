/*
 * Makes the same toggleDeleteDialog call as DismissDeleteDialogAction, so only the name differs.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

internal class ToggleDeleteDialogAction(private val viewModel: DayDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.toggleDeleteDialog()
    }
}
