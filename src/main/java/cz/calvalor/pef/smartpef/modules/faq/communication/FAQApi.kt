/*
 * Declares the Retrofit endpoints for the FAQ module: reading questions, categories and their
 * previews, and adding, removing and listing likes. Each method is a suspend call returning a
 * Retrofit Response, so HTTP error statuses come back as a value to inspect rather than as thrown
 * exceptions. Single items arrive wrapped in ResponseContent and collections in ResponseList, and
 * only the three like endpoints take an Authorization header.
 */
package cz.calvalor.pef.smartpef.modules.faq.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.faq.compose.data.model.category.CategoryResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.likes.LikeRequest
import cz.calvalor.pef.smartpef.modules.faq.data.model.likes.LikeResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface FAQApi {

    // Get list of questions
    @GET("faq/questions/")
    suspend fun fetchQuestions(): Response<ResponseList<QuestionResponse>>

    // Get question by Id
    @GET("faq/questions/{id}")
    suspend fun fetchQuestionById(@Path("id") id: Long): Response<ResponseContent<QuestionResponse>>

    // Get list of question previews
    @GET("faq/mobile/questions/")
    suspend fun fetchQuestionsPreview(): Response<ResponseList<QuestionCategoryPreviewResponse>>

    // Get list of category previews
    @GET("faq/mobile/categories/")
    suspend fun fetchCategoriesPreview(): Response<ResponseList<CategoryPreviewResponse>>

    /**
     * The Long id is written into the {id} segment of the relative path.
     */
    @GET("faq/categories/{id}")
    suspend fun fetchCategoryById(@Path("id") id: Long): Response<ResponseContent<CategoryResponse>>

    /**
     * Returns questions for one category in the same preview shape that fetchQuestionsPreview uses
     * for all questions.
     */
    @GET("faq/mobile/categories/{id}/questions")
    suspend fun fetchCategoryQuestionsById(@Path("id") id: Long): Response<ResponseList<QuestionCategoryPreviewResponse>>

    /**
     * The caller passes the whole Authorization header value, which is sent unchanged.
     */
    @POST("faq/likes/")
    suspend fun addQuestionLike(
        @Header("Authorization") auth: String,
        @Body likeRequest: LikeRequest
    ): Response<ResponseContent<LikeResponse>>


    /**
     * The id here is an Int, and the body is dropped as Unit, so success shows only in the status.
     */
    @DELETE("faq/likes/{id}")
    suspend fun removeQuestionLike(
        @Header("Authorization") auth: String,
        @Path("id") id: Int
    ): Response<Unit>

    /**
     * No user id appears in the path, so the result depends only on who the Authorization header
     * identifies.
     */
    @GET("faq/likes/")
    suspend fun getLikesByUser(
        @Header("Authorization") auth: String,
    ): Response<ResponseList<LikeResponse>>
}
