/*
 * Room DAO over the StudyProblemItem table. Its insert runs the delete and the bulk insert in one
 * transaction, so both commit together or neither does.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problems.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse

@Dao
interface StudyProblemItemDao {
    @Query("SELECT * FROM StudyProblemItem")
    suspend fun getAll(): List<StudyProblemItemResponse>

    // Replaces the whole table content with the given list
    @Transaction
    suspend fun insert(list: List<StudyProblemItemResponse>) {
        // Deleting first drops problems the new list no longer contains, which the REPLACE insert
        // alone would keep.
        deleteAll()
        insertStudyProblems(list)
    }

    @Query("DELETE FROM StudyProblemItem")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStudyProblems(studyProblem: List<StudyProblemItemResponse>)

    /**
     * Room re-runs this query whenever the table changes, so observers get fresh lists after each
     * insert.
     */
    @Transaction
    @Query("SELECT * FROM StudyProblemItem WHERE studyProblemsCategoryId =:categoryId")
    fun getAllByCategory(categoryId : Int): LiveData<List<StudyProblemItemResponse>>

    /**
     * The id is a Long here though the entity key is an Int?; no match returns null.
     */
    @Transaction
    @Query("SELECT * FROM StudyProblemItem WHERE id =:id")
    suspend fun get(id : Long): StudyProblemItemResponse?

    @Transaction
    @Query("SELECT * FROM StudyProblemItem WHERE id in (:ids)")
    suspend fun getProblems(ids: List<Int>): List<StudyProblemItemResponse>?
}
