/*
 * Room access to the StudyProgrammeResponse table, with operations to read all rows, read one row
 * by id, bulk insert and clear the table.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse

@Dao
interface StudyProgrammeDao {
    @Query("SELECT * FROM StudyProgrammeResponse")
    suspend fun getAll(): List<StudyProgrammeResponse>

    /**
     * REPLACE overwrites a stored row whose primary key matches an incoming one instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStudyProgrammes(studyProgrammes: List<StudyProgrammeResponse>)

    @Query("DELETE FROM StudyProgrammeResponse")
    suspend fun deleteAll()

    // Replaces all stored programmes with the given list
    @Transaction
    suspend fun insert(studyProgrammes: List<StudyProgrammeResponse>) {
        // @Transaction makes the delete and the insert commit together, so a failed insert keeps
        // the old rows instead of leaving the table empty.
        deleteAll()
        insertStudyProgrammes(studyProgrammes)
    }

    @Query("SELECT * FROM StudyProgrammeResponse WHERE id = :programmeID")
    suspend fun get(programmeID: Long): StudyProgrammeResponse
}
