/*
 * Immutable state of the timetable list screen: loading flag, selected tab, the event list for
 * each tab, and the added-event snackbar.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList

import androidx.compose.material.SnackbarHostState
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem
import cz.calvalor.pef.smartpef.modules.timetable.screens.timetableList.TimetableTabItems
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity

/**
 * Defaults describe the first load: loading, both lists empty, and index 0 selecting todayEvents
 * because it is first in tabs. Each instance builds its own SnackbarHostState, which copy() then
 * passes on by reference.
 */
data class TimetableListUiState(
    val isLoading: Boolean = true,
    val selectedTabIndex: Int = 0,
    val allEvents: List<SubjectEntity> = listOf(),
    val todayEvents: List<SubjectEntity> = listOf(),
    val eventId: Long? = null,
    val tabs: List<NewTabItem> = listOf(TimetableTabItems.todayEvents, TimetableTabItems.allEvents),
    val eventAddedSnackBarHostState: SnackbarHostState = SnackbarHostState(),
    val showEventAddedSnackBar: Boolean = false
)
