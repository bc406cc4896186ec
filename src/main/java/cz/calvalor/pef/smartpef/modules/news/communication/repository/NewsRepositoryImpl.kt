/*
 * Implements NewsRepository by delegating each call to NewsApi inside a helper inherited from
 * IBaseRemoteRepository, which turns the Retrofit Response into a CommunicationResult.
 * getCommunicationResultList is used for endpoints whose body is a ResponseList, and
 * getCommunicationResult for those returning ResponseContent. Changing an endpoint's wrapper type
 * therefore means switching the helper too. The class holds no state beyond the injected NewsApi.
 */
package cz.calvalor.pef.smartpef.modules.news.communication.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.news.communication.NewsApi
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.UserNewsfeedRequest

class NewsRepositoryImpl(
    private val newsApi: NewsApi
) : NewsRepository{

    override suspend fun fetchFaculties() = getCommunicationResultList {
        newsApi.fetchFaculties()
    }

    override suspend fun fetchAudience(): CommunicationResult<List<AudienceResponse>> =  getCommunicationResultList {
        newsApi.fetchAudience()
    }

    override suspend fun fetchNewsCategories()=  getCommunicationResultList {
        newsApi.fetchNewsCategories()
    }

    override suspend fun fetchNewById(id: Long) = getCommunicationResult{
        newsApi.fetchNewById(id)
    }

    /**
     * orderCreated has no default here; callers going through the interface get "desc". It is
     * always forwarded explicitly, so the NewsApi default never applies on this path.
     */
    override suspend fun fetchNews(
        accessToken: String,
        itemsPerPage: Int,
        page: Int,
        orderCreated: String
    ) = getCommunicationResultList {
        newsApi.fetchNews(
            auth = accessToken,
            itemsPerPage = itemsPerPage,
            page = page,
            orderCreated = orderCreated
        )
    }

    override suspend fun setUserPreferences(
        accessToken: String,
        audienceIds: List<Int>,
        facultyIds: List<Int>
    ) = getCommunicationResult {
        // Arguments are positional, so audience ids must stay first and faculty ids second.
        val request = UserNewsfeedRequest(audienceIds, facultyIds)
        newsApi.setUserPreferences(
            accessToken,
            userPreferences = request
        )
    }

    override suspend fun fetchUserPreferences(accessToken: String) = getCommunicationResult {
        newsApi.fetchUserPreferences(
            accessToken
        )
    }

}
