/*
 * Loads the saved audience, faculty and user uid into a state flow when created, then on request
 * fetches the faculty's schedule from the remote repository. A successful fetch stores the
 * schedule, writes the current semester's start day, last day and first-week parity to shared
 * preferences, and launches a login activity through the caller's launcher. That launch reads
 * state that load and the semester step fill in. A failed fetch sets the error flags, and the UI
 * hides the dialog again through changeErrorDialogVisibility.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.download

import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForObject
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.timetable.communication.models.TimetableFaculty
import cz.calvalor.pef.smartpef.modules.timetable.database.items.Schedule
import cz.calvalor.pef.smartpef.modules.timetable.extensions.getFacultyId
import cz.calvalor.pef.smartpef.timetable.compose.activity.TimetableUISLoginActivity
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.TimetableRemoteRepository
import cz.calvalor.pef.smartpef.timetable.compose.screens.download.TimetableDownloadUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TimetableDownloadViewModel @Inject constructor(
    private val app: Application,
    private val datastore: DataStoreRepository,
    private val remoteRepository: TimetableRemoteRepository,
) : AndroidViewModel(app) {

    /**
     * Single mutable source of UI state; callers only see the read-only view exposed below.
     */
    private val _state = MutableStateFlow(TimetableDownloadUiState())
    val state: StateFlow<TimetableDownloadUiState> = _state.asStateFlow()

    init {
        load()
    }

    // ===== LOAD STATE =====

    fun load() {
        // Clearing isError here means a repeated load drops an earlier error before the new values
        // arrive.
        _state.update { it.copy(isLoading = true, isError = false) }

        viewModelScope.launch {

            // The audience is stored as JSON, so it is decoded back into a plain String before
            // being compared to "student" later.
            val audience = Gson().fromJson(
                datastore.getTimetableChosenAudience(
                    DataStoreRepository.PreferencesKeys.TIMETABLE_AUDIENCE.name
                ),
                String::class.java
            )

            val faculty = Gson().fromJson(
                datastore.getTimetableChosenFaculty(
                    DataStoreRepository.PreferencesKeys.TIMETABLE_FACULTY.name
                ),
                TimetableFaculty::class.java
            )

            val uid = datastore.getUserUid(
                DataStoreRepository.PreferencesKeys.USER_UID.name
            )

            // facultyId comes from the faculty's Czech name, so a missing faculty or name leaves
            // it null and disables downloadSchedule.
            _state.update {
                it.copy(
                    isLoading = false,
                    audience = audience,
                    faculty = faculty,
                    uid = uid,
                    facultyId = faculty?.nameCz?.let { name -> name.getFacultyId() }
                )
            }
        }
    }

    // ===== DOWNLOAD SCHEDULE =====

    fun downloadSchedule(openWebView: ActivityResultLauncher<Intent>) {
        // Without a faculty id no request is made and the state is left untouched.
        val facultyId = _state.value.facultyId ?: return

        remoteRepository.initializeScheduleFromServer(
            facultyId,
            object : FirebaseCallbackForObject<Schedule> {

                override fun onSingleSuccess(result: Schedule) {

                    _state.update { it.copy(schedule = result) }

                    // Must run before the intent is built, because it updates isWeekOdd, which is
                    // read into the intent just below.
                    saveFirstAndLastSemesterDay(result)

                    // The second flag is true only when the decoded audience equals "student"
                    // exactly.
                    val intent = TimetableUISLoginActivity.getIntent(
                        app.applicationContext,
                        state.value.uid!!,
                        state.value.audience == "student",
                        state.value.isWeekOdd
                    )

                    openWebView.contract.createIntent(
                        app.applicationContext,
                        intent
                    )
                    openWebView.launch(intent)
                }

                override fun onError(e: Exception) {
                    // Both flags are set together, so the dialog opens on failure; hiding it later
                    // leaves isError set.
                    _state.update { it.copy(isError = true, isErrorDialogShown = true) }
                }
            }
        )
    }

    // ===== ERROR DIALOG =====

    fun changeErrorDialogVisibility(isDialogVisible: Boolean) {
        _state.update { it.copy(isErrorDialogShown = isDialogVisible) }
    }

    // ===== SAVE SEMESTER DATA =====

    private fun saveFirstAndLastSemesterDay(schedule: Schedule?) {
        val currentDate = Calendar.getInstance().apply { time = Date() }
        // Calendar.MONTH is zero-based, so adding one gives 1..12; for example March yields 2 + 1
        // = 3, which falls in 2..7 and picks the summer term.
        val currentMonth = currentDate.get(Calendar.MONTH) + 1

        // A null schedule writes nothing to preferences and leaves isWeekOdd unchanged.
        schedule ?: return

        // February to July belongs to the summer semester, the rest to the winter one
        val term = if (currentMonth in 2..7) {
            schedule.summer!!
        } else {
            schedule.winter!!
        }

        // The term's starts and ends values are Unix times, converted to dates before they are
        // saved.
        SharedPreferencesManager.setSemesterStartDay(
            app.applicationContext,
            DateAndTimeUtils.getDateFromUnixTime(term.starts)
        )

        SharedPreferencesManager.setSemesterLastDay(
            app.applicationContext,
            DateAndTimeUtils.getDateFromUnixTime(term.ends)
        )

        SharedPreferencesManager.setSemesterStartOdd(
            app.applicationContext,
            term.isFirstWeekIsOdd
        )

        // Keeping the parity in state lets the login intent built in downloadSchedule receive it.
        _state.update {
            it.copy(isWeekOdd = term.isFirstWeekIsOdd)
        }
    }
}
