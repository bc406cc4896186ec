package cz.calvalor.pef.smartpef.timetable.compose.room.entities

// Only the subject takes part in equals, hashCode and copy; toString also lists teachers and notes.
data class CompleteSubject (
    var subject: SubjectEntity = SubjectEntity()
) {
    /**
     * These are declared outside the constructor, so copy() gives the new instance empty teachers
     * and notes.
     */
    var teachers: List<TeacherEntity> = emptyList()
    var notes: List<NoteEntity> = emptyList()

    override fun toString(): String {
        return "CompleteSubject(subject=$subject, teachers=$teachers, notes=$notes)"
    }
}
