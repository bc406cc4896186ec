/*
 * Backs the screen for creating or editing a timetable event. Every UI value lives in one
 * immutable TimetableEventCreationUiState inside _state, and each handler replaces it with a copy.
 * Dialogs edit temporary fields (startTime, dateState, tempChosenEventType) that are copied into
 * the final fields only on confirm and copied back on cancel. Saving runs validateInput, fills a
 * SubjectEntity from the final fields, works out its day and week from the semester start,
 * schedules a reminder alarm and writes subject, teachers and notes through the local repository.
 * A paginator and a debounced search load the people that can be attached to the event.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import androidx.compose.material3.ExperimentalMaterial3Api
import android.app.Application
import androidx.compose.material3.DatePickerState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.BasePaginator
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.alarm.AlarmItem
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.objects.TodayOrFutureSelectableDates
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.data.models.PlacesResponse
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.Position
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableComposeActivity
import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository
import cz.calvalor.pef.smartpef.modules.timetable.database.SpecialIDUtil
import cz.calvalor.pef.smartpef.modules.timetable.database.model.remote.PlaceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.extensions.toNoteEntity
import cz.calvalor.pef.smartpef.modules.timetable.extensions.toPeopleResponse
import cz.calvalor.pef.smartpef.modules.timetable.extensions.toTeacherEntity
import cz.calvalor.pef.smartpef.modules.timetable.extensions.toTime
import cz.calvalor.pef.smartpef.modules.timetable.parsers.UISJSONParser
import cz.calvalor.pef.smartpef.timetable.compose.navigation.TimetableDestinations
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt-injected AndroidViewModel; the Application is kept so string resources, shared preferences
 * and the alarm scheduler can be reached without an Activity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@HiltViewModel
class TimetableEventCreationViewModel @Inject constructor(
    private val app: Application,
    internal val localRepository: TimetableLocalRepositoryImpl,
    private val remoteRepository: ITimetableRepository
) : AndroidViewModel(app) {

    /**
     * Single source of truth for the screen; internal so the package-level helpers that receive
     * this view model can read and update it.
     */
    internal val _state: MutableStateFlow<TimetableEventCreationUiState> = MutableStateFlow(
        TimetableEventCreationUiState()
    )
    /**
     * Read-only view exposed to the UI; it always reflects the latest copy written into _state.
     */
    val state: StateFlow<TimetableEventCreationUiState> = _state.asStateFlow()
    /**
     * Created once per view model; the same instance both cancels an earlier alarm and schedules
     * the new one in scheduleNotification.
     */
    private var scheduler: AndroidAlarmScheduler = AndroidAlarmScheduler(app)
    /**
     * Holds the most recently scheduled alarm and is overwritten on each successful schedule.
     */
    private var alarmItem: AlarmItem? = null
    /**
     * Handle of the pending debounced search, kept so the next keystroke can cancel it before
     * starting another.
     */
    private var searchJob: Job? = null

    /**
     * Assigned in init and not at its declaration because its callbacks read and write _state,
     * which is initialised just above.
     */
    private val paginator: BasePaginator<Int, PeopleResponse>

    /**
     * Chosen in initIntentData from the device language and used only to parse the semester start
     * day in setDayAndWeek.
     */
    private var simpleDateFormat: SimpleDateFormat? = null

    /**
     * Property initialisers run first, so _state exists before the paginator captures it, and
     * loadNextPeople comes last because it needs the paginator.
     */
    init {
        // The key is a page number. Each successful page appends to allPeople, and getNextKey
        // derives the next page from the page stored in state, so 0 gives 1, then 2.
        paginator = BasePaginator(
            initialKey = _state.value.page,
            onLoadUpdate = { isPeopleLoading ->
                _state.update { it.copy(isPagerLoading = isPeopleLoading) }
            },
            onRequest = { page ->
                remoteRepository.fetchPeoplePaginated(
                    _state.value.numberOfItemsPerLoad,
                    page
                )
            },
            getNextKey = {
                _state.value.page + 1
            },
            onError = { throwable ->
                _state.update { it.copy(isSelectPeopleScreenError = true, isSelectPeopleScreenLoading = false) }
            },
            onSuccess = { people: List<PeopleResponse>, newKey: Int ->
                val combinedList = state.value.allPeople + people
                _state.update {
                    // distinctBy keeps the first item for each id, so a person already in
                    // allPeople is not duplicated when a later page returns them again.
                    it.copy(
                        allPeople = combinedList.distinctBy { it.id }
                    )
                }
                _state.update {
                    // An empty page marks the end of the list; for example, a third request
                    // returning no people sets wasEndReached while page still advances to the new
                    // key.
                    it.copy(
                        isSelectPeopleScreenError = false,
                        wasEndReached = people.isEmpty(),
                        page = newKey,
                        isSelectPeopleScreenLoading = false
                    )
                }
            }
        )
        // The two maps must be filled before the UI shows the pickers, because chosenEventType and
        // chosenOccurrence are keys into them.
        initializeEventTypeMap()
        initializeOccurrenceMap()
        initIntentData()
        // Starts the first people page right away, so the selection screen has data before it is
        // opened.
        loadNextPeople()
    }

    /**
     * Rebuilds the temporary picker state from a LocalDate, for example when the screen opens with
     * a preset day; the final date state is left unchanged.
     */
    fun updateTempDateState(date: LocalDate) {
        // The Material3 date picker reads its millis as UTC midnight, so the date is converted at
        // UTC and not the device zone; 2024-06-01 becomes 1717200000000.
        val initialSelectedDate = date
            .atStartOfDay(ZoneId.of("UTC"))
            .toInstant()
            .toEpochMilli()
        _state.update {
            it.copy(
                dateState = DatePickerState(
                    locale = Locale.getDefault(),
                    initialSelectedDateMillis = initialSelectedDate,
                    selectableDates = TodayOrFutureSelectableDates
                )
            )
        }
    }

    /**
     * Builds a new SubjectEntity from the confirmed (final) UI fields only; id, notification and
     * specialSubjectId are filled in later by the caller.
     */
    private fun getSubjectParamsFromUi(): SubjectEntity {
        val sdfTime = DateTimeFormatter.ofPattern("HH:mm")

        // A time is stored only if its dialog was confirmed and the event is not all-day;
        // otherwise it stays null, and setUiToEventFromDb reads a null time as all-day.
        val startTime = if (_state.value.wasStartTimeDialogConfirmed && !_state.value.isAllDayEvent)
            _state.value.finalStartTime.format(sdfTime)
        else
            null
        val endTime = if (_state.value.wasEndTimeDialogConfirmed && !_state.value.isAllDayEvent)
            _state.value.finalEndTime.format(sdfTime)
        else
            null

        // The room text comes from the localized name of the chosen place, so a place selected or
        // rebuilt from a room string shows the same name.
        return SubjectEntity(
            subjectName = _state.value.eventName,
            type = _state.value.chosenEventType,
            startTime = startTime,
            endTime = endTime,
            subjectDate = getSubjectDate(),
            room = _state.value.chosenPlace?.let { LocalizationUtils.getLocalizedAttributes(it.localizedAttributes) }?.name,
            place = _state.value.chosenPlace
        )
    }

    /**
     * Czech and Slovak locales get the dotted day-first pattern and all others get ISO order.
     * setDayAndWeek parses the stored semester start with this pattern, so it has to match how
     * that string was written.
     */
    private fun initIntentData() {
        simpleDateFormat =
            if (Locale.getDefault().language != "cs" && Locale.getDefault().language != "sk") {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            } else {
                SimpleDateFormat("dd. MM. yyyy", Locale.getDefault())
            }
    }

    /**
     * Turns the picker's milliseconds into a seconds string by keeping the first ten digits, which
     * for 13-digit values equals dividing by 1000 and dropping the remainder: 1717200000000 gives
     * "1717200000".
     */
    private fun getSubjectDate(): String {
        val dateString = _state.value.finalDateState.selectedDateMillis.toString()
        return if (dateString.length > 10) {
            dateString.substring(0, 10)
        } else dateString
    }

    /**
     * Runs the package-level loader of the same name in viewModelScope and passes this view model
     * so the loader can reach its state and repository; the returned Job lets a caller wait for
     * it.
     */
    fun fetchExistingEventById(eventId: Long): Job = viewModelScope.launch {
        cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.fetchExistingEventById(
            eventId,
            this@TimetableEventCreationViewModel
        )
    }

    /**
     * Copies a stored event into the editor. It requires completedEventFromDb to be set and its
     * subject type to be non-null, because both are force-unwrapped.
     */
    internal fun setUiToEventFromDb() {
        val completedEvent = state.value.completedEventFromDb!!

        // A missing start or end time falls back to 08:00 and 09:00, so the time pickers still
        // open on a valid time while isAllDayEvent is set.
        val (startHour, startMinute) = completedEvent.subject.startTime?.toTime() ?: (8 to 0)
        val (endHour, endMinute) = completedEvent.subject.endTime?.toTime() ?: (9 to 0)

        // The subject date is stored in seconds and multiplied by 1000 for the picker. If the
        // subject has no place object, 7200 is added first, so 1700000000 becomes 1700007200000
        // instead of 1700000000000.
        _state.update {
            it.copy(
                eventName = completedEvent.subject.subjectName,
                eventNote = completedEvent.notes.firstOrNull()?.uisNoteContent,
                chosenEventType = completedEvent.subject.type!!,
                isAllDayEvent = completedEvent.subject.startTime == null || completedEvent.subject.endTime == null,
                dateState = DatePickerState(
                    locale = Locale.getDefault(),
                    initialSelectedDateMillis =
                    if (completedEvent.subject.place != null) completedEvent.subject.subjectDate?.toLong()
                        ?.times(1000)
                    else (completedEvent.subject.subjectDate?.toLong()
                        ?.plus(7200))
                        ?.times(1000),
                    selectableDates = TodayOrFutureSelectableDates
                ),
                finalDateState = DatePickerState(
                    locale = Locale.getDefault(),
                    initialSelectedDateMillis =
                    if (completedEvent.subject.place != null) completedEvent.subject.subjectDate?.toLong()
                        ?.times(1000)
                    else (completedEvent.subject.subjectDate?.toLong()
                        ?.plus(7200))
                        ?.times(1000),
                    selectableDates = TodayOrFutureSelectableDates
                ),
                wasStartTimeDialogConfirmed = true,
                startTime = LocalTime.of(startHour, startMinute),
                finalStartTime = LocalTime.of(startHour, startMinute),
                wasEndTimeDialogConfirmed = true,
                endTime = LocalTime.of(endHour, endMinute),
                finalEndTime = LocalTime.of(endHour, endMinute),
                selectedPeople = completedEvent.teachers.toPeopleResponse(),
                chosenPlace = if (completedEvent.subject.place == null) {
                    // A subject with only a room name gets a PlacesResponse built with zero ids
                    // and coordinates. Its "cz" and "en" attributes both hold the room text, so
                    // the room shows whichever of the two keys is looked up.
                    if (completedEvent.subject.room != null) {
                        PlacesResponse(
                            0,
                            Position(0, 0.0, 0.0, 0.0),
                            0,
                            0,
                            hashMapOf(
                                "cz" to PlaceLocalizedAttributesDTO(
                                    completedEvent.subject.room!!,
                                    completedEvent.subject.room!!,
                                    completedEvent.subject.room!!
                                ),
                                "en" to PlaceLocalizedAttributesDTO(
                                    completedEvent.subject.room!!,
                                    completedEvent.subject.room!!,
                                    completedEvent.subject.room!!
                                )
                            ),
                            ""
                        )
                    } else {
                        null
                    }
                } else {
                    completedEvent.subject.place
                }
            )
        }
    }

    /**
     * Rewrites an existing event. It keeps the stored id and notification number so the old alarm
     * can be cancelled and the row updated, not duplicated.
     */
    private suspend fun editEventInDb() {
        val subjectParamsFromUi = getSubjectParamsFromUi()
        val completeSubject = CompleteSubject()

        completeSubject.teachers = _state.value.selectedPeople.toTeacherEntity()
        completeSubject.notes = listOf(_state.value.eventNote.toNoteEntity())

        // Both let blocks just yield the stored id or notification when a stored subject exists;
        // otherwise they give null.
        completeSubject.subject = subjectParamsFromUi.apply {
            id = _state.value.completedEventFromDb?.subject?.let {
                _state.value.completedEventFromDb?.subject?.id
            }
            notification = _state.value.completedEventFromDb?.subject?.notification
        }
        // Day and week have to be set before scheduleNotification, because that call may already
        // write the subject through updateSubject.
        setDayAndWeek(completeSubject.subject)
        scheduleNotification(completeSubject.subject)
        // The special id from the stored subject is copied after scheduling, so the final
        // updateSubject call below writes it back unchanged.
        completeSubject.subject.specialSubjectId = _state.value.completedEventFromDb?.subject?.let {
            _state.value.completedEventFromDb?.subject?.specialSubjectId
        }
        // Teachers and notes are replaced, not merged: each helper deletes every row for the
        // subject id and then inserts the current list.
        addTeachers(completeSubject)
        addNotes(completeSubject)
        updateSubject(completeSubject.subject)
    }

    /**
     * Creates a new event. Unlike editing, the subject has no id yet, and the chosen occurrence
     * decides which subjects the flow produces.
     */
    private suspend fun addEventToDb() {
        val subjectParamsFromUi = getSubjectParamsFromUi()
        val completeSubject = CompleteSubject()
        completeSubject.teachers = _state.value.selectedPeople.toTeacherEntity()
        completeSubject.notes = listOf(_state.value.eventNote.toNoteEntity())

        completeSubject.subject = subjectParamsFromUi.apply {
            // Each new event gets a fresh special id from SpecialIDUtil; editing keeps the stored
            // one.
            specialSubjectId = SpecialIDUtil.generateSpecialID(1L)
        }
        // join suspends until the insert job finishes, so onSaveEventClick navigates away only
        // after the data is written.
        addCompleteSubjects(
            flow = addEventFlowBlock(
                _state.value.chosenOccurrence,
                completeSubject,
                this@TimetableEventCreationViewModel
            )
        ).join()
    }

    /**
     * Sets the subject's day string and its week number relative to the semester start. It
     * requires subjectDate to parse as seconds, because the value is force-unwrapped.
     */
    internal fun setDayAndWeek(subject: SubjectEntity) {
        val calendar = Calendar.getInstance()
        // The stored date is in seconds; Calendar needs milliseconds.
        calendar.timeInMillis = subject.getSubjectDateAsLong()!! * 1000
        calendar.firstDayOfWeek = Calendar.MONDAY
        val subjectDate = calendar.get(Calendar.DAY_OF_WEEK)
        subject.day = DateAndTimeUtils.convertDayOfWeekIntoNumber(subjectDate).toString()

        val date = Calendar.getInstance()
        // If the stored start day fails to parse, the exception is printed and date keeps the
        // current time, so the week is counted from today.
        try {
            date.time =
                simpleDateFormat?.parse(SharedPreferencesManager.getSemesterStartDay(app))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Both hours are overwritten after the dates are set: the semester start is put at hour 0
        // and the subject at hour 1 before the week count is taken.
        date[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.HOUR_OF_DAY] = 1
        // UISJSONParser computes the count from the two Date values; its result is stored on the
        // subject as given.
        subject.week = UISJSONParser.getNumberOfWeeksBetweenDates(date.time, calendar.time)
    }

    /**
     * Changes only the temporary start time while the dialog is open; the saved final time stays
     * as it was until confirmation.
     */
    fun updateTempStartTime(time: LocalTime) {
        _state.update {
            it.copy(
                startTime = time
            )
        }
    }

    fun updateTempEndTime(time: LocalTime) {
        _state.update {
            it.copy(
                endTime = time
            )
        }
    }

    /**
     * Confirms the start time. It clears the earlier time-validation failure and closes the dialog
     * by toggling its flag, so it must only be called while the dialog is open.
     */
    fun saveTempStartTimeToFinal() {
        _state.update {
            it.copy(
                areTimesValid = true,
                wasStartTimeDialogConfirmed = true,
                finalStartTime = it.startTime
            )
        }
        toggleStartTimePickerDialog()
    }

    /**
     * Mirror of saveTempStartTimeToFinal for the end time; validateInput checks again on the next
     * save.
     */
    fun saveTempEndTimeToFinal() {
        _state.update {
            it.copy(
                areTimesValid = true,
                wasEndTimeDialogConfirmed = true,
                finalEndTime = it.endTime
            )
        }
        toggleEndTimePickerDialog()
    }

    /**
     * Discards a cancelled edit by copying the final start time back into the temporary one, so
     * the next opening of the picker shows the saved value.
     */
    fun resetTempStartTimeFromFinal() {
        _state.update {
            it.copy(
                startTime = it.finalStartTime
            )
        }
    }

    fun resetTempEndTimeFromFinal() {
        _state.update {
            it.copy(
                endTime = it.finalEndTime
            )
        }
    }

    /**
     * Runs the package-level collector that stores each CompleteSubject from the flow; callers may
     * join the returned Job.
     */
    fun addCompleteSubjects(flow: Flow<CompleteSubject>): Job = viewModelScope.launch {
        cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.addCompleteSubjects(
            flow,
            this@TimetableEventCreationViewModel
        )
    }

    /**
     * Without a subject id there are no rows to link teachers to, so the method returns and writes
     * nothing.
     */
    internal suspend fun addTeachers(completeSubject: CompleteSubject) {
        val subjectId = completeSubject.subject.id
            ?: return
        // Deleting all of the subject's teachers first means removing a person in the UI also
        // removes them from the database.
        localRepository.removeAllTeachersBySubjectID(subjectId)
        completeSubject.teachers.asFlow().teacherEntityFlow(subjectId)
            .collect(teacherCollector(this@TimetableEventCreationViewModel))
    }

    /**
     * Same replace-all pattern as addTeachers, applied to the subject's notes.
     */
    internal suspend fun addNotes(completeSubject: CompleteSubject) {
        val subjectId = completeSubject.subject.id
            ?: return
        localRepository.removeAllNotesBySubjectID(subjectId)
        completeSubject.notes.asFlow().noteEntityFlow(subjectId)
            .collect(noteCollector(this@TimetableEventCreationViewModel))
    }

    /**
     * Takes a date in Unix seconds, moves it one calendar week forward in the device zone and
     * converts it back through DateAndTimeUtils.getTimeAsUnixTime.
     */
    internal fun getNextWeekDate(date: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date * 1000
        calendar.add(Calendar.WEEK_OF_YEAR, 1)
        return DateAndTimeUtils.getTimeAsUnixTime(calendar.timeInMillis)
    }

    /**
     * Schedules a reminder 15 minutes before the event and stores the alarm's number on the
     * subject. It requires subjectDate to parse as seconds.
     */
    internal suspend fun scheduleNotification(subject: SubjectEntity) {
        // An existing alarm is cancelled first, so editing an event never leaves the old reminder
        // running next to the new one.
        if (subject.notification != null) {
            scheduler.cancel(subject.notification!!)
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = subject.getSubjectDateAsLong()!! * 1000
        // All-day events have no start time, so they are reminded relative to 08:10; a start of
        // "10:30" gives an alarm at 10:15.
        calendar[Calendar.HOUR_OF_DAY] =
            DateAndTimeUtils.getHourFromTime(subject.startTime ?: "08:10")
        calendar[Calendar.MINUTE] =
            DateAndTimeUtils.getMinutesFromTime(subject.startTime ?: "08:10")
        calendar.add(Calendar.MINUTE, -15)

        // Only alarms still in the future are scheduled; an event starting within the next 15
        // minutes, or already past, gets no reminder and the subject is not updated here.
        if ((calendar.timeInMillis - Calendar.getInstance().timeInMillis) > 0) {
            val notificationStringTemplate =
                app.getString(R.string.timetable_notification_alert)
            val notificationDefinitionBuilder =
                NotificationDefinition.Builder(notificationStringTemplate)
                    .tag(subject.notification.toString())
            notificationDefinitionBuilder.text(
                if (subject.room != null) {
                    app.getString(
                        R.string.timetable_notification_body,
                        subject.subjectName?.trim() ?: "",
                        subject.startTime?.trim() ?: "",
                        subject.room?.trim() ?: ""
                    )
                } else
                    app.getString(
                        R.string.timetable_notification_body_without_room,
                        subject.subjectName?.trim() ?: "",
                        subject.startTime?.trim() ?: ""
                    )
            )

            // With a known id the builder is retagged with that id and given an intent carrying
            // subject_id, so tapping the notification can open TimetableComposeActivity for this
            // subject.
            if (subject.id != null)
                notificationDefinitionBuilder.color(R.color.colorPrimary)
                    .tag(subject.id.toString())
                    .addIntentItem(
                        "subject_id",
                        subject.id
                    )
                    .intentClass(TimetableComposeActivity::class.java.name)
                    .build()

            alarmItem = AlarmItem(
                time = calendar.timeInMillis,
                notificationDefinition = notificationDefinitionBuilder.build()
            )
            alarmItem?.let(scheduler::schedule)
            // The tag is parsed back to an Int and stored as the subject's notification number;
            // the next edit cancels the alarm with this number.
            subject.notification = alarmItem!!.notificationDefinition.tag.toInt()

            // Writes the new notification number at once, so it is stored even before the caller's
            // own final update.
            updateSubject(subject)
        }
    }

    private suspend fun updateSubject(subjectEntity: SubjectEntity) {
        localRepository.updateSubject(subjectEntity)
    }

    /**
     * Removes by equality, so only a list element equal to the given PeopleResponse is removed; if
     * none matches, the list stays the same.
     */
    fun onDeletePersonClick(person: PeopleResponse) {
        _state.update {
            it.copy(
                selectedPeople = it.selectedPeople.toMutableList().apply { remove(person) }
            )
        }
    }

    /**
     * Saves only when validation passes; eventId -1 marks a new event, any other id means an edit.
     */
    fun onSaveEventClick(
        navigation: ITimetableNavigationRouter,
        originDestinations: String?
    ) {
        validateInput()
        if (_state.value.areAllInputsValid) {
            viewModelScope.launch {
                if (_state.value.eventId == -1L) addEventToDb() else editEventInDb()
                // Coming from the intro screen, the user is sent to the timetable list. Otherwise
                // the previous entry gets an event_created flag in its saved state before the
                // screen pops.
                if (originDestinations == TimetableDestinations.TimetableIntro.route)
                    navigation.navigateToTimetableList()
                else {
                    navigation.navigationController.previousBackStackEntry?.savedStateHandle?.set(
                        "event_created",
                        true
                    )
                    navigation.navigateBack()
                }
            }
        }
    }

    /**
     * Lets the UI hide the error snackbar after it has been shown, or show it again.
     */
    fun changeSnackBarState(value: Boolean) {
        _state.update {
            it.copy(
                showInputErrorSnackBar = value
            )
        }
    }

    /**
     * Sets each validity flag from the final fields, then sets areAllInputsValid and picks the
     * snackbar message. Name, type, date and occurrence are checked first; times are checked only
     * after those pass.
     */
    private fun validateInput() {
        _state.update {
            it.copy(
                isNameValid = !state.value.eventName.isNullOrBlank(),
                isEventTypeValid = (state.value.chosenEventType != -1),
                isDateValid = validateDate(),
                isOccurrenceValid = (state.value.chosenOccurrence != -1)
            )
        }
        // Times are checked only for timed events, so an all-day event keeps its earlier
        // areTimesValid value, which the decision below ignores.
        if (!_state.value.isAllDayEvent) {
            _state.update {
                it.copy(
                    areTimesValid = validateTimes()
                )
            }
        }
        viewModelScope.launch {
            if (state.value.isNameValid &&
                state.value.isEventTypeValid &&
                state.value.isOccurrenceValid &&
                state.value.isDateValid
            ) {
                // With every field valid except the time order, the snackbar type is
                // time_validation; any other failure uses input_validation.
                if (!state.value.areTimesValid && !state.value.isAllDayEvent) {
                    _state.update {
                        it.copy(
                            showInputErrorSnackBar = true,
                            typeOfSnackbar = "time_validation",
                            areAllInputsValid = false
                        )
                    }
                } else {
                    _state.update {
                        it.copy(
                            areAllInputsValid = true
                        )
                    }
                }
            } else {
                _state.update {
                    it.copy(
                        showInputErrorSnackBar = true,
                        typeOfSnackbar = "input_validation",
                        areAllInputsValid = false
                    )
                }
            }
        }
    }

    /**
     * Only requires that a date was selected in the final picker state; the picker's
     * selectable-dates rule already limits which days can be chosen.
     */
    private fun validateDate(): Boolean {
        return state.value.finalDateState.selectedDateMillis != null
    }

    // checking if start time is before end time
    private fun validateTimes(): Boolean {
        // The check is strict, so equal times such as 10:00 to 10:00 are rejected.
        return state.value.finalStartTime.isBefore(
            state.value.finalEndTime
        )
    }

    /**
     * Typing a name clears the name error at once, without waiting for the next save.
     */
    fun onEventNameChanged(name: String) {
        _state.update {
            it.copy(
                eventName = name,
                isNameValid = true
            )
        }
    }

    fun onEventNoteChanged(note: String) {
        _state.update {
            it.copy(
                eventNote = note
            )
        }
    }

    /**
     * The final state is a new DatePickerState built from the temporary selection and displayed
     * month, so later changes in the open picker do not leak into the confirmed date.
     */
    fun saveTempDateStateToFinal() {
        _state.update {
            it.copy(
                isDateValid = true,
                finalDateState = DatePickerState(
                    locale = Locale.getDefault(),
                    initialSelectedDateMillis = it.dateState.selectedDateMillis,
                    initialDisplayedMonthMillis = it.dateState.displayedMonthMillis,
                    selectableDates = TodayOrFutureSelectableDates
                )
            )
        }
        // Records that a date was confirmed at least once, then closes the picker by toggling it,
        // which assumes it is open.
        if (!_state.value.wasDateDialogConfirmed) {
            _state.update {
                it.copy(
                    wasDateDialogConfirmed = true
                )
            }
        }
        toggleDatePickerDialog()
    }

    /**
     * Rebuilds the temporary picker from the final state, so cancelling brings back both the last
     * confirmed day and its month view.
     */
    fun resetTempDateFromFinal() {
        _state.update {
            it.copy(
                dateState = DatePickerState(
                    locale = Locale.getDefault(),
                    initialSelectedDateMillis = it.finalDateState.selectedDateMillis,
                    initialDisplayedMonthMillis = it.finalDateState.displayedMonthMillis,
                    selectableDates = TodayOrFutureSelectableDates
                )
            )
        }
    }

    /**
     * Keys 1 to 8 are the stored event type values; -1 in chosenEventType means nothing is chosen,
     * which validateInput rejects.
     */
    private fun initializeEventTypeMap() {
        _state.update {
            it.copy(
                typesOfEvents = mapOf(
                    1 to app.getString(R.string.timetable_lecture),
                    2 to app.getString(R.string.timetable_seminar),
                    3 to app.getString(R.string.timetable_block_class),
                    4 to app.getString(R.string.timetable_sport),
                    5 to app.getString(R.string.timetable_small_exam),
                    6 to app.getString(R.string.timetable_exam),
                    7 to app.getString(R.string.timetable_project_defense),
                    8 to app.getString(R.string.timetable_test)
                )
            )
        }
    }

    /**
     * Keys 1 to 5 are the occurrence values passed to addEventFlowBlock; -1 in chosenOccurrence
     * counts as no selection.
     */
    private fun initializeOccurrenceMap() {
        _state.update {
            it.copy(
                typesOfOccurrence = mapOf(
                    1 to app.getString(R.string.common_never),
                    2 to app.getString(R.string.common_every_day),
                    3 to app.getString(R.string.common_every_week),
                    4 to app.getString(R.string.common_every_otherweek),
                    5 to app.getString(R.string.common_every_month)
                )
            )
        }
    }

    /**
     * Each toggle flips one dialog flag; the confirm handlers also use these flips to close their
     * dialogs.
     */
    fun toggleEventTypeDialog() {
        _state.update {
            it.copy(
                isEventTypeDialogOpened = !it.isEventTypeDialogOpened
            )
        }
    }

    fun toggleDatePickerDialog() {
        _state.update {
            it.copy(
                isDatePickerDialogOpened = !it.isDatePickerDialogOpened
            )
        }
    }

    fun toggleStartTimePickerDialog() {
        _state.update {
            it.copy(
                isStartTimePickerDialogOpened = !it.isStartTimePickerDialogOpened
            )
        }
    }

    fun toggleEndTimePickerDialog() {
        _state.update {
            it.copy(
                isEndTimePickerDialogOpened = !it.isEndTimePickerDialogOpened
            )
        }
    }

    fun toggleOccurrenceDialog() {
        _state.update {
            it.copy(
                isOccurrenceDialogOpened = !it.isOccurrenceDialogOpened
            )
        }
    }

    /**
     * Switching all-day on makes getSubjectParamsFromUi drop both times and skips the time check
     * in validateInput.
     */
    fun toggleAllDayEvent() {
        _state.update {
            it.copy(
                isAllDayEvent = !it.isAllDayEvent
            )
        }
    }

    /**
     * Holds the choice inside the open dialog until saveTempChosenEventTypeToFinal confirms it.
     */
    fun changeTempChosenEventType(newType: Int) {
        _state.update {
            it.copy(
                tempChosenEventType = newType
            )
        }
    }

    fun changeTempChosenOccurrence(newType: Int) {
        _state.update {
            it.copy(
                tempChosenOccurrence = newType
            )
        }
    }

    /**
     * Confirming a type also clears the type error shown by an earlier failed save.
     */
    fun saveTempChosenEventTypeToFinal() {
        _state.update {
            it.copy(
                chosenEventType = it.tempChosenEventType,
                isEventTypeValid = true
            )
        }
    }

    fun saveTempChosenOccurrenceToFinal() {
        _state.update {
            it.copy(
                chosenOccurrence = it.tempChosenOccurrence,
                isOccurrenceValid = true
            )
        }
    }

    /**
     * On cancel, the dialog's temporary value goes back to the confirmed type, so reopening shows
     * the saved choice.
     */
    fun resetTempChosenEventTypeFromFinal() {
        _state.update {
            it.copy(
                tempChosenEventType = it.chosenEventType
            )
        }
    }

    /**
     * Used both for picked places and, through setUiToEventFromDb, for places rebuilt from a room
     * name.
     */
    fun saveChosenPlace(chosenPlace: PlacesResponse) {
        _state.update {
            it.copy(
                chosenPlace = chosenPlace
            )
        }
    }

    fun resetTempChosenOccurrenceFromFinal() {
        _state.update {
            it.copy(
                tempChosenOccurrence = it.chosenOccurrence
            )
        }
    }

    /**
     * Each call asks the paginator for the next page, which it requests with numberOfItemsPerLoad;
     * loading and error flags arrive through its callbacks in init.
     */
    fun loadNextPeople(): Job = viewModelScope.launch {
        paginator.loadNextItems()
    }

    /**
     * Search results replace the paged list whenever any search text is present.
     */
    fun showSearchResult(): Boolean {
        return _state.value.searchText.isNotEmpty()
    }

    fun onSearchTextChanged(text: String) {
        // A changed search clears an earlier failure, so the search can be tried again.
        _state.update {
            it.copy(
                searchText = text,
                isSelectPeopleScreenError = false
            )
        }

        // An empty query turns off the loading indicator and returns without starting a request.
        if (text.isEmpty()) {
            _state.update {
                it.copy(
                    isPeopleSearchLoading = false
                )
            }
            return
        }

        _state.update {
            it.copy(
                isPeopleSearchLoading = true
            )
        }

        // Cancelling the earlier job and waiting 500 ms means only a pause in typing sends a
        // request; "ab" typed quickly makes one call, for "ab".
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // debounce typing before querying the server
            delay(500)
            // The response is one of three CommunicationResult cases, and each case sets
            // isPeopleSearchLoading back to false.
            val response = remoteRepository.fetchPeopleWithSearch(text)

            when (response) {
                is CommunicationResult.Success -> {
                    _state.update { state ->
                        state.copy(
                            searchedPeople = response.data,
                            isPeopleSearchLoading = false
                        )
                    }
                }

                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isSelectPeopleScreenError = true,
                            isPeopleSearchLoading = false
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    // An exception result is shown as an error only while the current searchJob is
                    // not cancelled, so a search replaced by newer typing does not flag the
                    // screen.
                    if (searchJob != null && !searchJob!!.isCancelled) {
                        _state.update {
                            it.copy(
                                isSelectPeopleScreenError = true,
                                isPeopleSearchLoading = false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears only the query text; searchedPeople and the loading flag keep their values.
     */
    fun onClearSearchText() {
        _state.update {
            it.copy(
                searchText = ""
            )
        }
    }

    /**
     * Toggles membership by id: a person already selected is removed, anyone else is added, so
     * tapping the same row twice leaves the list unchanged.
     */
    fun onPersonSelected(personSelected: PeopleResponse) {
        val selectedPerson = _state.value.selectedPeople.find { it.id == personSelected.id }

        if (selectedPerson != null) {
            _state.update {
                it.copy(
                    selectedPeople = it.selectedPeople.toMutableList().apply { remove(selectedPerson) }
                )
            }
        } else {
            _state.update {
                it.copy(
                    selectedPeople = it.selectedPeople.toMutableList().apply { add(personSelected) }
                )
            }
        }
    }
}
