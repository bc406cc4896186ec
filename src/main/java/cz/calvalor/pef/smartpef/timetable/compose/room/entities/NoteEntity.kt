/*
 * Room row for table notes holding one numbered note text; subjectId points at a subject's id, and
 * a null id lets Room generate one.
 */
package cz.calvalor.pef.smartpef.timetable.compose.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notes")
data class NoteEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    @ColumnInfo(name = "subject_id")
    var subjectId: Long? = null,
    var uisNoteNumber: Long? = null,

    var uisNoteContent:String? = null
)
