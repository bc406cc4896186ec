/*
 * Holds the onboarding map screen state: a scenario and a single location fetched through the
 * repository, published as StateFlows that start as Loading, plus the list of location ids the map
 * should show. That list switches between every known id and the unlocked ids according to the
 * showAll flag, and is republished whenever the flag flips or an unlocked id is added while
 * showAll is off. The suspend methods at the end pass straight through to the unlocked-location
 * store obtained for the application.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioDetailMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.repository.OnBoardingRepository
import cz.calvalor.pef.smartpef.modules.onBoarding.database.UnlockedLocationRepositoryImpl
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnBoardingMapViewModel(private val app: Application, private val onBoardingRepository: OnBoardingRepository) :
	AndroidViewModel(app) {

	private val _scenario = MutableStateFlow<State<ScenarioDetailMobileResponse>>(State.Loading)
	val scenario: StateFlow<State<ScenarioDetailMobileResponse>> = _scenario

	private val allLocationIds: MutableList<Int> = mutableListOf()
	private val unlockedLocationsId: MutableList<Int> = mutableListOf()

	private val _locationsToShowIds: MutableStateFlow<List<Int>> = MutableStateFlow(mutableListOf())
	val locationsToShowIds: StateFlow<List<Int>> = _locationsToShowIds

	private val _locationState = MutableStateFlow<State<LocationMobileResponse>>(State.Loading)
	val locationState: StateFlow<State<LocationMobileResponse>> = _locationState

	private var showAll = false

	/**
	 * Launches in viewModelScope and returns the Job; Error and Exception both map to the same
	 * error state, and any other result leaves the state unchanged.
	 */
	fun getLocation(id: Int) = viewModelScope.launch {
		val result = onBoardingRepository.fetchMobileLocationById(id)
		if (result is CommunicationResult.Success) {
			_locationState.value = State.Success(result.data)
		} else if (result is CommunicationResult.Error) {
			_locationState.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
		} else if (result is CommunicationResult.Exception) {
			_locationState.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
		}
	}


	/**
	 * Same mapping as getLocation, applied to the scenario flow.
	 */
	fun getScenario(scenarioId: Int) = viewModelScope.launch {
		val result = onBoardingRepository.fetchMobileScenarioById(scenarioId)
		if (result is CommunicationResult.Success) {
			_scenario.value = State.Success(result.data)
		} else if (result is CommunicationResult.Error) {
			_scenario.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
		} else if (result is CommunicationResult.Exception) {
			_scenario.value = State.Error(R.drawable.ic_sync_problem_light_vector, R.string.study_something_went_wrong)
		}
	}

	/**
	 * showAll starts false, so the first call shows all ids; each publish is a snapshot copy, so
	 * later edits to the backing lists do not leak into the emitted value.
	 */
	fun switchShowAllLocations() {
		showAll = !showAll
		if (showAll) {
			_locationsToShowIds.value = allLocationIds.toList()
		} else {
			_locationsToShowIds.value = unlockedLocationsId.toList()
		}
	}

	fun addUnlockedLocationId(id: Int) {
		// Duplicates are skipped, so adding the same id twice keeps a single entry.
		if (!unlockedLocationsId.contains(id)) {
			unlockedLocationsId.add(id)
		}
		if (!showAll) {
			// A copy is needed, the state flow ignores a value equal to the current one
			_locationsToShowIds.value = unlockedLocationsId.toList()
		}
	}

	/**
	 * Replaces the full id list without publishing it; if showAll is already on, the new ids
	 * appear only after showAll is switched off and on again.
	 */
	fun setAllLocationsIds(ids: List<Int>) {
		allLocationIds.clear()
		allLocationIds.addAll(ids)
	}

	/**
	 * Obtained from the application passed to this view model and used by every suspend method
	 * below.
	 */
	private val locationRepository = UnlockedLocationRepositoryImpl.getInstance(app)

	suspend fun insert(location: UnlockedLocation): Long {
		return locationRepository.insert(location)
	}

	suspend fun findByID(id: Int): UnlockedLocation? {
		return locationRepository.findById(id)
	}

	suspend fun delete(location: UnlockedLocation) {
		locationRepository.delete(location = location)
	}

	suspend fun getAll(): List<UnlockedLocation> {
		return locationRepository.getAll()
	}

	suspend fun update(location: UnlockedLocation) {
		locationRepository.update(location)
	}

}
