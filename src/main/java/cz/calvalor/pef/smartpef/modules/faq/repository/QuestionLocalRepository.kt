package cz.calvalor.pef.smartpef.modules.faq.repository

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Favourites are exposed as a Flow but liked questions as LiveData, so observers collect them
 * differently. Lookups use the String server id, while deletion takes a Long id.
 */
interface QuestionLocalRepository {

    /**
     * Used to get locally saved questions as favourite questions by user.
     */
    fun getFavouriteQuestions():Flow<List<QuestionEntity>>

    /**
     * Used to get locally saved questions as liked questions by user.
     */
    fun getLikedQuestions():LiveData<List<QuestionEntity>>

    /**
     * Returns question saved to DB by its server id.
     */
    suspend fun getQuestionByID(serverID: String): QuestionEntity?

    /**
     * Used to insert question to DB.
     */
    suspend fun insertQuestion(obj: QuestionEntity):Long

    /**
     * Used to update question in DB.
     */
    suspend fun updateQuestion(obj: QuestionEntity)

    /**
     * Used to delete question from DB.
     */
    suspend fun deleteQuestion(id: Long)

    /**
     * Used to remove all questions from DB.
     */
    suspend fun removeAllQuestions()

    /**
     * Used to insert or update question as favourite question of user in DB.
     */
    suspend fun insertOrUpdateFavouriteQuestion(obj: QuestionEntity)

    /**
     * Used to insert or update question as liked question of user in DB.
     */
    suspend fun insertOrUpdateLikedQuestion(obj: QuestionEntity)
}
