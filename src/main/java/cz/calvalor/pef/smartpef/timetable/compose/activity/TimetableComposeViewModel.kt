/*
 * Picks the first timetable screen and, when local subjects exist, refreshes the current
 * semester's boundaries from the server. getStartingDestination reads the local subject count and
 * the chosen faculty from the data store. It then starts a server request whose callback saves the
 * semester start, end and week parity in shared preferences. goToChosenIntroStartDestination
 * checks the stored user id, faculty and audience to choose the next intro screen. Both public
 * methods use runBlocking, so the calling thread waits for the data store and repository reads.
 */
package cz.calvalor.pef.smartpef.timetable.compose.activity

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.google.gson.Gson

import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForObject
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.timetable.communication.models.TimetableFaculty
import cz.calvalor.pef.smartpef.modules.timetable.database.items.Schedule
import cz.calvalor.pef.smartpef.modules.timetable.database.items.Term
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.extensions.getFacultyId
import cz.calvalor.pef.smartpef.timetable.compose.navigation.TimetableDestinations
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.TimetableRemoteRepository

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.runBlocking
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TimetableComposeViewModel @Inject constructor(
    val app: Application,
    private val datastore: DataStoreRepository,
    private val localRepository: TimetableLocalRepositoryImpl,
    private val remoteRepository: TimetableRemoteRepository
) : AndroidViewModel(app) {

    fun getStartingDestination(): String = runBlocking {
        // The date value goes through getTimeAsUnixTime and becomes the lower bound for the
        // subject query.
        val today = DateAndTimeUtils.convertStringIntoDateObject(DateAndTimeUtils.todayDate()).time
        val tomorrowDate = DateAndTimeUtils.getTimeAsUnixTime(today).toString()

        // show the timetable list only when there are subjects from today on
        val subjects = localRepository.getSubjectsFromDate(tomorrowDate)
        // With no matching subjects the intro route is returned and no server request is made.
        if (subjects > 0) {
            val chosenFaculty =
                datastore.getTimetableChosenFaculty(DataStoreRepository.PreferencesKeys.TIMETABLE_FACULTY.name)

            // The faculty is stored as JSON. A null string makes Gson return null, so the faculty
            // id lookup is skipped.
            val faculty = Gson().fromJson(chosenFaculty, TimetableFaculty::class.java)
            // The request runs asynchronously, and the route is returned without waiting for its
            // callback.
            updateScheduleDate(faculty?.nameCz?.getFacultyId())
            return@runBlocking TimetableDestinations.TimetableList.route
        }
        return@runBlocking TimetableDestinations.TimetableIntro.route
    }

    private fun updateScheduleDate(facultyId: Int?) {
        // A null faculty id sends no request.
        facultyId?.let {
            remoteRepository.initializeScheduleFromServer(
                facultyId,
                object : FirebaseCallbackForObject<cz.calvalor.pef.smartpef.modules.timetable.database.items.Schedule> {
                    override fun onSingleSuccess(result: cz.calvalor.pef.smartpef.modules.timetable.database.items.Schedule) {
                        saveFirstAndLastSemesterDay(result)
                    }

                    // Errors are ignored, so previously saved semester values stay as they were.
                    override fun onError(e: Exception) {
                       return
                    }
                })

        }
    }


    private fun saveFirstAndLastSemesterDay(schedule: Schedule?) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar months are zero-based, so adding one gives 1 to 12. April gives 4, which falls
        // in 2..7 and selects the summer term. January (1) or September (9) select the winter
        // term.
        val month = calendar.get(Calendar.MONTH) + 1


        schedule?.let {
            val chosenSemester: Term?
            if (month in 2..7) {
                // summer semester
                chosenSemester = it.summer
            } else {
                // winter term
                chosenSemester = it.winter
            }

            // The term's start and end are unix times, and they are saved as dates. Whether the
            // first week is odd is saved with them.
            SharedPreferencesManager.setSemesterStartDay(
                app.applicationContext,
                DateAndTimeUtils.getDateFromUnixTime(chosenSemester!!.starts)
            )
            SharedPreferencesManager.setSemesterLastDay(
                app.applicationContext,
                DateAndTimeUtils.getDateFromUnixTime(chosenSemester.ends)
            )
            SharedPreferencesManager.setSemesterStartOdd(
                app.applicationContext,
                chosenSemester.isFirstWeekIsOdd
            )
        }
    }

    /**
     * Checks run in the order user id, faculty, audience. The first blank or missing value sends
     * the user to the first-choice screen. Only when all three are present does it navigate to the
     * download screen.
     */
    fun goToChosenIntroStartDestination(navigation: ITimetableNavigationRouter) {
        runBlocking {
            val uid = datastore.getUserUid(DataStoreRepository.PreferencesKeys.USER_UID.name)
            if (uid.isNullOrBlank()) { // go to start
                navigation.navigateToTimetableFirstChoice()
                return@runBlocking
            }
            val chosenFaculty =
                datastore.getTimetableChosenFaculty(DataStoreRepository.PreferencesKeys.TIMETABLE_FACULTY.name)
            if (chosenFaculty.isNullOrBlank()) {
                navigation.navigateToTimetableFirstChoice()
                return@runBlocking
            }
            val chosenAudience =
                datastore.getTimetableChosenAudience(DataStoreRepository.PreferencesKeys.TIMETABLE_AUDIENCE.name)
            if (chosenAudience.isNullOrBlank()) { // faculty is chosen but target audience is not
                navigation.navigateToTimetableFirstChoice()
                return@runBlocking
            }

            navigation.navigateToTimetableDownload()
        }
    }


}
