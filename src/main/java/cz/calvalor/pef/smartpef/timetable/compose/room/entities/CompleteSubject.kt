package cz.calvalor.pef.smartpef.timetable.compose.room.entities

import androidx.room.Embedded
import androidx.room.Relation

// Only the subject takes part in equals, hashCode and copy; toString also lists teachers and notes.
data class CompleteSubject (
    @Embedded
    var subject: SubjectEntity = SubjectEntity()
) {
    /**
     * These are declared outside the constructor, so copy() gives the new instance empty teachers
     * and notes.
     */
    @Relation(parentColumn = "id", entityColumn = "subject_id")
    var teachers: List<TeacherEntity> = emptyList()
    @Relation(parentColumn = "id", entityColumn = "subject_id")
    var notes: List<NoteEntity> = emptyList()

    override fun toString(): String {
        return "CompleteSubject(subject=$subject, teachers=$teachers, notes=$notes)"
    }
}
