/*
 * Holds the onboarding scenario list as observable state and passes unlocked-location storage
 * calls through to another repository. Creating the view model starts a fetch from the onboarding
 * repository. The result of that fetch replaces the initial Loading value with Success or Error,
 * and the UI reads it through the read-only flow. The location insert, lookup and listing methods
 * are suspend calls forwarded to the unlocked-location repository and do not touch the scenario
 * state.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.repository.OnBoardingRepository
import cz.calvalor.pef.smartpef.modules.onBoarding.database.UnlockedLocationRepositoryImpl
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnBoardingMainViewModel(
    private val app: Application,
    private val onBoardingRepository: OnBoardingRepository
): AndroidViewModel(app) {


    private val locationRepository = UnlockedLocationRepositoryImpl.getInstance(app)


    /**
     * Starts as Loading, and only loadScenarios writes to it.
     */
    private val _scenarios: MutableStateFlow<State<List<ScenarioMobileResponse>>> = MutableStateFlow(State.Loading)

    val scenarios: StateFlow<State<List<ScenarioMobileResponse>>> = _scenarios


    init {
        loadScenarios()
    }

    /**
     * Error and Exception results map to the same image and message, so the UI cannot tell them
     * apart. A repeated call does not reset the state to Loading, and if fetches overlap, the one
     * that finishes last sets the value.
     */
    fun loadScenarios(): Job = viewModelScope.launch {
        when (val result = onBoardingRepository.fetchMobileScenarios()) {
            is CommunicationResult.Success    -> _scenarios.value = State.Success(result.data)
            is CommunicationResult.Error          -> _scenarios.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
            is CommunicationResult.Exception      -> _scenarios.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
        }
    }



    suspend fun insert(location: UnlockedLocation): Long {
        return locationRepository.insert(location)
    }

    suspend fun findByID(id: Int): UnlockedLocation? {
        return locationRepository.findById(id)
    }

    suspend fun getAll(): List<UnlockedLocation> {
        return locationRepository.getAll()
    }


}
