/*
 * Implements the timetable repository by forwarding each call to TimetableAPI and wrapping the
 * Response with one of two getCommunicationResult helpers. The choice of helper follows the
 * response type: ResponseList endpoints use the List helper, and the others use the WithoutContent
 * helper.
 */
package cz.calvalor.pef.smartpef.modules.timetable.communication

import cz.calvalor.pef.smartpef.modules.timetable.database.model.TimetableJson

class TimetableRepositoryImpl(private val timetableAPI: TimetableAPI) : ITimetableRepository {
    /**
     * getCommunicationResultList turns Response<ResponseList<T>> into the
     * CommunicationResult<List<T>> that the interface declares.
     */
    override suspend fun fetchFaculties() = getCommunicationResultList { timetableAPI.fetchFaculties() }
    override suspend fun fetchPeoplePaginated(itemsPerPage: Int, page: Int) = getCommunicationResultList { timetableAPI.fetchPeoplePaginated(itemsPerPage, page) }
    override suspend fun fetchPeopleWithSearch(search: String) = getCommunicationResultList { timetableAPI.fetchPeopleWithSearch(search) }
    /**
     * Every request sends the fixed placeType classroom_and_laboratory, so callers cannot ask for
     * any other place type.
     */
    override suspend fun fetchPlaces(buildingId: Int) = getCommunicationResultWithoutContent { timetableAPI.fetchPlaces(buildingId, "classroom_and_laboratory") }
    override suspend fun parseSchedule(timetable: TimetableJson) = getCommunicationResultWithoutContent { timetableAPI.parseSchedule(timetable) }
    override suspend fun fetchHolidays() = getCommunicationResultList { timetableAPI.fetchHolidays() }
}
