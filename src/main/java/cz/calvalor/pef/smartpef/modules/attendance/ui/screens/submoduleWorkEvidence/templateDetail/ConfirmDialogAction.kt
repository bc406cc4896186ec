/*
 * Runs the action pending in the UI state. For DELETE it deletes the loaded day template; for SAVE
 * it hides the dialog and saves. Both branches give the view model the snackbar text and a
 * callback that navigates back.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import androidx.compose.runtime.State

import cz.calvalor.pef.smartpef.modules.attendance.data.local.TemplateDetailActionEnum
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

class ConfirmDialogAction(
    private val uiState: State<TemplateDetailUiState>,
    private val viewModel: TemplateDetailViewModel,
    private val snackbarText: String,
    private val navigation: IAttendanceNavigationRouter
) : () -> Unit {
    override fun invoke() {
        // The action is read from State when invoke runs, not when the object is built, so the
        // latest DeleteActionClick or SaveActionClick decides the branch. Any other action does
        // nothing.
        when(uiState.value.action) {
            TemplateDetailActionEnum.DELETE -> {
                // DELETE needs a loaded dayTemplate; if it is null, the !! assertion throws.
                uiState.value.dayTemplate!!.apply {
                    viewModel.deleteTemplate(
                        this, NavigateBackAfterDelete(navigation), snackbarText
                    )
                }
            }
            TemplateDetailActionEnum.SAVE ->
                viewModel.apply {
                    // The dialog is hidden before the save starts.
                    setIsDialogShown(false)
                    saveTemplateToDatabase(
                        NavigateBackAfterSave(navigation), snackbarText
                    )
                }
            else -> {}
        }
    }
}
