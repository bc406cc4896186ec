/*
 * Deletes stored notes, either all of them or only those tied to one subject id.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos

import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity

@Dao
interface NoteDao: BaseDao<NoteEntity> {

    @Query("DELETE FROM notes")
    suspend fun removeAllNotes()

    /**
     * Deletes nothing and raises no error when no note has that subject id.
     */
    @Query("DELETE FROM notes WHERE subject_id = :subjectID")
    suspend fun removeAllNotesBySubjectID(subjectID: Long)
}
