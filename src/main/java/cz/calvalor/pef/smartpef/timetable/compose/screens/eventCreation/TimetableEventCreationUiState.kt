/*
 * Holds the immutable screen state for the event creation form, covering the typed inputs,
 * per-field validation flags, dialog visibility, picker states, the chosen place and people, and
 * paging for people search. Each picker has a working state and a separate final state next to a
 * was-confirmed flag, and event type and occurrence likewise keep temp and chosen values side by
 * side. Changes are expected to arrive as new copies of this class.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.TimePickerState
import cz.calvalor.pef.smartpef.common.objects.TodayOrFutureSelectableDates
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.data.models.PlacesResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import java.util.Locale

/**
 * Because copy() reuses the existing field values, the SnackbarHostState and picker state objects
 * created by these defaults stay the same instances across every copied state, so their internal
 * changes are not tracked by equality. Both time pickers start at 00:00 in 24-hour mode, both date
 * pickers take the platform default locale and limit choices through TodayOrFutureSelectableDates,
 * event type and event id default to -1 while occurrence defaults to 1, and people paging starts
 * at page 0 with 30 items per load.
 */
data class TimetableEventCreationUiState(

    val isLoading: Boolean = false,
    val isError: Boolean = false,

    // event screen
    val eventName: String? = null,
    val eventNote: String? = null,
    val typesOfEvents: Map<Int, String> = mapOf(),
    val typesOfOccurrence: Map<Int, String> = mapOf(),
    val tempChosenEventType: Int = -1,
    val tempChosenOccurrence: Int = 1,
    val isAllDayEvent: Boolean = false,
    val chosenEventType: Int = -1,
    val chosenOccurrence: Int = 1,
    val faculties: List<FacultyResponse> = listOf(),
    val eventId: Long = -1,
    val completedEventFromDb: CompleteSubject? = null,

    // validation
    val errorSnackBarHostState: SnackbarHostState = SnackbarHostState(),
    val showInputErrorSnackBar: Boolean = false,
    val typeOfSnackbar: String = "",
    val isNameValid: Boolean = true,
    val isEventTypeValid: Boolean = true,
    val isDateValid: Boolean = true,
    val isOccurrenceValid: Boolean = true,
    val areTimesValid: Boolean = true,
    val areAllInputsValid: Boolean = false,

    // dialogs
    val isEventTypeDialogOpened: Boolean = false,
    val isOccurrenceDialogOpened: Boolean = false,

    // date picker
    val isDatePickerDialogOpened: Boolean = false,
    val wasDateDialogConfirmed: Boolean = false,
    val dateState: DatePickerState = DatePickerState(locale = Locale.getDefault(), selectableDates = TodayOrFutureSelectableDates),
    val finalDateState: DatePickerState = DatePickerState(locale = Locale.getDefault(), selectableDates = TodayOrFutureSelectableDates),

    // start time picker
    val isStartTimePickerDialogOpened: Boolean = false,
    val wasStartTimeDialogConfirmed: Boolean = false,
    val startTimeState: TimePickerState = TimePickerState(0,0, true),
    val finalStartTimeState: TimePickerState = TimePickerState(0,0, true),

    // end time picker
    val isEndTimePickerDialogOpened: Boolean = false,
    val wasEndTimeDialogConfirmed: Boolean = false,
    val endTimeState: TimePickerState = TimePickerState(0, 0, true),
    val finalEndTimeState: TimePickerState = TimePickerState(0, 0, true),

    // place
    val chosenPlace: PlacesResponse? = null,

    //people
    val allPeople: List<PeopleResponse> = listOf(),
    val searchedPeople: List<PeopleResponse> = listOf(),
    val selectedPeople: List<PeopleResponse> = listOf(),
    val isSelectPeopleScreenLoading: Boolean = true,
    val isPeopleSearchLoading: Boolean = false,
    val isSelectPeopleScreenError: Boolean = false,

    //paging
    val searchText: String = "",
    val wasEndReached: Boolean = false,
    val numberOfItemsPerLoad: Int = 30,
    val page: Int = 0,
    val isPagerLoading: Boolean = false
)
