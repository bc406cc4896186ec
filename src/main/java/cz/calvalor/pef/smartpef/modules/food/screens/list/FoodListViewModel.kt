/*
 * Builds the state for the food menu screen and keeps it in one MutableStateFlow of
 * FoodListUiState that the UI observes. Canteen tabs come from saved settings or from defaults,
 * each tab's weekly menu is fetched, and the locally cached map is used when a fetch fails.
 * Facility names supply the tab titles, and filter choices and favorites stream in from storage.
 * The init block launches four coroutines, and only initTabItems clears isLoading, after every
 * menu and the names have loaded. refreshData reruns tab loading and restarts the settings
 * collector, and refreshDataWithUpdateCheck does so only when the saved facility set differs from
 * the shown tabs.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodLocalRepository
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodRepository
import cz.calvalor.pef.smartpef.modules.food.data.remote.MenuItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FoodListViewModel @Inject constructor(
    private val app: Application,
    private val foodRepository: IFoodRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val foodLocalRepository: IFoodLocalRepository
) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(FoodListUiState())
    val state = _state.asStateFlow()

    /**
     * Becomes true once any non-null settings arrive and is never reset to false. Until then,
     * filterMealsList returns meals unfiltered.
     */
    private var canFilterMeals = false

    /**
     * Kept so refreshData can cancel the running settings collector before starting a new one, so
     * two collectors never write the same fields.
     */
    private var userSelectionJob: Job? = null

    init {
        // Set before the coroutines start so the first state the UI sees shows loading.
        _state.update { it.copy(isLoading = true) }
        initTabItems()
        userSelectionJob = initUserSelection()
        fetchFavoriteFoods()
        cacheAllergens()
    }

    private suspend fun cacheFoodData() {
        // Stores the whole map, with every canteen's menu, so a later failed fetch can fall back
        // to it.
        foodLocalRepository.setWeeklyMenuByCanteen(_state.value.weeklyMenuByCanteen)
    }

    private fun cacheAllergens() = viewModelScope.launch {
        // Only the first emission is read. A non-null value means allergens are already stored, so
        // no network call is made.
        val allergens = foodLocalRepository.getFoodAllergens().first()
        if (allergens != null) {
            // allergens are already cached
            return@launch
        }

        val allergensResult = foodRepository.getAllergens()

        // Error and Exception results are ignored, so nothing is stored and the next ViewModel
        // instance tries again.
        if (allergensResult is CommunicationResult.Success) {
            foodLocalRepository.setFoodAllergens(
                value = allergensResult.data
            )
        }
    }

    private suspend fun loadWeeklyMenu(canteenId: Int) {
        val menuResult = foodRepository.getWeeklyMenuForFacility(canteenId = canteenId)
        // On failure, the cached map replaces the whole map in state, not only this canteen's
        // entry. With no cache, isError is set.
        if (menuResult is CommunicationResult.Error || menuResult is CommunicationResult.Exception) {

            val weeklyMenuMap = foodLocalRepository.getWeeklyMenuByCanteen().first()
            if (weeklyMenuMap != null) {
                // get data from local database
                _state.update {
                    it.copy(
                        weeklyMenuByCanteen = weeklyMenuMap
                    )
                }
            } else {
                //show error state
                _state.update {
                    it.copy(
                        isError = true
                    )
                }
            }
        } else if (menuResult is CommunicationResult.Success) {
            // Copies the current map and adds or overwrites only this canteen's entry, keeping the
            // other canteens' menus.
            val updatedWeeklyMenuMap = _state.value.weeklyMenuByCanteen.toMutableMap()
            updatedWeeklyMenuMap[canteenId] = menuResult.data

            _state.update {
                it.copy(
                    weeklyMenuByCanteen = updatedWeeklyMenuMap
                )
            }
        }
    }

    private fun initTabItems() = viewModelScope.launch {
        val tabItems = mutableListOf<FoodListTabItems>()
        val foodSettings = dataStoreRepository.getFoodSettings().first()
        tabItems.clear()

        // Saved ids with no match in allCanteens are dropped.
        foodSettings?.selectedFacilityIds?.forEach { code ->
            val item = FoodListTabItems.CanteenX.allCanteens.find { it.canteenId == code }
            if (item != null) {
                tabItems.add(item)
            }
        }

        // if no canteens are selected, use default canteens
        if (tabItems.isEmpty()) {
            // Also used when every saved id is unknown, not only when none are saved.
            tabItems.addAll(FoodListTabItems.CanteenKA.defaultCanteens)
        }
        // Ordering by id, e.g. saved ids [3, 1] give tabs [1, 3], which matches the sorted
        // comparison in refreshDataWithUpdateCheck.
        if (tabItems.size > 1) {
            tabItems.sortBy { it.canteenId }
        }

        // Resetting isError here lets a refresh clear an earlier error before the menus reload.
        _state.update {
            it.copy(
                tabs = tabItems,
                isError = false,
            )
        }

        // Menus for all tabs load at the same time, and awaitAll waits for every one before
        // facility names are fetched.
        tabItems.map {
            async { loadWeeklyMenu(it.canteenId) }
        }.awaitAll()
        val initTabs = async { initFacilitiesNames() }

        initTabs.await()

        // The cache is written only when at least one menu is present, so an empty map never
        // replaces it.
        if (_state.value.weeklyMenuByCanteen.isNotEmpty()) {
            cacheFoodData()
        }

        _state.update {
            it.copy(
                isLoading = false
            )
        }
    }

    private suspend fun initFacilitiesNames() {
        val facilitiesResult = foodRepository.getFacilities()

        if (facilitiesResult is CommunicationResult.Success) {
            // The tab objects are changed in place through stringTitle and the same list is
            // written back. Tabs with no matching facility get a null title.
            val updatedTabs = _state.value.tabs
            updatedTabs.forEach { tab ->
                val facility = facilitiesResult.data.find { it.id == tab.canteenId }
                // Keeps the text before the first hyphen, e.g. "Menza - Sever" becomes "Menza". A
                // name with no hyphen stays whole.
                tab.stringTitle = facility?.getLocalizedName()?.substringBefore("-")?.trim()
            }
            _state.update {
                it.copy(
                    tabs = updatedTabs
                )
            }
        }
    }
    private fun initUserSelection() = viewModelScope.launch {
        // Runs until cancelled. Each emission updates only the fields that are non-null in the
        // settings, and null fields leave the state as it was.
        dataStoreRepository.getFoodSettings().collect { foodSettings ->

            if (foodSettings != null) {
                canFilterMeals = true
            }

            foodSettings?.selectedPersonTypeId?.let { selectedPersonTypeId ->
                _state.update {
                    it.copy(
                        selectedPersonTypeId = selectedPersonTypeId,
                    )
                }
            }
            foodSettings?.selectedFoodTypeIds?.let { selectedFoodTypes ->
                _state.update {
                    it.copy(
                        selectedFoodCategories = selectedFoodTypes,
                    )
                }
            }
            foodSettings?.selectedAllergenIds?.let { selectedAllergens->
                _state.update {
                    it.copy(
                        selectedAllergens = selectedAllergens,
                    )
                }
            }
        }
    }

    private fun fetchFavoriteFoods() = viewModelScope.launch {
        // A null value from storage becomes an empty list, so favoriteFoods is never null.
        foodLocalRepository.getFavoriteFoods().collect { foods ->
            _state.update {
                it.copy(
                    favoriteFoods = foods ?: emptyList()
                )
            }
        }
    }

    fun refreshData(){
        initTabItems()
        userSelectionJob?.cancel()
        userSelectionJob = initUserSelection()
    }

    fun filterMealsList(meals: List<MenuItem>): List<MenuItem> {
        if(!canFilterMeals) return meals

        val selectedFoodCategories = _state.value.selectedFoodCategories
        val selectedAllergens = _state.value.selectedAllergens

        // A meal stays only if its category is selected and it has none of the selected
        // allergens. With no category selected, every meal is removed.
        return meals.filter {
            // E.g. with category 2 and allergen 7 selected, a category-2 meal with allergens [1,
            // 7] is removed, and one with [1] is kept.
            selectedFoodCategories.contains(it.meal.category.skmId) && !it.meal.allergenIds.any {
                    allergenId -> selectedAllergens.contains(allergenId)
            }
        }
    }

    fun refreshDataWithUpdateCheck() = viewModelScope.launch {
        val foodSettings = dataStoreRepository.getFoodSettings().first()
        // Both lists are sorted so only the set of ids counts, e.g. saved [3, 1] equals tabs [1,
        // 3] and nothing reloads. Null settings give null, which never equals the tab list, so a
        // refresh always runs.
        val selectedFacilityIds = foodSettings?.selectedFacilityIds?.sorted()
        val facilityIds = _state.value.tabs.map { it.canteenId }.sorted()

        if(selectedFacilityIds != facilityIds){
            refreshData()
        }
    }

}
