package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.compose_study.communication.repository.StudyRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.compose_study.data.faculty.FacultyResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationRequestDto
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyField.StudyFieldResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyProblems.StudyProblemsItemResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.time.StudyOpenHourItem
import cz.calvalor.pef.smartpef.modules.compose_study.data.time.Time
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the logic and state of the study reservation creation screen.
 *
 * This ViewModel interacts with the [StudyRemoteRepositoryImpl] to fetch and manage all the data
 * required for creating a study reservation, such as faculties, specializations, topics,
 * study open hours, and available time slots. It also retrieves the user's access token
 * to authorize API calls.
 *
 * It exposes various [StateFlow]s for the UI to observe and react to changes in data and state.
 * It also provides functions to handle user interactions (e.g., selecting a faculty, choosing a date)
 * and to perform actions like creating a new reservation.
 *
 * @param app The application instance, required to access Android context (e.g., for SharedPreferences).
 * @param studyRepository The repository for fetching and creating reservation-related data from the remote server.
 */
@HiltViewModel
class CreateReservationViewModel @Inject constructor(
    app: Application,
    private val studyRepository: StudyRemoteRepositoryImpl
) : AndroidViewModel(app) {

    /**
     * Represents the current state of the create reservation UI.
     */
    private val _state = MutableStateFlow<ReservationUIState>(ReservationUIState.Success)
    val state: StateFlow<ReservationUIState> = _state.asStateFlow()

    // --- Cached data lists ---
    private var openHoursList: List<StudyOpenHourItem>? = null
    /**
     * Null means not yet loaded successfully.
     */
    var faculties: List<FacultyResponse>? = null
    var specializations: List<StudyFieldResponse>? = null
    var topics: List<StudyProblemsItemResponse>? = null

    // --- Selected data flows ---
    private val _faculty = MutableStateFlow<FacultyResponse?>(null)
    val faculty: StateFlow<FacultyResponse?> = _faculty.asStateFlow()

    private val _specialization = MutableStateFlow<StudyFieldResponse?>(null)
    val specialization: StateFlow<StudyFieldResponse?> = _specialization.asStateFlow()

    private val _topic = MutableStateFlow<List<StudyProblemsItemResponse>?>(null)
    val topic: StateFlow<List<StudyProblemsItemResponse>?> = _topic.asStateFlow()

    private val _selectedTopics = MutableStateFlow<List<StudyProblemsItemResponse>>(emptyList())
    val selectedTopics: StateFlow<List<StudyProblemsItemResponse>> = _selectedTopics.asStateFlow()

    val accessToken: String

    // --- Date and time related flows ---
    private val _selectedDate = MutableStateFlow(LocalDate.now())
    val selectedDate: StateFlow<LocalDate> = _selectedDate.asStateFlow()

    /**
     * An empty pair means no opening hours for the selected day.
     */
    private val _selectedHours = MutableStateFlow(Pair("", ""))
    val selectedHours: StateFlow<Pair<String, String>> = _selectedHours.asStateFlow()

    private val _timeSlots = MutableStateFlow<List<Time>>(emptyList())
    val timeSlots: StateFlow<List<Time>> = _timeSlots.asStateFlow()

    private val _selectedTime = MutableStateFlow<Pair<LocalDate, Time?>?>(null)
    val selectedTime: StateFlow<Pair<LocalDate, Time?>?> = _selectedTime.asStateFlow()

    init {
        getStudyOpenHours()
        // The token is read once at construction; a later change in preferences is not picked up
        // by this instance.
        val token = SharedPreferencesManager.getAccessToken(app)
        accessToken = UserIdentificationUtil.getAccessTokenAuthHeader(token)
    }

    /**
     * Maps a faculty's short name (e.g., "PEF") to a corresponding drawable resource for an icon.
     *
     * @param faculty The [FacultyResponse] object containing the faculty's details.
     * @return The drawable resource ID for the faculty's icon, or null if no match is found.
     */
    fun getIconResource(faculty: FacultyResponse): Int? {
        val facultyIconMap = mapOf(
            "AF" to R.drawable.type_dots__faculty_af,
            "LDF" to R.drawable.type_dots__faculty_ldf,
            "PEF" to R.drawable.type_dots__faculty_pef,
            "ZF" to R.drawable.type_dots__faculty_zf,
            "FRRMS" to R.drawable.type_dots__faculty_frrms,
            "ICV" to R.drawable.type_dots__faculty_icv
        )
        // The first localized name found in the map wins; the return leaves the whole function.
        faculty.localizedAttributes.values.forEach { value ->
            facultyIconMap[value.name]?.let {
                return it
            }
        }
        return null
    }

    /** Loads the list of faculties from the repository if they haven't been loaded yet. */
    fun loadFacultiesIfNeeded() {
        // Any load in progress, of any kind, shares the one state, so a call made meanwhile is
        // dropped and not retried.
        if (faculties == null && state.value != ReservationUIState.Loading) {
            getRemoteFaculties()
        }
    }

    /** Fetches the list of faculties from the remote repository and sets the default selected faculty. */
    private fun getRemoteFaculties() = viewModelScope.launch {
        _state.value = ReservationUIState.Loading
        val result = studyRepository.fetchFaculties()
        when (result) {
            is CommunicationResult.Error -> _state.value = ReservationUIState.Error
            is CommunicationResult.Exception -> _state.value = ReservationUIState.Error
            is CommunicationResult.Success -> {
                // Only entries typed "Fakulta" are kept. sortedBy on a Boolean puts false first,
                // so PEF entries lead and the rest keep their order.
                val mappedFaculties = result.data
                    .filter { faculty ->
                        faculty.localizedAttributes.values.any { it.type == "Fakulta" }
                    }
                    .sortedBy { faculty ->
                        faculty.localizedAttributes.values.none { it.name == "PEF" }
                    }
                // The cache is set only on success, so after an error the next call fetches again.
                faculties = mappedFaculties
                // The default is the first faculty that is both selected and enabled, or null if
                // none is.
                _faculty.value = mappedFaculties.find { it.selected && it.isEnabled }
                _state.value = ReservationUIState.Success
            }
        }
    }

    /**
     * Handles a faculty selection and updates the faculty flow.
     * @param faculty The [FacultyResponse] object that was selected.
     */
    fun onFacultyClick(faculty: FacultyResponse) {
        _faculty.value = faculty
    }

    /** Loads specializations from the remote repository if they haven't been loaded yet. */
    fun loadSpecializationsIfNeeded() {
        if (specializations == null && state.value != ReservationUIState.Loading) {
            getRemoteSpecializations()
        }
    }

    /** Fetches specializations from the remote repository. */
    private fun getRemoteSpecializations() = viewModelScope.launch {
        _state.value = ReservationUIState.Loading
        val result = studyRepository.fetchSpecializations()
        when (result) {
            is CommunicationResult.Error -> _state.value = ReservationUIState.Error
            is CommunicationResult.Exception -> _state.value = ReservationUIState.Error
            is CommunicationResult.Success -> {
                specializations = result.data
                _state.value = ReservationUIState.Success
            }
        }
    }

    /**
     * Handles a specialization selection and updates the specialization flow.
     * @param specialization The [StudyFieldResponse] object that was selected.
     */
    fun onSpecializationClick(specialization: StudyFieldResponse) {
        _specialization.value = specialization
    }

    /**
     * Gets the name of the currently selected specialization in the user's current language.
     * @return The localized name of the specialization, or an empty string if none is selected.
     */
    fun getSpecializationName(): String {
        return if (LocalizationUtils.isCzechLocalization()) {
            _specialization.value?.name
        } else {
            _specialization.value?.nameEn
        } ?: ""
    }

    /** Loads study topics from the remote repository if they haven't been loaded yet. */
    fun loadTopicsIfNeeded() {
        if (topics == null && state.value != ReservationUIState.Loading) {
            getRemoteTopics()
        }
    }

    /** Fetches study topics from the remote repository. */
    private fun getRemoteTopics() = viewModelScope.launch {
        _state.value = ReservationUIState.Loading
        when (val result = studyRepository.fetchStudyProblemsItems()) {
            is CommunicationResult.Error -> _state.value = ReservationUIState.Error
            is CommunicationResult.Exception -> _state.value = ReservationUIState.Error
            is CommunicationResult.Success -> {
                topics = result.data
                _state.value = ReservationUIState.Success
            }
        }
    }

    /**
     * Toggles a topic's selection state. A maximum of three topics can be selected.
     * @param topic The [StudyProblemsItemResponse] to select or deselect.
     */
    fun onTopicClick(topic: StudyProblemsItemResponse) {
        // Removal and the membership check use equals. A fourth topic is ignored silently, so at
        // most three are held.
        val currentSelection = _selectedTopics.value.toMutableList()
        if (topic in currentSelection) {
            currentSelection.remove(topic)
        } else if (currentSelection.size < 3) {
            currentSelection.add(topic)
        }
        _selectedTopics.value = currentSelection
    }

    /**
     * Gets the localized name of a selected topic.
     * @param topic The [StudyProblemsItemResponse] object.
     * @return The localized name of the topic, or an empty string if not available.
     */
    fun getSelectedTopicName(topic: StudyProblemsItemResponse): String {
        return if (LocalizationUtils.isCzechLocalization()) {
            topic.name
        } else {
            topic.nameEn
        } ?: ""
    }

    /**
     * Gets the localized description of a selected topic.
     * @param topic The [StudyProblemsItemResponse] object.
     * @return The localized description of the topic, or an empty string if not available.
     */
    fun getSelectedTopicDescription(topic: StudyProblemsItemResponse): String {
        return (if (LocalizationUtils.isCzechLocalization()) {
            topic.description
        } else {
            topic.descriptionEn
        }) ?: ""
    }

    /** Fetches study opening hours from the remote repository if they haven't been loaded yet. */
    private fun getStudyOpenHours() {
        if (openHoursList == null && state.value != ReservationUIState.Loading) {
            getRemoteStudyOpenHours()
        }
    }

    /** Fetches the study opening hours list from the remote repository. */
    private fun getRemoteStudyOpenHours() {
        viewModelScope.launch {
            _state.value = ReservationUIState.Loading
            val result = studyRepository.fetchStudyOpenHours()
            when (result) {
                is CommunicationResult.Error -> _state.value = ReservationUIState.Error
                is CommunicationResult.Exception -> _state.value = ReservationUIState.Error
                is CommunicationResult.Success -> {
                    openHoursList = result.data
                    // Applies the loaded hours to the date already selected, which is today at
                    // first.
                    updateOpeningHours(_selectedDate.value)
                    _state.value = ReservationUIState.Success
                }
            }
        }
    }

    /**
     * Handles a date selection by the user.
     * Updates the selected date, updates opening hours for that date, and checks if time slots should be loaded.
     * @param day The [LocalDate] that was selected.
     */
    fun onDateClick(day: LocalDate) {
        _selectedDate.value = day
        updateOpeningHours(day)
        // updateOpeningHours must run first: it either sets Closed, which ends the handler here,
        // or resets the state to Success for an open day.
        if (_state.value == ReservationUIState.Closed) return
        // Strict comparison: today counts as too late, so only dates after today fetch slots.
        if (_selectedDate.value > LocalDate.now()) {
            loadTimeSlotsIfNeeded()
        } else {
            _state.value = ReservationUIState.TooLate
        }
    }

    /**
     * Updates the displayed opening hours based on the selected date.
     * @param date The [LocalDate] to check for opening hours.
     */
    private fun updateOpeningHours(date: LocalDate) {
        // dayOfWeek is ISO (Monday 1 to Sunday 7), so Sunday 7 becomes 0. A dayNumber that is not
        // numeric never matches, and the day is then treated as closed.
        val dayOfWeek = date.dayOfWeek.value % 7 // 0 = Sunday, 1 = Monday, ..., 6 = Saturday
        val hours = openHoursList?.find { it.dayNumber.toIntOrNull() == dayOfWeek }

        // A missing entry for the day makes hours null, and isNullOrBlank then reports Closed. The
        // literal text "null" from the server is treated the same as an absent time.
        if (hours?.openTime.isNullOrBlank() || hours?.openTime == "null" ||
            hours?.closeTime.isNullOrBlank() || hours?.closeTime == "null"
        ) {
            _state.value = ReservationUIState.Closed
            _selectedHours.value = Pair("", "")
        } else {
            _selectedHours.value = Pair(hours?.openTime ?: "", hours?.closeTime ?: "")
            _state.value = ReservationUIState.Success
        }
    }

    /** Loads time slots from the repository if they are not already being loaded. */
    fun loadTimeSlotsIfNeeded() {
        if (state.value != ReservationUIState.Loading) {
            getRemoteTimeSlot()
        }
    }

    /** Fetches available time slots from the remote repository based on selected criteria. */
    private fun getRemoteTimeSlot() = viewModelScope.launch {
        _state.value = ReservationUIState.Loading
        // Captured before the list is cleared so a slot picked earlier survives the reload if it
        // is still offered.
        val selectedTimePrev = _selectedTime.value
        _timeSlots.value = emptyList()

        when (val result = studyRepository.fetchFreeTimeSlots(
            auth = accessToken,
            studyFieldId = specialization.value!!.id,
            studyProblemItemIds = selectedTopics.value.map { it.id },
            wantedDay = _selectedDate.value.toString()
        )) {
            is CommunicationResult.Error -> {
                // HTTP 406 (Not Acceptable) marks the day as closed
                if (result.error.code == 406) _state.value = ReservationUIState.Closed
                else _state.value = ReservationUIState.Issue
            }
            is CommunicationResult.Exception -> _state.value = ReservationUIState.Issue
            is CommunicationResult.Success -> {
                // Slots from all entries are merged, duplicates by hour and minute dropped, and
                // the rest sorted numerically. Unparsable parts sort as 0, so they come first.
                val slots = result.data
                    .flatMap { it.freeTimeSlots }
                    .map { it.startOfFreeSlot }
                    .distinctBy { "${it.hour}${it.minute}" }
                    .sortedWith(compareBy({ it.hour.toIntOrNull() ?: 0 }, { it.minute.toIntOrNull() ?: 0 }))

                _timeSlots.value = slots
                // Compares only the Time part with equals. The stored date in the pair is kept as
                // it was.
                _selectedTime.value = if (selectedTimePrev?.second in _timeSlots.value) selectedTimePrev else null

                // A date change while this fetch was running may have set Closed; that result is
                // kept instead of Full or Success.
                if (_state.value != ReservationUIState.Closed) {
                    _state.value = if (_timeSlots.value.isEmpty()) ReservationUIState.Full else ReservationUIState.Success
                }
            }
        }
    }

    /**
     * Handles a time slot selection.
     * @param time The [Time] object representing the selected slot.
     */
    fun onTimeClick(time: Time?) {
        // The slot is paired with the date it was chosen on.
        _selectedTime.value = Pair(_selectedDate.value, time)
    }

    /**
     * Advances the selected date until an open day/time slot is found.
     */
    fun findNextDate() {
        // The loop only stops once a step leaves the state other than Closed or Full. A closed day
        // keeps it Closed, so those days are stepped over. An open future day starts a slot fetch,
        // which sets Loading before any suspension when called on the main thread, so the loop
        // ends there.
        while (ReservationUIState.Closed == state.value || ReservationUIState.Full == state.value) {
            onDateClick(_selectedDate.value.plusDays(1))
        }
    }

    /**
     * Formats a time string from "HH:mm" to "H:mm" (removing leading zero on hours).
     * @param time The time string to format.
     * @return The formatted time string.
     */
    fun getFormattedTime(time: String?): String {
        // Examples: "09:30" gives "9:30". "null", a blank value or a non-numeric hour gives "".
        if (time.isNullOrBlank() || time == "null") return ""
        val parts = time.split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull()?.toString() ?: ""
        val minute = parts.getOrNull(1) ?: ""
        if (hour.isBlank() || minute.isBlank()) return ""
        return "$hour:$minute"
    }

    /** Adds a number of minutes to a given [Time] object. */
    private fun addMinutesToTime(original: Time, minutesToAdd: Int): Time {
        val originalHour = original.hour.toIntOrNull() ?: 0
        val originalMinute = original.minute.toIntOrNull() ?: 0
        // Worked example: 9:45 plus 90 minutes gives 675 total, which is "11":"15". Hours are not
        // wrapped at midnight, so 23:30 plus 60 gives "24":"30".
        val totalMinutes = originalHour * 60 + originalMinute + minutesToAdd
        val newHour = (totalMinutes / 60).toString().padStart(2, '0')
        val newMinute = (totalMinutes % 60).toString().padStart(2, '0')
        return Time(newHour, newMinute, original.nano, original.second)
    }

    /** Posts the new reservation to the remote repository. */
    fun postReservation() = viewModelScope.launch {
        // Requires a chosen time slot and a selected specialization; either missing throws inside
        // the coroutine.
        val selectedTime = _selectedTime.value!!
        val (date, time) = selectedTime
        _state.value = ReservationUIState.Loading

        // Format start time and calculate end time based on the total estimated duration
        val startTimeString = "${time!!.hour.padStart(2, '0')}:${time.minute.padStart(2, '0')}"
        // With no topics selected the duration is 0 and the end time equals the start.
        val totalDuration = _selectedTopics.value.sumOf { it.defaultTime }
        val endTimeObj = addMinutesToTime(time, totalDuration)
        // addMinutesToTime already pads both parts to two digits, so this yields for example
        // "11:15".
        val endTimeString = "${endTimeObj.hour}:${endTimeObj.minute.padStart(2, '0')}"

        val request = StudyReservationRequestDto(
            note = "",
            studyFieldId = specialization.value!!.id,
            studyProblemsItemsIds = selectedTopics.value.map { it.id },
            timeFrom = startTimeString,
            timeTo = endTimeString,
            wantedDay = _selectedDate.value.toString()
        )

        when (studyRepository.createReservation(accessToken, request)) {
            is CommunicationResult.Error -> _state.value = ReservationUIState.SavingFailed
            is CommunicationResult.Exception -> _state.value = ReservationUIState.SavingFailed
            is CommunicationResult.Success -> _state.value = ReservationUIState.SavingSuccess
        }
    }
}
