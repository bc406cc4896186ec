/*
 * Loads the building list once, when the view model is created, and exposes it as a state flow for
 * the UI to collect. The flow starts at Loading. It then becomes Success with the fetched
 * buildings sorted, or Error with a shared icon and message resource. Both failure kinds from the
 * repository lead to the same Error state.
 */
package cz.calvalor.pef.smartpef.modules.map.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepository
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BuildingSelectionViewModel(
    private val app: Application,
    private val mapRepository: MapRepository
): AndroidViewModel(app) {

    /**
     * Starts at Loading, so collectors see a loading state until the fetch finishes.
     */
    private val _buildings = MutableStateFlow<State<List<BuildingResponse>>>(State.Loading)
    val buildings: StateFlow<State<List<BuildingResponse>>> = _buildings

    init {
        loadBuildings()
    }

    /**
     * The coroutine runs in viewModelScope, so it is cancelled if the view model is cleared before
     * the fetch returns.
     */
    private fun loadBuildings() = viewModelScope.launch {
        // A building with no "en" entry or name gets a null sort key, and sortedBy puts it before
        // all others.
        when (val result = mapRepository.fetchBuildings()) {
            is CommunicationResult.Success -> {
                // Ordered by the last character of the English building name
                _buildings.value = State.Success(result.data.sortedBy { it.localizedAttributes["en"]?.name?.last() })
            }
            is CommunicationResult.Error -> {
                _buildings.value = State.Error(
                    cz.calvalor.pef.smartpef.R.drawable.ic_sync_problem_light_vector,
                    cz.calvalor.pef.smartpef.R.string.study_something_went_wrong)
            }
            is CommunicationResult.Exception -> {
                // An exception gives the same state as an error result, so the UI cannot tell them
                // apart.
                _buildings.value = State.Error(
                    cz.calvalor.pef.smartpef.R.drawable.ic_sync_problem_light_vector,
                    cz.calvalor.pef.smartpef.R.string.study_something_went_wrong)
            }
        }
    }
}
