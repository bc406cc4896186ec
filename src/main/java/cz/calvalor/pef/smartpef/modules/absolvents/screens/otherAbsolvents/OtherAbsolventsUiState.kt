/*
 * Immutable snapshot of the other-absolvents screen, with separate flags for loading, reloading,
 * pager loading and error, and lists of absolvents, faculty categories and chosen faculties.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse

/**
 * As a data class, each change is made with copy(), which keeps every field that is not named.
 */
data class OtherAbsolventsUiState(
    val isLoading: Boolean = false,
    val isDataReloading: Boolean = false,
    val isError: Boolean = false,
    val absolvents: List<AbsolventResponse> = emptyList(),
    val facultyCategories: List<AbsolventsFacultyResponse> = emptyList(),
    val chosenFaculty: List<String> = emptyList(),
    val wasEndReached: Boolean = false,
    val numberOfItemsPerLoad: Int = 20,
    val page: Int = 0,
    val isPagerLoading: Boolean = false
)
