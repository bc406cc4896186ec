/*
 * Retrofit interface for a place's images: the GET uses the id alone as the relative path, so
 * placeId 42 requests "42" against the base URL.
 */
package cz.calvalor.pef.smartpef.modules.map.database.repository

import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.map.database.model.PlaceImageResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface MapImageAPI {

    @GET("{place_id}")
    suspend fun getPlaceImages(
        @Path("place_id") placeId: Long
    ): Response<ResponseList<PlaceImageResponse>>
}
