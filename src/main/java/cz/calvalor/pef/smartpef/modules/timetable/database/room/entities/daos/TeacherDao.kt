/*
 * Deletes stored teacher rows, either all at once or only those linked to one subject id.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos

import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity

@Dao
interface TeacherDao : BaseDao<TeacherEntity> {

    @Query("DELETE FROM teachers")
    suspend fun removeAllTeachers()

    /**
     * Matches on the subject_id column, so other subjects' teachers stay, and an unmatched id
     * deletes nothing.
     */
    @Query("DELETE FROM teachers WHERE subject_id = :subjectID")
    suspend fun removeAllTeachersBySubjectID(subjectID: Long)
}
