/*
 * Loads the images of one place and publishes the outcome through LiveData: a success list goes to
 * placeImageResponse, and an error or exception goes to the matching field inherited from
 * BaseCommunicationViewModel. Overlapping getPlaceImages calls each start their own coroutine, so
 * the last one to finish sets the value.
 */
package cz.calvalor.pef.smartpef.modules.map.database

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.map.database.model.PlaceImageResponse
import cz.calvalor.pef.smartpef.modules.map.database.repository.MapImageRemoteRepositoryImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapImageViewModel(app: Application): BaseCommunicationViewModel(app) {

    val placeImageResponse = MutableLiveData<List<PlaceImageResponse>>()

    private val remoteRepository = MapImageRemoteRepositoryImpl()

    fun getPlaceImages(placeId: Long) {
        launch {
            val result = withContext(Dispatchers.IO) {
                remoteRepository.getPlaceImages(placeId)
            }

            // Only the LiveData that matches the result kind is set; the others keep their
            // previous values.
            when (result) {
                is CommunicationResult.Success -> placeImageResponse.value = result.data
                is CommunicationResult.Error -> error.value = result.error
                is CommunicationResult.Exception -> exception.value = result.exception
            }
        }
    }
}
