/*
 * Posts the day's unsaved work records and returns whether the post succeeded.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

internal suspend fun NewAttendanceUseCase.postNewWorkRecords(
    token: String,
    contractId: Long,
    date: String,
    mappedAttendanceRecords: List<MappedWorkRecordItem>
): Boolean {
    // A record counts as new only without a backendId, and records marked deleted are left out
    // even when new.
    val newRecords = mappedAttendanceRecords
        .filter { it.backendId == null && !it.isDeleted }

    return postNewAcademicWorkRecords(token, contractId, date, newRecords)
}
