/*
 * Abstracts news data access behind suspend calls that return CommunicationResult, so callers
 * never see Retrofit or HTTP types. List endpoints yield a plain List and single-object ones the
 * bare payload. The interface extends IBaseRemoteRepository, whose helpers the implementation uses
 * to build each result.
 */
package cz.calvalor.pef.smartpef.modules.news.communication.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.data.MobileUserNewsfeedResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse

interface NewsRepository : IBaseRemoteRepository {
    suspend fun fetchFaculties(): CommunicationResult<List<FacultyResponse>>
    suspend fun fetchAudience(): CommunicationResult<List<AudienceResponse>>
    suspend fun fetchNewsCategories(): CommunicationResult<List<CategoryResponse>>
    suspend fun fetchNewById(id: Long):CommunicationResult<NewsDetailResponse>
    /**
     * The "desc" default declared here is the one callers actually get, since a Kotlin override
     * cannot restate default values.
     */
    suspend fun fetchNews(
        accessToken: String, itemsPerPage: Int,
        page: Int, orderCreated: String = "desc",
    ):CommunicationResult<List<NewsResponse>>

    suspend fun fetchUserPreferences(accessToken: String):CommunicationResult<MobileUserNewsfeedResponse>
    /**
     * Takes plain id lists; the implementation packs them into the request body.
     */
    suspend fun setUserPreferences(
        accessToken: String,
        audienceIds: List<Int>,
        facultyIds: List<Int>
    ): CommunicationResult<MobileUserNewsfeedResponse>
}
