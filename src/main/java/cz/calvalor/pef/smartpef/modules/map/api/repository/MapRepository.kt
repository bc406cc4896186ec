/*
 * Declares the suspending fetch operations for map data (people, floors, buildings and single
 * places), each returning its payload inside a CommunicationResult, so callers call them from a
 * coroutine and unpack every outcome through that one wrapper type.
 */
package cz.calvalor.pef.smartpef.modules.map.api.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.FloorResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.PlaceResponse

interface MapRepository : IBaseRemoteRepository {

    suspend fun fetchPeopleFull(): CommunicationResult<List<PeopleResponse>>

    suspend fun fetchPeople(): CommunicationResult<List<PeopleResponse>>

    /**
     * The wrapped value is nullable, so callers must handle a null person as well as the result's
     * own outcome.
     */
    suspend fun fetchPersonById(id: Int): CommunicationResult<PeopleResponse?>

    suspend fun fetchPeoplePaginated(itemsPerPage: Int, page: Int): CommunicationResult<List<PeopleResponse>>

    suspend fun fetchFloors(): CommunicationResult<List<FloorResponse>>

    suspend fun fetchBuildings(): CommunicationResult<List<BuildingResponse>>

    suspend fun fetchPeopleWithSearch(search: String): CommunicationResult<List<PeopleResponse>>

    /**
     * As with the person lookup, the wrapped place may be null.
     */
    suspend fun fetchPlaceById(id: Int): CommunicationResult<PlaceResponse?>
}
