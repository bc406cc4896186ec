/*
 * Contract for loading the images of a place by its id, returning the list or a failure wrapped in
 * CommunicationResult.
 */
package cz.calvalor.pef.smartpef.modules.map.database.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.map.database.model.PlaceImageResponse

interface IMapImageRemoteRepository {
    suspend fun getPlaceImages(placeId: Long): CommunicationResult<List<PlaceImageResponse>>
}
