/*
 * Holds the UI state of the detail screen for one timetable event and runs its load and delete
 * actions. The screen stores an event id with saveEventId, then calls loadEventById, which reads
 * the subject from the local repository into the state flow. Deletes work on the event already
 * held in state. They remove its notes and teachers, cancel its notification, delete the subject
 * on the IO dispatcher, hide the dialog and call navigateBack on the main thread.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TimetableEventDetailViewModel @Inject constructor(
    private val app: Application,
    internal val localRepository: TimetableLocalRepositoryImpl,
    internal val scheduler: AndroidAlarmScheduler
) : AndroidViewModel(app) {

    /**
     * Only this class writes the state; the screen reads the read-only view below.
     */
    private val _state = MutableStateFlow(TimetableEventDetailUiState())
    val state: StateFlow<TimetableEventDetailUiState> = _state.asStateFlow()

    /**
     * Setting isLoading to true lets the screen show progress until loadEventById stores the
     * event.
     */
    fun saveEventId(eventId: Long) {
        _state.update {
            it.copy(
                eventId = eventId,
                isLoading = true
            )
        }
    }

    /**
     * Does nothing, including no navigateBack, while no event has been loaded.
     */
    fun deleteEvent(navigateBack: () -> Unit) {
        state.value.event?.let {
            removeCompleteSubject(it, navigateBack)
        }
    }

    /**
     * Needs both a loaded event and a non-null specialSubjectId, which serves as the lookup key
     * for all related occurrences; otherwise nothing happens.
     */
    fun deleteAllOccurrencesOfEvent(navigateBack: () -> Unit) {
        state.value.event?.let {
            it.subject.specialSubjectId?.let { specialSubjectId ->
                removeAllOccurrencesOfCompleteSubject(
                    specialSubjectId,
                    navigateBack
                )
            }
        }
    }

    private fun removeCompleteSubject(
        completeSubject: CompleteSubject,
        navigateBack: () -> Unit
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // A null subject id skips removing notes and teachers, but the subject is still
            // deleted.
            completeSubject.subject.id?.let { localRepository.removeAllNotesBySubjectID(it) }
            completeSubject.subject.id?.let { localRepository.removeAllTeachersBySubjectID(it) }
            completeSubject.subject.notification?.let {
                scheduler.cancel(it)
            }
            localRepository.deleteSubject(completeSubject.subject)
            hideDialog()
            // The callback is moved to the main dispatcher because this coroutine runs on IO.
            withContext(Dispatchers.Main) {
                navigateBack()
            }
        }

    private fun removeAllOccurrencesOfCompleteSubject(
        subjectId: Long,
        navigateBack: () -> Unit
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // Each occurrence is cleaned up in turn, the same way removeCompleteSubject cleans up
            // one subject.
            localRepository.getCompleteSubjectsNoLiveData(subjectId).forEach {
                it.subject.id?.let { localRepository.removeAllNotesBySubjectID(it) }
                it.subject.id?.let { localRepository.removeAllTeachersBySubjectID(it) }
                it.subject.notification?.let {
                    scheduler.cancel(it)
                }
                localRepository.deleteSubject(it.subject)
            }
            hideDialog()
            withContext(Dispatchers.Main) {
                navigateBack()
            }
        }

    /**
     * Uses the eventId held in state when the coroutine starts, so saveEventId must be called
     * first.
     */
    fun loadEventById() = viewModelScope.launch {
        localRepository.getCompleteSubjectByIDNoLiveData(state.value.eventId).let { event ->

            _state.update {
                // Clearing isLoading marks the id saved by saveEventId as loaded.
                it.copy(
                    event = event,
                    isLoading = false
                )
            }
        }
    }

    /**
     * Only flips the flag; the confirmation dialog itself is drawn from this state by the screen.
     */
    fun showDialog() {
        _state.update {
            it.copy(showDialog = true)
        }
    }

    fun hideDialog() {
        _state.update {
            it.copy(showDialog = false)
        }
    }
}
