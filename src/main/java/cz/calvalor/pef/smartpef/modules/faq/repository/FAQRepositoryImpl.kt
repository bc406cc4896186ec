/*
 * Wraps the FAQ network API in a repository that turns each call into a CommunicationResult for
 * callers. All methods but removeQuestionLike pass their faqApi call as a lambda to the
 * getCommunicationResult or getCommunicationResultList helper, picked by whether the endpoint
 * returns one item or a list. removeQuestionLike builds its own result from the raw response's
 * status code.
 */
package cz.calvalor.pef.smartpef.modules.faq.repository

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.faq.compose.data.model.category.CategoryResponse
import cz.calvalor.pef.smartpef.modules.faq.communication.FAQApi
import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.likes.LikeRequest
import cz.calvalor.pef.smartpef.modules.faq.data.model.likes.LikeResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own beyond faqApi, so calls do not depend on each other's order.
 */
class FAQRepositoryImpl(
    private val faqApi: FAQApi
) : IFAQRepository {

    override suspend fun fetchQuestions(): CommunicationResult<List<QuestionResponse>> =
        getCommunicationResultList {
            faqApi.fetchQuestions()
        }

    override suspend fun fetchQuestionsPreview(): CommunicationResult<List<QuestionCategoryPreviewResponse>> =
        getCommunicationResultList {
            faqApi.fetchQuestionsPreview()
        }

    override suspend fun fetchQuestion(id: Long): CommunicationResult<QuestionResponse> =
        getCommunicationResult {
            faqApi.fetchQuestionById(id)
        }

    override suspend fun fetchCategoriesPreview(): CommunicationResult<List<CategoryPreviewResponse>> =
        getCommunicationResultList {
            faqApi.fetchCategoriesPreview()
        }

    override suspend fun fetchCategory(id: Long): CommunicationResult<CategoryResponse> =
        getCommunicationResult {
            faqApi.fetchCategoryById(id)
        }

    override suspend fun fetchCategoryQuestions(id: Long): CommunicationResult<List<QuestionCategoryPreviewResponse>> =
        getCommunicationResultList {
            faqApi.fetchCategoryQuestionsById(id)
        }

    /**
     * The access token is passed through unchanged to identify the user whose likes are fetched.
     */
    override suspend fun getLikesByUser(accessToken: String): CommunicationResult<List<LikeResponse>> =
        getCommunicationResultList {
            faqApi.getLikesByUser(accessToken)
        }

    override suspend fun addQuestionLike(
        accessToken: String,
        id: Int
    ): CommunicationResult<LikeResponse> =
        getCommunicationResult {
            // Adding a like sends the id wrapped in a LikeRequest, while removing one passes the
            // bare id.
            faqApi.addQuestionLike(accessToken, LikeRequest(id))
        }

    override suspend fun removeQuestionLike(
        accessToken: String,
        id: Int
    ): CommunicationResult<Int> =
        try {
            // Runs the API call on the IO dispatcher, suspending the caller until the response
            // arrives.
            val response = withContext(Dispatchers.IO) {
                faqApi.removeQuestionLike(accessToken, id)
            }

            try {
                // Only 200, 201, 202 and 204 count as success, so a 404 or a 500 falls through to
                // the error branch.
                if (response.code() == 200 ||
                    response.code() == 201 ||
                    response.code() == 202 ||
                    response.code() == 204
                ) {
                    // The success value is a string resource id for a confirmation message, not
                    // data from the server, which is why the result type is Int.
                    CommunicationResult.Success(R.string.common_changes_saved_successfully)
                } else {
                    // A 403 response, for example, becomes Error with code 403 and the response's
                    // message text.
                    CommunicationResult.Error(
                        CommunicationError(
                            response.code(),
                            response.message()
                        )
                    )
                }
            } catch (e: Exception) {
                // Catches exceptions thrown while reading the status code or message.
                CommunicationResult.Exception(e)
            }

        } catch (e: Exception) {
            // Catches exceptions from the call itself, such as network failures, so they return as
            // a result instead of propagating.
            CommunicationResult.Exception(e)
        }
}
