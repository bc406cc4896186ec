/*
 * Holds the shared visibility setter for the template selection modal, used by this show callback
 * and by NewAttendanceHideTemplateSelection, plus the callback that writes true.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import androidx.compose.runtime.MutableState

// Zapisuje viditelnost modálu pro výběr šablony do předaného stavu.
internal fun setShowTemplateSelectionModal(state: MutableState<Boolean>, value: Boolean) {
    // Compose recomposes anything that reads this state.
    state.value = value
}

internal class NewAttendanceShowTemplateSelection(
    private val showTemplateSelectionModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowTemplateSelectionModal(showTemplateSelectionModal, true)
    }
}
