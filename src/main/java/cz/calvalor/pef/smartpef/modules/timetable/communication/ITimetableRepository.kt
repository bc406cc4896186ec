/*
 * Declares the suspend calls the timetable feature makes for remote data: faculties, people by
 * page or by search, places of one building, holidays, and server-side parsing of a timetable.
 * Each call returns a CommunicationResult, so callers handle success and failure through that type
 * rather than raw HTTP responses.
 */
package cz.calvalor.pef.smartpef.modules.timetable.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.data.models.PlacesPaginationResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.timetable.database.model.HolidayJson
import cz.calvalor.pef.smartpef.modules.timetable.database.model.TimetableJson

interface ITimetableRepository : IBaseRemoteRepository {
    suspend fun fetchFaculties(): CommunicationResult<List<FacultyResponse>>
    suspend fun fetchPeoplePaginated(itemsPerPage: Int, page: Int): CommunicationResult<List<PeopleResponse>>
    suspend fun fetchPeopleWithSearch(search: String): CommunicationResult<List<PeopleResponse>>
    suspend fun fetchPlaces(buildingId: Int): CommunicationResult<PlacesPaginationResponse>
    /**
     * Sends a timetable and gets the parsed timetable back in the same TimetableJson shape.
     */
    suspend fun parseSchedule(timetable: TimetableJson): CommunicationResult<TimetableJson>
    suspend fun fetchHolidays(): CommunicationResult<List<HolidayJson>>
}
