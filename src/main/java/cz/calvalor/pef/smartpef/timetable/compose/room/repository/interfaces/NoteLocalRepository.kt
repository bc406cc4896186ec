/*
 * Declares suspend operations to insert a NoteEntity, returning a Long, and to delete notes,
 * either all or by subject ID.
 */
package cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity

interface NoteLocalRepository {
    suspend fun insertNote(obj: NoteEntity): Long

    suspend fun removeAllNotes()

    suspend fun removeAllNotesBySubjectID(subjectID: Long)
}
