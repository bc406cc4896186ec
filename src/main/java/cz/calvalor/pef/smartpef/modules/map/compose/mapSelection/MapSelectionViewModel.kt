/*
 * Keeps the map-selection screen's data: the sorted building list, a growing page-by-page people
 * list, people search results and a UI state object, all exposed as read-only StateFlows. The init
 * block starts building, first-page, full-people and floor loads, and each runs in its own
 * coroutine. Buildings, the full people list and floors are also written into the shared
 * PeopleResponseBuffer singleton, and the people list is read back from it when already filled.
 * The paginator reads and advances the page number held in the state, so every page load depends
 * on that shared value.
 */
package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.BasePaginator
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.map.api.PeopleResponseBuffer
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.map.api.models.PlaceResponse
import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepository
import cz.calvalor.pef.smartpef.modules.map.constants.OUTDOOR_BUILDING
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate

@HiltViewModel
class MapSelectionViewModel @Inject constructor(
    app: Application,
    private val mapRemoteRepository: MapRepository
) :
    AndroidViewModel(app) {

    /**
     * isInitial stays true until fetchBuilding gets a success, error or exception result.
     */
    private val _state = MutableStateFlow(MapSelectionUiState(isInitial = true))
    val state = _state.asStateFlow()

    /**
     * After the assignment in fetchBuilding, sorting and appending change this list in place; no
     * new list is assigned to the flow.
     */
    private val _buildings = MutableStateFlow(mutableListOf<BuildingResponse>())
    val buildings = _buildings.asStateFlow()

    private val _people = MutableStateFlow(emptyList<PeopleResponse>())
    val people = _people.asStateFlow()

    private val _searchedPeopleResult = MutableStateFlow(emptyList<PeopleResponse>())
    val searchedPeopleResult = _searchedPeopleResult.asStateFlow()

    private var searchJob: Job? = null

    /**
     * The first request uses the page held in the initial state, and each success stores page + 1
     * back into the state for the next request.
     */
    private val paginator = BasePaginator(
        initialKey = state.value.page,
        onLoadUpdate = { isLoadingMore ->
            _state.getAndUpdate {
                it.copy(isLoadingMore = isLoadingMore)
            }
        },
        onRequest = { nextPage ->
            mapRemoteRepository.fetchPeoplePaginated(
                state.value.numberOfItemsPerLoad,
                page = nextPage
            )
        },
        getNextKey = {
            state.value.page + 1
        },
        onError = {
            _state.getAndUpdate {
                // A failed page clears the loading flag, so the next loadNextPeople call can try
                // again.
                it.copy(isPeopleError = true, isLoadingMore = false)
            }
        },
        onSuccess = { items, newKey ->
            val allItems = _people.value + items

            val uniqueSet = HashSet<Int>() // To track seen ids
            val filteredItems = mutableListOf<PeopleResponse>() // To hold unique items

            for (item in allItems) {

                // HashSet.add returns false for an id already seen, so the first copy wins: held
                // ids [1, 2] plus a new page [2, 3] give [1, 2, 3].
                if (uniqueSet.add(item.id)) {
                    filteredItems.add(item)
                }
            }
            _people.getAndUpdate {
                filteredItems.toList()
            }
            _state.getAndUpdate {
                // isEmptyResult reflects only the page just received, not the merged list.
                it.copy(
                    isEmptyResult = items.isEmpty(),
                    page = newKey,
                    isLoadingMore = false
                )
            }
        }
    )

    /**
     * These calls start concurrent coroutines, so the order of their results is not fixed.
     */
    init {
        fetchBuilding()
        loadNextPeople()
        bufferPeopleData()
        bufferFloorData()
    }

    /**
     * Fetch buildings from repository, sort them by localized name and move them into buffer
     */
    private fun fetchBuilding() = viewModelScope.launch {

        mapRemoteRepository.fetchBuildings().let { result ->
            if (result is CommunicationResult.Success) {
                _buildings.value = result.data.toMutableList()
                // Lists of zero or one item need no sorting; a building without a localized name
                // has a null key, and sortBy places nulls first.
                if (_buildings.value.size > 1) {
                    _buildings.value.sortBy {
                        LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.name
                    }
                }
                // The outdoor entry is appended after sorting, so it always ends the list and is
                // part of what the buffer receives.
                addOutdoorBuilding()
                PeopleResponseBuffer.getInstance().saveBuildingsToBuffer(_buildings.value)
                _state.getAndUpdate {
                    it.copy(
                        isInitial = false
                    )
                }
            } else if (result is CommunicationResult.Error) {
                _state.getAndUpdate {
                    it.copy(
                        isBuildingsError = true,
                        isInitial = false
                    )
                }
            } else if (result is CommunicationResult.Exception) {
                _state.getAndUpdate {
                    it.copy(
                        isBuildingsError = true,
                        isInitial = false
                    )
                }
            }
        }
    }

    private fun addOutdoorBuilding() {
        _buildings.value.add(OUTDOOR_BUILDING)
    }

    /**
     * get people data objects from buffer or fetch them from API
     */
    private fun bufferPeopleData(): LiveData<List<PeopleResponse>> {
        // A filled buffer is returned as is, with no network call; otherwise the full list is
        // fetched. On failure an empty list is posted and the buffer stays empty, so a later call
        // fetches again.
        val data: MutableLiveData<List<PeopleResponse>> = MutableLiveData()

        /**
         * if people objects are not buffered yet, fetch them
         */
        if (PeopleResponseBuffer.getInstance().bufferedPeople.isNotEmpty()) {
            data.postValue(PeopleResponseBuffer.getInstance().bufferedPeople)

            return data
        }

        viewModelScope.launch {
            val result = mapRemoteRepository.fetchPeopleFull()
            if (result is CommunicationResult.Success) {
                data.postValue(result.data)
                PeopleResponseBuffer.getInstance().savePeopleToBuffer(result.data)
            } else {
                data.postValue(emptyList())
            }
        }

        return data
    }

    /**
     * Fetch floor data objects from API and move them into buffer
     */
    private fun bufferFloorData() = viewModelScope.launch {
        // Only a successful result reaches the buffer; failures leave it unchanged.
        mapRemoteRepository.fetchFloors().let { result ->
            if (result is CommunicationResult.Success) {
                PeopleResponseBuffer.getInstance().saveFloorsToBuffer(result.data)
            }
        }
    }

    /**
     * Each call asks the paginator for the page after the one recorded in the state.
     */
    fun loadNextPeople() = viewModelScope.launch {
        paginator.loadNextItems()
    }

    fun setPeopleSearch(search: String) {
        // A changed search clears an earlier failure, so the search can be tried again.
        _state.getAndUpdate { it.copy(peopleSearch = search, isPeopleError = false) }

        // An empty query sends no request, and showSearchResult then returns false.
        if (search.isEmpty()) {
            _state.getAndUpdate { it.copy(isSearching = false) }
            return
        }

        _state.getAndUpdate { it.copy(isSearching = true) }

        // Cancelling the earlier job, together with the delay below, lets only the last query sent
        // within 500 ms reach the repository: typing "a" then "ab" quickly cancels the "a" job
        // while it waits.
        if (searchJob != null) {
            searchJob?.cancel()
        }

        searchJob = viewModelScope.launch {
            delay(500)
            val result = mapRemoteRepository.fetchPeopleWithSearch(search)
            if (result is CommunicationResult.Success) {
                _searchedPeopleResult.getAndUpdate { result.data }
                _state.getAndUpdate { it.copy(isSearching = false) }
            } else if (result is CommunicationResult.Error) {
                _state.getAndUpdate { it.copy(isPeopleError = true, isSearching = false) }
            } else if (result is CommunicationResult.Exception) {
                // An exception that arrives after this job has been cancelled by a newer query is
                // ignored, so a replaced search does not set the error flag.
                if (!isActive) {
                    return@launch
                } else {
                    _state.getAndUpdate { it.copy(isPeopleError = true, isSearching = false) }
                }
            }
        }
    }

    /**
     * blocking request to get person from api by given id
     */
    fun getPersonById(id: Int): PeopleResponse? = runBlocking {
        // runBlocking holds the calling thread until the repository answers; any result other than
        // success gives null.
        return@runBlocking mapRemoteRepository.fetchPersonById(id).let { result ->
            if (result is CommunicationResult.Success) {
                result.data
            } else {
                null
            }
        }
    }

    /**
     * The LiveData is returned at once; it receives a value only if the fetch succeeds and stays
     * without a value otherwise.
     */
    fun getMapPlaceById(id: Int): LiveData<PlaceResponse> {
        val data = MutableLiveData<PlaceResponse>()
        viewModelScope.launch {
            mapRemoteRepository.fetchPlaceById(id).let { result ->
                if (result is CommunicationResult.Success) {
                    data.postValue(result.data)
                }
            }
        }
        return data
    }

    fun showSearchResult(): Boolean {
        // A null query counts as empty here, through orEmpty.
        return _state.value.peopleSearch.orEmpty().isNotEmpty()
    }
}
