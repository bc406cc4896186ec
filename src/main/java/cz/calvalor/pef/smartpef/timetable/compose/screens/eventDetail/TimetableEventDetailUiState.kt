/*
 * Screen state for event detail: which event, load progress, the loaded subject and dialog
 * visibility.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject

data class TimetableEventDetailUiState(
    val eventId: Long = 0L,
    val isLoading: Boolean = true,
    val event: CompleteSubject? = null,
    val showDialog: Boolean = false,
)
