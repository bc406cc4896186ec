/*
 * Backs the timetable list screen by loading future subjects from the local repository as LiveData
 * when it is built. The screen feeds the observed list back through saveListOfAllSubjects, which
 * stores it in the state flow and derives today's remaining events from it. The same state also
 * carries the loading flag, the snackbar flag and a dashboard event id. It also picks the intro
 * start destination from values stored in the datastore.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.extensions.toTime
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import java.util.Calendar
import javax.inject.Inject
import kotlin.comparisons.compareByDescending
import kotlin.comparisons.thenBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TimetableListViewModel @Inject constructor(
    private val app: Application,
    private val datastore: DataStoreRepository,
    private val localRepository: TimetableLocalRepositoryImpl,
) : AndroidViewModel(app) {

    /**
     * Null until init calls getAllSubjects, which assigns it once; the list is read by observers
     * and not by this class.
     */
    var allEvents: LiveData<List<SubjectEntity>>? = null

    private val _state = MutableStateFlow(TimetableListUiState())
    val state = _state.asStateFlow()

    init {
        getAllSubjects()
    }

    private fun copyAllTodayEventsToTodayEventList() {
        val today = Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis()

        // Today's events that have not ended yet; events without times come first, the rest by start time
        val allTodaySubjects = state.value.allEvents.filter { event ->
            DateAndTimeUtils.isToday(event.subjectDate?.toLong() ?: 0L)
        }.filter { event ->
            if (event.startTime != null || event.endTime != null) {
                // An event with a start or end time stays only if isFuture accepts its end time,
                // so a lesson that has finished today is dropped.
                DateAndTimeUtils.isFuture(event.endTime?.toTime())
            } else {
                true
            }
        }.sortedWith(
            compareByDescending<SubjectEntity> {
                (it.startTime == null && it.endTime == null)
            }
                .thenBy { it.startTime }
        )

        // Only this path clears isLoading, so the screen shows loading until the first list has
        // been saved.
        _state.update {
            it.copy(
                isLoading = false,
                todayEvents = allTodaySubjects
            )
        }
    }

    fun goToChosenIntroStartDestination(navigation: ITimetableNavigationRouter) {
        // runBlocking holds the calling thread until the datastore reads return. A user id, a
        // faculty and an audience must all be non-blank to reach the download screen; the first
        // blank value sends the user to the first choice.
        runBlocking {
            val userId = datastore.getUserUid(DataStoreRepository.PreferencesKeys.USER_UID.name)
            if (userId.isNullOrBlank()) {
                navigation.navigateToTimetableFirstChoice()
                return@runBlocking
            }

            val facultyId =
                datastore.getTimetableChosenFaculty(DataStoreRepository.PreferencesKeys.TIMETABLE_FACULTY.name)
            if (facultyId.isNullOrBlank()) {
                navigation.navigateToTimetableFirstChoice()
                return@runBlocking
            }

            val audienceId =
                datastore.getTimetableChosenAudience(DataStoreRepository.PreferencesKeys.TIMETABLE_AUDIENCE.name)
            if (!audienceId.isNullOrBlank()) {
                navigation.navigateToTimetableDownload()
            } else {
                navigation.navigateToTimetableFirstChoice()
            }
        }
    }

    fun changeSnackBarState(value: Boolean){
        _state.update {
            it.copy(showEventAddedSnackBar = value)
        }
    }

    /**
     * Today's date is turned into a unix time and passed as a string, the form that
     * getFutureSubjectsFromDate takes.
     */
    private fun getAllSubjects() {
        val date = DateAndTimeUtils.todayDate()
        val datetime = DateAndTimeUtils.convertStringIntoDateObject(date)
        val unixTime = DateAndTimeUtils.getTimeAsUnixTime(datetime.time)

        allEvents = localRepository.getFutureSubjectsFromDate(unixTime.toString())
    }

    fun updateNewIdDashBoard(eventId: Long?) {
        _state.update {
            it.copy(eventId = eventId)
        }
    }

    /**
     * The list must be stored first because copyAllTodayEventsToTodayEventList reads allEvents
     * from state.value.
     */
    fun saveListOfAllSubjects(subjects: List<SubjectEntity>) {
        _state.update {
            it.copy(allEvents = subjects)
        }
        copyAllTodayEventsToTodayEventList()
    }
}
