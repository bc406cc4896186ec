/*
 * Reads subjects together with their related data in one-shot suspend queries, each marked
 * @Transaction so that all the reads Room issues for one result run in a single transaction.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject

@Dao
abstract interface CompleteSubjectDao {

    /**
     * Returns null when no subject has this id; as a suspend call it gives one result and does not
     * observe later changes.
     */
    @Transaction
    @Query("SELECT * FROM subjects WHERE id=:subjectID")
    abstract suspend fun getCompleteSubjectByIDNoLiveData(subjectID: Long): CompleteSubject?

    /**
     * Every occurrence of one event: the subjects that share its special id.
     */
    @Transaction
    @Query("SELECT * FROM subjects WHERE specialSubjectId=:specialID")
    abstract suspend fun getCompleteSubjectsBySpecialIDNoLiveData(specialID: Long): List<CompleteSubject>
}
