/*
 * Queries and clears subject rows: an observed list of upcoming subjects, observed notification
 * ids, a count after a given date, and one-shot loading of a time window.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity

@Dao
interface SubjectDao : BaseDao<SubjectEntity> {

    @Query("DELETE FROM subjects")
    suspend fun deleteAllSubjects()

    /**
     * Notification ids of the subjects, newest first, and LiveData re-emits when subjects change.
     */
    @Query("SELECT notification FROM subjects order by start desc")
    fun getAllNotifications() : LiveData<List<Int>>

    /**
     * Includes subjects that start exactly at date and sorts them earliest first; the LiveData
     * updates as the table changes.
     */
    @Query("SELECT * FROM subjects WHERE start >= :date ORDER BY start ASC")
    fun getFutureSubjectsFromDate(date: String): LiveData<List<SubjectEntity>>

    /**
     * Counts only rows that start strictly after date, unlike the inclusive query above, and
     * returns 0 when there are none.
     */
    @Query("SELECT COUNT() FROM subjects WHERE start > :date ")
    suspend fun getSubjectsFromDate(date: String): Int

    /**
     * The window is half-open: with start 0 and end 86400, a subject at 0 is included but one at
     * 86400 is not and falls into the next window.
     */
    @Query("SELECT * FROM subjects WHERE start >= :dayStartSeconds AND start < :dayEndSeconds")
    suspend fun getSubjectsForDateRange(
        dayStartSeconds: Long,
        dayEndSeconds: Long
    ): List<SubjectEntity>

}
