package cz.calvalor.pef.smartpef.timetable.compose.room.entities

/**
 * Every field defaults to null, so NoteEntity() builds an empty note.
 */
data class NoteEntity(
    var id: Long? = null,
    var subjectId: Long? = null,
    var uisNoteNumber: Long? = null,

    var uisNoteContent:String? = null
)
