/*
 * Room DAO for study_problems_category_table. It offers a bulk insert that overwrites on conflict,
 * a full read and a full delete, plus a transactional method that chains the delete and the
 * insert.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse

@Dao
interface StudyProblemsCategoryDao {
    /**
     * A row whose primary key already exists is replaced by the incoming one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStudyProblemsCategories(studyProblemsCategory: List<StudyProblemsCategoryResponse>)

    /**
     * Yields an empty list, not null, when the table has no rows.
     */
    @Query("SELECT * FROM study_problems_category_table")
    suspend fun getAll(): List<StudyProblemsCategoryResponse>

    @Query("DELETE FROM study_problems_category_table")
    suspend fun deleteAll()

    // Replaces all stored categories with the given list
    @Transaction
    suspend fun insert(studyProblemsCategory: List<StudyProblemsCategoryResponse>){
        // Both steps run in one transaction, so a failed insert rolls back the delete and the
        // table keeps its old rows.
        deleteAll()
        insertStudyProblemsCategories(studyProblemsCategory)
    }
}
