package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import kotlinx.coroutines.flow.update

internal suspend fun TimetableEventCreationViewModel.fetchExistingEventById(eventId: Long) {
    // -1 means there is no existing event to load
    if (eventId != -1L) {
        _state.update {
            it.copy(
                currentEventId = eventId,
                currentEvent = localRepository.getCompleteSubjectByIDNoLiveData(eventId)
            )
        }
        // This runs only after the update above, so the state already holds the loaded event and
        // id.
        setUiToEventFromDb()
    }
}
