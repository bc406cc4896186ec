/*
 * Holds the selection screen's loading and error flags and the loaded buildings, empty until a
 * load fills it.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectUniversity

import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse

data class TimetableSelectUniversityUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val buildings: List<BuildingResponse> = emptyList()
)
