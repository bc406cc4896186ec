/*
 * Holds the dashboard's timetable state. On creation it asks the repository for subjects from
 * today onwards and keeps that LiveData in allEvents, but never observes it itself. Lists reach
 * the StateFlow only through saveListOfAllSubjects, which stores them and then derives
 * todayEvents: subjects dated today that have no time or have not yet ended. That step also clears
 * isLoading.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.dashboardWidget

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.timetable.extensions.toTime
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.TimetableLocalRepositoryImpl

import java.util.Calendar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update


class DashboardTimetableViewModel(private val localRepository: TimetableLocalRepositoryImpl) : ViewModel() {

    /**
     * Null until init assigns the repository query; it is exposed so other code can observe it.
     */
    var allEvents: LiveData<List<SubjectEntity>>? = null

    private val _state = MutableStateFlow(DashboardTimetableUiState())
    val state = _state.asStateFlow()

    init {
        getAllSubjects()
    }

    private fun getAllSubjects() {
        // Today's date string is parsed into a Date, its millis are converted to Unix time, and
        // that number is passed to the query as a string lower bound.
        allEvents = localRepository.getFutureSubjectsFromDate(date = DateAndTimeUtils.getTimeAsUnixTime(DateAndTimeUtils.convertStringIntoDateObject(
            DateAndTimeUtils.todayDate()
        ).time)
            .toString())
    }

    private fun copyAllTodayEventsToTodayEventList() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // A null subjectDate is checked as 0L, and the rule below trims the events kept here.
        val list = _state.value.allEvents.filter { DateAndTimeUtils.isToday(it.subjectDate?.toLong() ?: 0L) }
        // Keep events without a time or not yet ended; timeless ones first, the rest by start time
        val filteredList = list.filter { it.startTime == null && it.endTime == null || DateAndTimeUtils.isFuture(it.endTime?.toTime()) }.sortedWith(  compareByDescending<SubjectEntity>{ it.startTime == null && it.endTime == null }.thenBy { it.startTime })
        _state.update {
            it.copy(
                isLoading = false,
                todayEvents = filteredList
            )
        }
    }

    /**
     * Order matters: allEvents is written first because copyAllTodayEventsToTodayEventList reads
     * it back from _state.value.
     */
    fun saveListOfAllSubjects(subjects: List<SubjectEntity>) {
        _state.update {
            it.copy(
                allEvents = subjects
            )
        }
        copyAllTodayEventsToTodayEventList()
    }

}
