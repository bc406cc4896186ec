/*
 * Declares the news module's Retrofit endpoints as suspend functions. Each returns the raw
 * Retrofit Response, so the caller can check the status before reading the body. Collection
 * endpoints wrap their payload in ResponseList and single-object endpoints in ResponseContent, and
 * NewsRepositoryImpl picks its unwrapping helper to match. Paths are relative and resolve against
 * the Retrofit base URL.
 */
package cz.calvalor.pef.smartpef.modules.news.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.data.MobileUserNewsfeedResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import cz.calvalor.pef.smartpef.modules.news.data.UserNewsfeedRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsApi {

    @GET("faculty/")
    suspend fun fetchFaculties(): Response<ResponseList<FacultyResponse>>

    @GET("audience/")
    suspend fun fetchAudience(): Response<ResponseList<AudienceResponse>>

    /**
     * The auth string goes into the header exactly as passed, with no prefix added here.
     * orderCreated defaults to "desc" when omitted.
     */
    @GET("newsfeed/news/mobile/")
    suspend fun fetchNews(
        @Header("Authorization")
        auth: String, @Query("itemsPerPage") itemsPerPage: Int,
        @Query("page") page: Int, @Query("order[created]") orderCreated: String = "desc"
    ): Response<ResponseList<NewsResponse>>

    @GET("newsfeed/categories/")
    suspend fun fetchNewsCategories(): Response<ResponseList<CategoryResponse>>


    /**
     * Unlike the other paths, this one has no trailing slash, and it sends no Authorization
     * header.
     */
    @GET("newsfeed/news/{id}")
    suspend fun fetchNewById(@Path("id") id: Long): Response<ResponseContent<NewsDetailResponse>>


    @GET("newsfeed/user/")
    suspend fun fetchUserPreferences(
        @Header("Authorization") auth: String
    ): Response<ResponseContent<MobileUserNewsfeedResponse>>

    @POST("newsfeed/user/")
    suspend fun setUserPreferences(
        @Header("Authorization") auth: String,
        @Body userPreferences: UserNewsfeedRequest
    ): Response<ResponseContent<MobileUserNewsfeedResponse>>
}
