/*
 * Plain data holder pairing a day template's fields with a dayOfWeek number; it has no Room
 * annotations.
 */
package cz.calvalor.pef.smartpef.modules.attendance.database.entities

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

data class DayTemplateWithDayOfWeek(
    val templateId: Long = 0,
    val name: String,
    val contractId: String,
    val note: String,
    val workRecord: List<MappedWorkRecordItem>,
    val dayOfWeek: Int
)
