/*
 * Calls MapImageAPI on the IO dispatcher and turns the Retrofit response into a
 * CommunicationResult: Success with the body's result list, Error with the HTTP code and message,
 * or Exception for anything thrown.
 */
package cz.calvalor.pef.smartpef.modules.map.database.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.map.database.model.PlaceImageResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapImageRemoteRepositoryImpl: IMapImageRemoteRepository {

    private val mapImageAPI = RetrofitConnection.mapImagesRetrofit.create(MapImageAPI::class.java)

    override suspend fun getPlaceImages(placeId: Long): CommunicationResult<List<PlaceImageResponse>> {
        return try {
            val response = withContext(Dispatchers.IO) {
                mapImageAPI.getPlaceImages(placeId)
            }

            if (response.isSuccessful) {
                // A 2xx reply whose body or result is null still counts as an Error, carrying the
                // code and status message.
                if ((response.body()?.result) != null) {
                    CommunicationResult.Success(response.body()!!.result!!)
                } else {
                    CommunicationResult.Error(
                        CommunicationError(response.code(), response.message())
                    )
                }
            } else {
                // A null error body yields the text "null" as the message, because toString is
                // called on the nullable string.
                CommunicationResult.Error(
                    CommunicationError(response.code(), response.errorBody()?.string().toString())
                )
            }
        } catch (e: Exception) {
            CommunicationResult.Exception(e)
        }
    }
}
