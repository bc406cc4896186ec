/*
 * Room DAO over the question table. All, liked and favourite questions are exposed as LiveData or
 * Flow streams that update when the table changes. Suspend calls set the liked and favourite
 * flags, insert or replace, fetch, and delete questions, mostly matched by serverID.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface QuestionDao: BaseDao<QuestionEntity> {

    @Query("SELECT * FROM question")
    fun getQuestions(): LiveData<List<QuestionEntity>?>

    @Query("SELECT * FROM question WHERE liked = 1")
    fun getLikedQuestions(): LiveData<List<QuestionEntity>>

    @Query("SELECT * FROM question WHERE favourite = 1")
    fun getFavouriteQuestions(): Flow<List<QuestionEntity>>

    /**
     * Flags are passed as Int; the queries for liked and favourite lists match the value 1, so 1
     * marks a question as set.
     */
    @Query("UPDATE question SET liked = :liked WHERE serverID = :serverID")
    suspend fun updateQuestionLiked(serverID: String, liked: Int)

    @Query("UPDATE question SET favourite = :favourite WHERE serverID = :serverID")
    suspend fun updateQuestionFavourite(serverID: String, favourite: Int)

    /**
     * On a key conflict REPLACE removes the existing row and inserts this one; the returned Long
     * is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateQuestion(question: QuestionEntity): Long

    @Query("DELETE FROM question")
    suspend fun removeAllQuestions()

    @Query("SELECT * FROM question WHERE serverID = :serverID")
    suspend fun getQuestionByID(serverID: String): QuestionEntity

    @Query("DELETE FROM question WHERE serverID = :serverID")
    suspend fun deleteQuestion(serverID: Long)
}
