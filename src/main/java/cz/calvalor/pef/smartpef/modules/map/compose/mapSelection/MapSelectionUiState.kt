/*
 * Immutable state for the map selection screen: an error flag per tab, people search text and
 * status, and paging that starts at page 0 with 30 items per load.
 */
package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection

data class MapSelectionUiState(
    val isBuildingsError: Boolean = false,
    val isPeopleError: Boolean = false,
    val isInitial: Boolean = true,
    val peopleSearch: String = "",
    val isSearching: Boolean = false,
    val isEmptyResult: Boolean = false,
    val numberOfItemsPerLoad: Int = 30,
    val page: Int = 0,
    val isLoadingMore: Boolean = false
)
