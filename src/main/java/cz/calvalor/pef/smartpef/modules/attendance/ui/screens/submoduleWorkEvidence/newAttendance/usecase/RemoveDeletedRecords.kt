/*
 * Removes the day's deleted records from the backend and returns the removal call's success flag.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

internal suspend fun NewAttendanceUseCase.removeDeletedRecords(
    token: String,
    contractId: Long,
    date: String,
    mappedAttendanceRecords: List<MappedWorkRecordItem>
): Boolean {
    // Deleted records without a backendId are not passed to the removal call.
    val deletedRecords = mappedAttendanceRecords
        .filter { it.isDeleted && it.backendId != null }

    return removeAcademicWorkRecords(token, contractId, date, deletedRecords)
}
