/*
 * Loads a stored event into the creation view model's state when a real event id is given, then
 * syncs the UI to it.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.flow.update

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun fetchExistingEventById(eventId: Long, model: TimetableEventCreationViewModel) = with(model) {
    // -1 means there is no existing event to load
    if (eventId != -1L) {
        _state.update {
            it.copy(
                eventId = eventId,
                completedEventFromDb = localRepository.getCompleteSubjectByIDNoLiveData(eventId)
            )
        }
        // Called only once the state holds both the id and the loaded event.
        setUiToEventFromDb()
    }
}
