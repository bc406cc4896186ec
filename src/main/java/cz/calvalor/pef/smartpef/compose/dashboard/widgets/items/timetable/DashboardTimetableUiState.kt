/*
 * Immutable state for the dashboard timetable widget. It starts as loading, with no error and
 * empty event lists.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity

data class DashboardTimetableUiState (
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val allEvents: List<SubjectEntity> = listOf(),
    val todayEvents: List<SubjectEntity> = listOf()
)
