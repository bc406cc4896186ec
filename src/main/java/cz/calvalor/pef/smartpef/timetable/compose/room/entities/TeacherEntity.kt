/*
 * Room table row for teachers; every column is nullable, and the id is generated by the database
 * when left null.
 */
package cz.calvalor.pef.smartpef.timetable.compose.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "teachers")
data class TeacherEntity(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "uid") var uid: Long? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "subject_id") var subjectId: Long? = null
)
