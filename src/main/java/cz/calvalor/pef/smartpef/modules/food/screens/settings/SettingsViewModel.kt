/*
 * Backs the food settings screen. It fetches allergens, facilities and food categories from the
 * food repository in separate coroutines and exposes them, with loading and error flags, through
 * one StateFlow. The datastore settings are read only after categories arrive, because the default
 * selection is built from them. Each selection handler changes the current settings object in
 * place, republishes the state and writes the object back to the datastore.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodRepository
import cz.calvalor.pef.smartpef.modules.food.data.local.FoodSettingsDatastoreObject
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListTabItems
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val app: Application,
    private val foodRepository: IFoodRepository,
    private val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {
    /**
     * All changes go through update, so the load coroutines each change only their own fields and
     * don't overwrite one another.
     */
    private val _state: MutableStateFlow<SettingsUiState> =
        MutableStateFlow(SettingsUiState())
    val state: StateFlow<SettingsUiState> = _state.asStateFlow()

    /**
     * Count of repository loads still running. loadData adds 3, and each load subtracts one when
     * it ends, even on failure. A retry while loads are in flight stacks up (2 left plus 3 gives
     * 5), and isLoading stays true until all five finish.
     */
    private var pendingLoads = 0
    private var foodSettingsJob: Job? = null

    /**
     * The pendingLoads > 0 check keeps an extra call from pushing the counter below zero.
     * isLoading is cleared only on the step that lands on zero, e.g. 1 to 0.
     */
    private fun onLoadFinished() {
        if (pendingLoads > 0 && --pendingLoads == 0) {
            _state.update { it.copy(isLoading = false) }
        }
    }

    init {
        loadData()
    }

    fun loadData() {
        // Raised before any load is launched, so the count already covers all three when the first
        // one finishes.
        pendingLoads += 3
        // A retry starts with the error flag cleared; any failing load below sets it again.
        _state.update { it.copy(isLoading = true, isError = false) }
        loadAllergens()
        loadFacilities()
        loadFoodCategories()
    }

    private fun loadAllergens() {
        viewModelScope.launch() {
            // Error and Exception are handled alike: the flag is set and allergens keep their
            // previous value.
            when (val result = foodRepository.getAllergens()) {
                is CommunicationResult.Error -> {
                    _state.update { it.copy(isError = true) }
                }
                is CommunicationResult.Exception -> {
                    _state.update { it.copy(isError = true) }
                }
                is CommunicationResult.Success -> {
                    _state.update {
                        it.copy(
                            allergens = result.data
                        )
                    }
                }
            }
            // Runs after every branch, so the counter goes down whether the call succeeded or not.
            onLoadFinished()
        }
    }

    private fun loadFacilities() {
        viewModelScope.launch() {
            when (val result = foodRepository.getFacilities()) {
                is CommunicationResult.Error -> {
                    _state.update { it.copy(isError = true) }
                }
                is CommunicationResult.Exception -> {
                    _state.update { it.copy(isError = true) }
                }
                is CommunicationResult.Success -> {
                    _state.update {
                        it.copy(
                            facilities = result.data
                        )
                    }
                }
            }
            onLoadFinished()
        }
    }

    private fun loadFoodSettingsStateFromDatastore() {
        // loadFoodCategories calls this on every successful load, so without this check repeated
        // loads would start extra collectors on the same datastore flow.
        if (foodSettingsJob?.isActive == true) return
        foodSettingsJob = viewModelScope.launch {
            // Collects for the life of the view model scope; each non-null settings object emitted
            // replaces the one in state.
            dataStoreRepository.getFoodSettings().collect { foodSettingsDatastoreObject ->
                if (foodSettingsDatastoreObject != null) {
                    _state.update { oldState ->
                        oldState.copy(
                            foodSettingsDatastoreState = foodSettingsDatastoreObject
                        )
                    }
                } else {
                    // Nothing stored yet: preselect all food categories and the default canteens
                    _state.update { old ->
                        val datastoreObject = FoodSettingsDatastoreObject().apply {
                            // Reads the categories already in state, which is why the collector is
                            // started only after a successful categories load.
                            selectedFoodTypeIds.addAll(_state.value.foodCategories.map { it.skmId })
                            selectedFacilityIds.addAll(FoodListTabItems.CanteenKA.defaultCanteens.map { it.canteenId })
                        }
                        old.copy(foodSettingsDatastoreState = datastoreObject)
                    }
                    // Writes the defaults just placed in state to the datastore.
                    saveFoodSettingsStateToDatastore()
                }
            }
        }
    }

    internal fun saveFoodSettingsStateToDatastore() {
        viewModelScope.launch {
            // The object is read when the coroutine runs, not when save was called. If state holds
            // no settings object yet, nothing is written.
            state.value.foodSettingsDatastoreState?.let { data ->
                dataStoreRepository.setFoodSettings(data)
            }
        }
    }

    fun onPersonTypeSelected(id: Int) {
        val foodSettings = state.value.foodSettingsDatastoreState

        // The object is changed in place, so the old state already holds the new id. With null
        // settings nothing changes, but the toggle is still flipped and save writes nothing.
        foodSettings?.selectedPersonTypeId = id

        // The settings instance is the same mutated object. Flipping toggleUpdate makes the new
        // state differ from the current one, so the StateFlow, which skips values equal to its
        // current value, still emits.
        _state.update {
            it.copy(
                foodSettingsDatastoreState = foodSettings,
                toggleUpdate = !it.toggleUpdate
            )
        }
        saveFoodSettingsStateToDatastore()
    }

    fun onFoodTypeSelected(id: Int) {
        val foodSettings = state.value.foodSettingsDatastoreState
        val foodTypeIds = foodSettings?.selectedFoodTypeIds

        // Toggles membership: an id already present is removed, otherwise it is added. For
        // example, with {1, 4} selected, tapping 4 leaves {1}.
        if (foodTypeIds?.contains(id) == true) {
            foodTypeIds.remove(id)
        } else {
            foodSettings?.selectedFoodTypeIds?.add(id)
        }

        _state.update {
            it.copy(
                foodSettingsDatastoreState = foodSettings,
                toggleUpdate = !it.toggleUpdate
            )
        }
        saveFoodSettingsStateToDatastore()
    }

    fun onFacilitySelected(id: Int) {
        val foodSettings = state.value.foodSettingsDatastoreState
        val facilityIds = foodSettings?.selectedFacilityIds

        // Same toggle as for food types, here for facilities.
        if (facilityIds?.contains(id) == true) {
            facilityIds.remove(id)
        } else {
            foodSettings?.selectedFacilityIds?.add(id)
        }

        // refreshFoodList is only ever set to true in this class, never back to false.
        _state.update {
            it.copy(
                foodSettingsDatastoreState = foodSettings,
                toggleUpdate = !it.toggleUpdate,
                refreshFoodList = true
            )
        }
        saveFoodSettingsStateToDatastore()
    }

    fun onAllergenSelected(id: Int) {
        val foodSettings = state.value.foodSettingsDatastoreState
        val allergenIds = foodSettings?.selectedAllergenIds

        // Same toggle again, for allergens.
        if (allergenIds?.contains(id) == true) {
            allergenIds.remove(id)
        } else {
            foodSettings?.selectedAllergenIds?.add(id)
        }

        _state.update {
            it.copy(
                foodSettingsDatastoreState = foodSettings,
                toggleUpdate = !it.toggleUpdate
            )
        }
        saveFoodSettingsStateToDatastore()
    }

    fun loadFoodCategories() {
        viewModelScope.launch() {
            when (val result = foodRepository.getCategories()) {
                is CommunicationResult.Error -> {
                    _state.update { it.copy(isError = true) }
                }
                is CommunicationResult.Exception -> {
                    _state.update { it.copy(isError = true) }
                }
                is CommunicationResult.Success -> {
                    // isError is cleared when loadData starts, not by any single successful load.
                    _state.update {
                        it.copy(
                            foodCategories = result.data
                        )
                    }
                    // Starts the datastore collector only once categories are in state. The guard
                    // inside keeps a later success from starting a second collector.
                    loadFoodSettingsStateFromDatastore()
                }
            }
            onLoadFinished()
        }
    }
}
