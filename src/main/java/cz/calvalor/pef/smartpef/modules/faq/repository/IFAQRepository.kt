package cz.calvalor.pef.smartpef.modules.faq.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.faq.compose.data.model.category.CategoryResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.likes.LikeResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionResponse

/**
 * Each call wraps a nullable payload in CommunicationResult, so callers must handle both the
 * result and a null body. Fetch methods take Long ids, while the like methods take an Int question
 * id plus the user's access token. Removing a like returns Int rather than a LikeResponse, and
 * removal needs only the question id, not the like id.
 */
interface IFAQRepository : IBaseRemoteRepository {

    //server API part

    //fetching other data from server

    /**
     * Fetches complete category data from server.
     */
    suspend fun fetchCategory(id: Long): CommunicationResult<CategoryResponse?>

    /**
     * Fetches preview of categories data without questions from server.
     */
    suspend fun fetchCategoriesPreview(): CommunicationResult<List<CategoryPreviewResponse>>

    /**
     * Fetches questions belonging to specific category.
     */
    suspend fun fetchCategoryQuestions(id: Long): CommunicationResult<List<QuestionCategoryPreviewResponse>>

    //fetching questions

    /**
     * Fetches all questions from server.
     */
    suspend fun fetchQuestions(): CommunicationResult<List<QuestionResponse>>

    /**
     * Fetches one complete question from server.
     */
    suspend fun fetchQuestion(id: Long): CommunicationResult<QuestionResponse>

    /**
     * Fetches all questions preview (without answers).
     */
    suspend fun fetchQuestionsPreview(): CommunicationResult<List<QuestionCategoryPreviewResponse>>

    //adding and removing likes from questions and fetching users likes

    /**
     * Adds like on the question.
     */
    suspend fun addQuestionLike(accessToken: String, id: Int): CommunicationResult<LikeResponse?>

    /**
     * Removes like from the question already existing.
     * Request only requires question id and not like id.
     */
    suspend fun removeQuestionLike(accessToken: String, id: Int): CommunicationResult<Int?>

    /**
     * Fetches users likes on questions.
     */
    suspend fun getLikesByUser(accessToken: String): CommunicationResult<List<LikeResponse>>

}
