package cz.calvalor.pef.smartpef.modules.attendance.database.entities

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

/**
 * Template for one day's attendance: work records plus optional nonAcademicWork. Callers may leave
 * out templateId, itemId and label.
 */
data class DayTemplateEntity(
    val templateId: Long = 0,
    val name: String,
    val contractId: String,
    val note: String,
    val workRecords: List<MappedWorkRecordItem>,
    val nonAcademicWork: MappedNonAcademicWork?,
    val itemId: String = "",
    val label: String = ""
)
