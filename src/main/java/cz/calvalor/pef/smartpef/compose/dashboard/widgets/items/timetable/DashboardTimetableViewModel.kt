/*
 * Holds the dashboard timetable widget's state: on creation it asks the repository for subjects
 * dated from today onward as LiveData, and nothing here observes it, so the loaded list has to be
 * passed back in through saveListOfAllSubjects. That call stores the list in the state flow, then
 * derives today's events that are untimed or not yet ended, sorts them and clears the loading
 * flag. UI reads only the exposed StateFlow.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.extensions.toTime
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DashboardTimetableViewModel(
    private val localRepository: TimetableLocalRepositoryImpl
) : ViewModel() {
    private val _state = MutableStateFlow(DashboardTimetableUiState())
    val state: StateFlow<DashboardTimetableUiState> = _state.asStateFlow()
    /**
     * Null until init runs; it is separate from the allEvents list inside the state, which only
     * saveListOfAllSubjects fills.
     */
    var allEvents: LiveData<List<SubjectEntity>>? = null

    init {
        getAllSubjects()
    }

    private fun getAllSubjects() {
        // Today's date string is parsed back to a Date and turned into unix time, then passed as a
        // string, giving the lower bound of the query.
        allEvents = localRepository.getFutureSubjectsFromDate(
            DateAndTimeUtils.getTimeAsUnixTime(
                DateAndTimeUtils.convertStringIntoDateObject(DateAndTimeUtils.todayDate()).time
            ).toString()
        )
    }

    private fun copyAllTodayEventsToTodayEventList() {
        Calendar.getInstance().timeInMillis = System.currentTimeMillis()

        val todayEvents: MutableList<SubjectEntity> = ArrayList()
        for (event in _state.value.allEvents) {
            // A missing subjectDate becomes 0, whatever isToday makes of that.
            if (DateAndTimeUtils.isToday(event.subjectDate?.toLong() ?: 0)) {
                todayEvents.add(event)
            }
        }

        // Events without any time are kept; timed events only while they have not ended yet
        val filteredTodayEvents: MutableList<SubjectEntity> = ArrayList()
        for (event in todayEvents) {
            // && binds tighter than ||, so an event with a start but no end time falls to isFuture
            // with a null argument.
            if (event.startTime == null && event.endTime == null || DateAndTimeUtils.isFuture(
                    event.endTime?.toTime()
                )
            ) {
                filteredTodayEvents.add(event)
            }
        }

        // Descending on a Boolean puts true first, so untimed events lead, then the rest by
        // startTime ascending with null first; e.g. [start 10:00, untimed, start 08:00] becomes
        // [untimed, 08:00, 10:00].
        val sortedTodayEvents: List<SubjectEntity> =
            filteredTodayEvents.sortedWith(
                compareByDescending<SubjectEntity> { it.startTime == null && it.endTime == null }
                    .thenBy { it.startTime }
            )

        _state.update {
            it.copy(
                isLoading = false,
                todayEvents = sortedTodayEvents
            )
        }
    }

    fun saveListOfAllSubjects(subjects: List<SubjectEntity>) {
        _state.update { it.copy(allEvents = subjects) }
        // Must run after the update above, because it reads allEvents from the current state
        // value.
        copyAllTodayEventsToTodayEventList()
    }

}
