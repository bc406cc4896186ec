/*
 * Bundles mapped work records, optional non-academic work and an optional note into one result,
 * along with an error flag.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

/**
 * isError defaults to false, and even an error result must still pass a records list; the
 * non-academic work and the note may be null.
 */
data class WorkRecordResult(
    val mappedAttendanceRecords: List<MappedWorkRecordItem>,
    val mappedNonAcademicWork: MappedNonAcademicWork?,
    val note: String?,
    val isError: Boolean = false
)
