package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import cz.calvalor.pef.smartpef.common.objects.TodayOrFutureSelectableDates
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.data.models.PlacesResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import java.time.LocalTime
import java.util.Locale

/**
 * Immutable state for the event creation screen, replaced through copy() on each change. Because
 * copy() passes the current values along, the SnackbarHostState, DatePickerState and
 * TimePickerState objects carry over to every copy; only a state built without those arguments
 * gets new ones. The event type and occurrence fields share their numbering with their temp
 * counterparts, so -1 means no event type is chosen yet. The validity flags, including
 * areAllInputsValid, start as true and are stored separately rather than computed from each other.
 * The default times span 08:00 to 09:00, while both final time picker states start at 00:00 in
 * 24-hour mode. Paging for people starts at page 0 with 30 items per load.
 */
data class TimetableEventCreationUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val eventName: String? = null,
    val eventNote: String? = null,
    //<index, name>, index used for using in autocompletion (please do not modify manually, use indices from the initial part of the creation screen), name can be customized
    val typesOfEvents: Map<Int, String> = mapOf(),
    //<index, value>, index used for using in autocompletion (please do not modify manually, use indices from the initial part of the creation screen), value can be customized
    val typesOfOccurrence: Map<Int, String> = mapOf(),

    /** Starts with -1, 0 has Seminar, ... */
    val tempChosenEventType: Int = -1,
    // starts with 1
    val tempChosenOccurrence: Int = 1,

    val isAllDayEvent: Boolean = false,

    /** Starts with -1, 0 has Seminar, ... */
    val chosenEventType: Int = -1,
    /** Starts with 1, 1 has once, 2 has weekly, 3 has biweekly */
    val chosenOccurrence: Int = 1,

    val faculties: List<FacultyResponse> = emptyList(),

    val eventId: Long = -1L,

    /** Gets instance of a complete subject by the eventId passed in the navArguments */
    val completedEventFromDb: CompleteSubject? = null,

    val errorSnackBarHostState: SnackbarHostState = SnackbarHostState(),

    val showInputErrorSnackBar: Boolean = false,

    /** See constants for values to be inserted */
    val typeOfSnackbar: String = "",

    val isNameValid: Boolean = true,
    val isEventTypeValid: Boolean = true,
    val isDateValid: Boolean = true,
    val isOccurrenceValid: Boolean = true,
    val areTimesValid: Boolean = true,
    val areAllInputsValid: Boolean = true,
    val isEventTypeDialogOpened: Boolean = false,
    val isOccurrenceDialogOpened: Boolean = false,
    val isDatePickerDialogOpened: Boolean = false,
    val wasDateDialogConfirmed: Boolean = false,
    @OptIn(ExperimentalMaterial3Api::class)
    val dateState: DatePickerState = DatePickerState(
        Locale.getDefault(),
        selectableDates = TodayOrFutureSelectableDates
    ),
    @OptIn(ExperimentalMaterial3Api::class)
    val finalDateState: DatePickerState = DatePickerState(
        Locale.getDefault(),
        selectableDates = TodayOrFutureSelectableDates
    ),
    val isStartTimePickerDialogOpened: Boolean = false,
    val wasStartTimeDialogConfirmed: Boolean = false,
    val startTime: LocalTime = LocalTime.of(8,0),
    val finalStartTime: LocalTime = LocalTime.of(8,0),
    @OptIn(ExperimentalMaterial3Api::class)
    val finalStartTimeState: TimePickerState = TimePickerState(0, 0, true),
    val isEndTimePickerDialogOpened: Boolean = false,
    val wasEndTimeDialogConfirmed: Boolean = false,
    val endTime: LocalTime = LocalTime.of(9,0),
    val finalEndTime: LocalTime = LocalTime.of(9,0),
    @OptIn(ExperimentalMaterial3Api::class)
    val finalEndTimeState: TimePickerState = TimePickerState(0, 0, true),

    // places

    val chosenPlace: PlacesResponse? = null,

    // people

    val allPeople: List<PeopleResponse> = emptyList(),
    val searchedPeople: List<PeopleResponse> = emptyList(),
    val selectedPeople: List<PeopleResponse> = emptyList(),
    val isSelectPeopleScreenLoading: Boolean = true,
    val isPeopleSearchLoading: Boolean = false,
    val isSelectPeopleScreenError: Boolean = false,
    val searchText: String = "",
    val wasEndReached: Boolean = false,
    val numberOfItemsPerLoad: Int = 30,
    val page: Int = 0,
    val isPagerLoading: Boolean = false
)
