/*
 * Retrofit service for the map endpoints. Every call is a suspend function that returns the raw
 * Response, so callers check the HTTP status and then unwrap a ResponseList or ResponseContent
 * body.
 */
package cz.calvalor.pef.smartpef.modules.map.api

import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.FloorResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.PlaceResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MapApi {

    @GET("map/buildings/")
    suspend fun fetchBuildings(): Response<ResponseList<BuildingResponse>>

    @GET("map/floors/")
    suspend fun fetchFloors(): Response<ResponseList<FloorResponse>>

    /**
     * Same path as the paginated and search calls, only without query parameters.
     */
    @GET("map/people/")
    suspend fun fetchPeopleFull(): Response<ResponseList<PeopleResponse>>

    @GET("map/people/mobile")
    suspend fun fetchPeople(): Response<ResponseList<PeopleResponse>>

    /**
     * Adds itemsPerPage and page as query parameters to the plain people path.
     */
    @GET("map/people/")
    suspend fun fetchPeoplePaginated(
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("page") page: Int
    ): Response<ResponseList<PeopleResponse>>

    /**
     * The search text is sent as the search query parameter on the same people path.
     */
    @GET("map/people/")
    suspend fun fetchPeopleWithSearch(@Query("search") search: String): Response<ResponseList<PeopleResponse>>

    /**
     * The id is substituted into the path, so id 5 requests map/people/5.
     */
    @GET("map/people/{id}")
    suspend fun fetchPersonById(@Path("id") id: Int): Response<ResponseContent<PeopleResponse>>

    @GET("map/places/{id}")
    suspend fun fetchPlaceById(@Path("id") id: Int): Response<ResponseContent<PlaceResponse>>
}
