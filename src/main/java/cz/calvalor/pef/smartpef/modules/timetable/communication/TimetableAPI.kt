/*
 * Retrofit definition of the HTTP endpoints behind the timetable repository, with paths relative
 * to the base URL of the Retrofit instance that creates it. Each call is suspend and returns a raw
 * Response, which the repository turns into a CommunicationResult; the list endpoints wrap their
 * items in ResponseList.
 */
package cz.calvalor.pef.smartpef.modules.timetable.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.data.models.PlacesPaginationResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.timetable.database.model.HolidayJson
import cz.calvalor.pef.smartpef.modules.timetable.database.model.TimetableJson

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TimetableAPI {
    @GET("faculty/")
    suspend fun fetchFaculties(): Response<ResponseList<FacultyResponse>>

    /**
     * Shares its path with the search call below; the two differ only in the query parameters they
     * send.
     */
    @GET("map/people/")
    suspend fun fetchPeoplePaginated(
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("page") page: Int
    ): Response<ResponseList<PeopleResponse>>

    @GET("map/people/")
    suspend fun fetchPeopleWithSearch(@Query("search") search: String): Response<ResponseList<PeopleResponse>>

    /**
     * Unlike the list endpoints, this returns the pagination object itself, not a ResponseList.
     */
    @GET("map/places/")
    suspend fun fetchPlaces(@Query("buildingId") buildingId: Int, @Query("placeType") placeType: String): Response<PlacesPaginationResponse>

    /**
     * The only POST here: the timetable is serialized into the JSON request body.
     */
    @POST("schedules/parser/")
    suspend fun parseSchedule(@Body timetable: TimetableJson): Response<TimetableJson>

    @GET("holiday/")
    suspend fun fetchHolidays(): Response<ResponseList<HolidayJson>>
}
