/*
 * The defaults describe a loading state: no error, and empty lists for all subject entities and
 * for today's.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.dashboardWidget

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity

data class DashboardTimetableUiState (
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val allEvents: List<SubjectEntity> = listOf(),
    val todayEvents: List<SubjectEntity> = listOf(),
)
