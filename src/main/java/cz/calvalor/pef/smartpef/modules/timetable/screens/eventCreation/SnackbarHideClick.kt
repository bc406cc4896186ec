/*
 * Click handler that hides the snackbar by setting the view model's snackbar state to false.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

class SnackbarHideClick(
    private val viewModel: TimetableEventCreationViewModel,
): () -> Unit {

    override fun invoke() {
        viewModel.changeSnackBarState(false)
    }
}
