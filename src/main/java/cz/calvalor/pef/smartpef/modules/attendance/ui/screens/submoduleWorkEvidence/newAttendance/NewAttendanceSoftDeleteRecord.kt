/*
 * A callback that passes the UUID of the record to remove to the view model's softDeleteRecord.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import java.util.UUID

internal class NewAttendanceSoftDeleteRecord(
    private val viewModel: NewAttendanceViewModel
) : (UUID) -> Unit {
    override fun invoke(idToDelete: UUID) {
        viewModel.softDeleteRecord(idToDelete)
    }
}
