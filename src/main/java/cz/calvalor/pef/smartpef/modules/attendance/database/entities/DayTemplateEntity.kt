/*
 * Room entity for a saved day template, stored in table attendanceDayTemplates. The work-record
 * list and the optional non-academic work are not plain column types, so they go through
 * AttendanceConverters.
 */
package cz.calvalor.pef.smartpef.modules.attendance.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import cz.calvalor.pef.smartpef.modules.attendance.database.AttendanceConverters

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

/**
 * templateId defaults to 0 so that, with autoGenerate, Room assigns a new id on insert. itemId and
 * label fall back to empty strings when callers omit them.
 */
@Entity(tableName = "attendanceDayTemplates")
@TypeConverters(AttendanceConverters::class)
data class DayTemplateEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val templateId: Long = 0,
    val name: String,
    val contractId: String,
    val note: String,
    val workRecords: List<MappedWorkRecordItem>,
    val nonAcademicWork: MappedNonAcademicWork?,
    val itemId: String = "",
    val label: String = ""
)
