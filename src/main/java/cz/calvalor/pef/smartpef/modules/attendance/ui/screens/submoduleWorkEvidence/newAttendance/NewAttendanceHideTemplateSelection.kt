/*
 * A callback that hides the template selection modal by writing false into the given MutableState
 * through setShowTemplateSelectionModal, while NewAttendanceShowTemplateSelection writes true.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import androidx.compose.runtime.MutableState

internal class NewAttendanceHideTemplateSelection(
    private val showTemplateSelectionModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowTemplateSelectionModal(showTemplateSelectionModal, false)
    }
}
