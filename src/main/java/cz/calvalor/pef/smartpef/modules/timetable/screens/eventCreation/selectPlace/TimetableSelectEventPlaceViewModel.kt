/*
 * Backs a place-selection screen. fetchPlaces loads a building's places into a state flow, and the
 * search methods narrow or restore the visible list. allPlaces keeps the full cleaned, sorted
 * list, and filteredPlaces is the part shown. A successful fetch sets both.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPlace

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository
import cz.calvalor.pef.smartpef.modules.timetable.extensions.clearPlaceData
import cz.calvalor.pef.smartpef.modules.timetable.extensions.sortPlaceData
import cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectPlace.TimetableSelectPlaceUiState

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TimetableSelectEventPlaceViewModel @Inject constructor(
    private val app: Application,
    private val remoteRepository: ITimetableRepository
) : AndroidViewModel(app) {
    private val _state = MutableStateFlow(TimetableSelectPlaceUiState())
    val state = _state.asStateFlow()

    /**
     * Each call launches its own coroutine and returns its Job. Earlier calls are not cancelled,
     * so the last successful one to finish sets the lists.
     */
    fun fetchPlaces(buildingId: Int) = viewModelScope.launch {
        _state.update {
            // Clearing isError hides an earlier failure while the new request runs.
            it.copy(isLoading = true, isError = false)
        }

        val response = remoteRepository.fetchPlaces(buildingId)

        // Error and Exception results end in the same error state.
        if (response is CommunicationResult.Error) {
            _state.update { it.copy(isLoading = false, isError = true) }
        } else if (response is CommunicationResult.Exception) {
            _state.update { it.copy(isLoading = false, isError = true) }

        } else if (response is CommunicationResult.Success) {
            // On success, data is asserted non-null, and places are cleaned before they are
            // sorted.
            var finalList = response.data!!.items.clearPlaceData()
            finalList = finalList.sortPlaceData()
            // Setting both lists to the new result drops any active filter, but searchText keeps
            // its old value.
            _state.update {
                it.copy(
                    isLoading = false,
                    allPlaces = finalList,
                    filteredPlaces = finalList
                )
            }
        }
    }

    /**
     * A place matches when its localized or reverse-localized name contains text, ignoring case. A
     * missing name counts as no match, and empty text matches every place that has a name.
     */
    fun onSearchTextChange(text: String) {
        _state.update {
            it.copy(
                filteredPlaces = it.allPlaces.filter { place ->
                    (LocalizationUtils.getLocalizedAttributes(place.localizedAttributes)
                        ?.name?.contains(text, ignoreCase = true)
                        ?: false) || (LocalizationUtils.getReverseLocalizedAttributes(
                        place.localizedAttributes
                    )
                        ?.name?.contains(
                            text,
                            ignoreCase = true
                        ) ?: false)
                },
                searchText = text
            )
        }
    }

    /**
     * Restores the full list without fetching again.
     */
    fun onClearSearchText() {
        _state.update {
            it.copy(
                filteredPlaces = it.allPlaces,
                searchText = ""
            )
        }
    }
}
