/*
 * Acts as a single-argument function over a record UUID; each call passes it to softDeleteRecord.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import java.util.UUID

class SoftDeleteRecordAction(
    private val viewModel: NewAttendanceViewModel
) : (UUID) -> Unit {
    override fun invoke(uuid: UUID) {
        viewModel.softDeleteRecord(uuid)
    }
}
