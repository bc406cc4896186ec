/*
 * Loads one scenario's detail through OnBoardingRepository and exposes it as a StateFlow of State,
 * and looks up stored UnlockedLocation records. The UI observes scenario, which starts as Loading.
 * getScenario launches a coroutine in viewModelScope that replaces that value with Success holding
 * the response, or with one shared Error state. findByID reads the local location repository and
 * never touches scenario.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioDetailMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.repository.OnBoardingRepository
import cz.calvalor.pef.smartpef.modules.onBoarding.database.UnlockedLocationRepositoryImpl
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnBoardingTourDetailViewModel(private val app: Application,
                          private val onBoardingRepository: OnBoardingRepository
) : AndroidViewModel(app) {

    private val locationRepository = UnlockedLocationRepositoryImpl.getInstance(app)

    /**
     * Starts as Loading and is never reset, so a second getScenario call leaves the previous
     * Success or Error visible until the new result arrives.
     */
    private val _scenario: MutableStateFlow<State<ScenarioDetailMobileResponse>> = MutableStateFlow(State.Loading)
    val scenario: StateFlow<State<ScenarioDetailMobileResponse>> = _scenario


    fun getScenario(scenarioId: Int) =
        viewModelScope.launch {
            when (val result = onBoardingRepository.fetchMobileScenarioById(scenarioId)) {
                is CommunicationResult.Success -> {
                    _scenario.value =  State.Success(result.data)
                }
                is CommunicationResult.Error -> {
                    // Error and Exception results produce the same icon and message, so the UI
                    // cannot tell them apart.
                    _scenario.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
                }
                is CommunicationResult.Exception -> {
                    _scenario.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
                }
            }
    }


    suspend fun findByID(id: Int): UnlockedLocation {
        // A missing record makes !! throw instead of returning null, so the id must already exist
        // locally.
        return locationRepository.findById(id)!!
    }

}
