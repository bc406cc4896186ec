/*
 * Implements MapRepository by forwarding each request to the injected MapApi, running every call
 * through getCommunicationResultList or getCommunicationResult to get a CommunicationResult. Only
 * the two people-list methods post-process data: on Success they drop people whose jobs list is
 * empty, while any other result is returned as is.
 */
package cz.calvalor.pef.smartpef.modules.map.api.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.map.api.MapApi
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.FloorResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.PlaceResponse

class MapRepositoryImpl(
    private val mapRepository: MapApi
) : MapRepository {

    override suspend fun fetchBuildings(): CommunicationResult<List<BuildingResponse>> {
        return getCommunicationResultList {
            mapRepository.fetchBuildings()
        }
    }


   /**
    * Example: a Success holding three people, one with no jobs, becomes a new Success holding the
    * other two; a non-Success result skips filtering.
    */
   override suspend fun fetchPeople(): CommunicationResult<List<PeopleResponse>> =
    when(val result = getCommunicationResultList { mapRepository.fetchPeople()}) {
        is CommunicationResult.Success -> CommunicationResult.Success(result.data.filter { it.jobs.isNotEmpty() })
        else -> result
    }


    override suspend fun fetchPeopleFull(): CommunicationResult<List<PeopleResponse>> =
    when(val result = getCommunicationResultList { mapRepository.fetchPeopleFull()}) {
        is CommunicationResult.Success -> CommunicationResult.Success(result.data.filter { it.jobs.isNotEmpty() })
        else -> result
    }

    /**
     * Unlike fetchPeople, paginated and search results are not filtered by jobs, so they can
     * include people without any.
     */
    override suspend fun fetchPeoplePaginated(itemsPerPage: Int, page: Int): CommunicationResult<List<PeopleResponse>> =
        getCommunicationResultList { mapRepository.fetchPeoplePaginated(itemsPerPage, page)}

    override suspend fun fetchPeopleWithSearch(search: String): CommunicationResult<List<PeopleResponse>> =
        getCommunicationResultList { mapRepository.fetchPeopleWithSearch(search)}

    /**
     * Single-item lookups use getCommunicationResult, and the data type is nullable.
     */
    override suspend fun fetchPersonById(id: Int): CommunicationResult<PeopleResponse?> =
        getCommunicationResult { mapRepository.fetchPersonById(id)}

    override suspend fun fetchPlaceById(id: Int): CommunicationResult<PlaceResponse?> =
        getCommunicationResult { mapRepository.fetchPlaceById(id)}

    override suspend fun fetchFloors(): CommunicationResult<List<FloorResponse>> =
        getCommunicationResultList { mapRepository.fetchFloors()}
}
