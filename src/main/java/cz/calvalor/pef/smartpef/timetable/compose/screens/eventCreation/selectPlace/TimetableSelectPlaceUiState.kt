/*
 * Holds the place picker screen's state: the full place list, a separate filtered list, the search
 * text, and loading and error flags.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectPlace

import cz.calvalor.pef.smartpef.data.models.PlacesResponse

data class TimetableSelectPlaceUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val allPlaces: List<PlacesResponse> = emptyList(),
    val filteredPlaces: List<PlacesResponse> = emptyList(),
    val searchText: String = "",
)
