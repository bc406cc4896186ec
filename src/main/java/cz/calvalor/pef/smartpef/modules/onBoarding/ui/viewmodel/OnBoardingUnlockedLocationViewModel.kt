/*
 * Fetches one location's detail into a StateFlow of State and reads or writes the locally stored
 * UnlockedLocation records. The flow starts as Loading. getLocation launches a coroutine in
 * viewModelScope that sets Success with the response, or a single Error state for both failure
 * kinds. The local methods are separate from that flow. isCompleted treats locations and testsDone
 * as parallel lists, using a location id's position in one to read its flag in the other.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.repository.OnBoardingRepository
import cz.calvalor.pef.smartpef.modules.onBoarding.database.UnlockedLocationRepositoryImpl
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnBoardingUnlockedLocationViewModel(
    private val app: Application,
    private val onBoardingRepository: OnBoardingRepository
): AndroidViewModel(app) {

    private val locationRepository = UnlockedLocationRepositoryImpl.getInstance(app)

    private val _locationState: MutableStateFlow<State<LocationMobileResponse>> = MutableStateFlow(State.Loading)
    val locationState: StateFlow<State<LocationMobileResponse>> = _locationState

    fun getLocation(id: Int) = viewModelScope.launch {
        when (val result = onBoardingRepository.fetchMobileLocationById(id)) {
            is CommunicationResult.Success -> {
                _locationState.value = State.Success(result.data)
            }
            is CommunicationResult.Error -> {
                _locationState.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
            }
            is CommunicationResult.Exception -> {
                _locationState.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
            }
        }
    }

    suspend fun update(location: UnlockedLocation) {
        locationRepository.update(location)
    }

    suspend fun findByID(id: Int): UnlockedLocation {
        // !! throws when no record has this id, so callers must pass an existing one.
        return locationRepository.findById(id)!!
    }

    private fun findPosition(unlockedLocation: UnlockedLocation, locationId: Int): Int {
        // Returns -1 when locationId is absent, which makes the lookup in isCompleted throw.
        // locations must also be non-null.
        return unlockedLocation.locations!!.indexOf(locationId)
    }

    fun isCompleted(unlockedLocation: UnlockedLocation, locationId: Int): Boolean {
        // Example: locations [4, 7, 9] and testsDone [0, 1, 0] with locationId 7 give position 1,
        // and testsDone[1] == 1, so the result is true. Any value other than 1 counts as not done.
        return unlockedLocation.testsDone!![findPosition(unlockedLocation,locationId)] == 1
    }
}
