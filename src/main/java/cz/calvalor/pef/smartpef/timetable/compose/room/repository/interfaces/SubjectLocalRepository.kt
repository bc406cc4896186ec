/*
 * Declares SubjectEntity persistence: suspend calls for insert, update and delete, plus date and
 * notification queries returned as LiveData for callers to observe.
 */
package cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity

interface SubjectLocalRepository {
    suspend fun deleteSubject(obj: SubjectEntity)

    fun getAllNotifications(): LiveData<List<Int>>

    fun getFutureSubjectsFromDate(date: String): LiveData<List<SubjectEntity>>

    /**
     * Unlike the LiveData date query above, this suspends and yields a single Int.
     */
    suspend fun getSubjectsFromDate(date: String): Int

    suspend fun insertSubject(obj: SubjectEntity): Long

    suspend fun removeAllSubjects()

    suspend fun updateSubject(obj: SubjectEntity)
}
