/*
 * Declares suspend lookups of CompleteSubject records by subject ID: one gives a single nullable
 * match, the other a list.
 */
package cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject

interface CompleteSubjectLocalRepository {
    suspend fun getCompleteSubjectByIDNoLiveData(subjectID: Long): CompleteSubject?

    suspend fun getCompleteSubjectsNoLiveData(subjectID: Long): List<CompleteSubject>
}
