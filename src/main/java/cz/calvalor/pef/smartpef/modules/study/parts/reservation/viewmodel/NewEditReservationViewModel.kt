/*
 * Keeps the state of a reservation being built on a form and sends it to the server. The setters
 * change one shared ReservationRequest in place and post it again so that observers redraw.
 * createReservation first swaps the stored refresh token for an access token. It then posts the
 * reservation, schedules a reminder alarm ahead of the booked slot and sets dataSend. A failure in
 * either call is passed to the inherited error or exception live data, and no reminder is set.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.alarm.AlarmItem
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.activity.ReservationDetailActivity
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.constants.StudyModuleConstants
import cz.calvalor.pef.smartpef.modules.study.parts.problems.database.StudyProblemItemLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.communication.StudyReservationsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.local.StudyProgrammeLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationPostResponse
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewEditReservationViewModel(private val app: Application) : BaseCommunicationViewModel(app) {

    /**
     * Set only after the server accepts a reservation, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reservationID: String

    /**
     * Read once when the view model is built, so a token saved to preferences later is not seen by
     * this instance.
     */
    private val refreshToken: String = SharedPreferencesManager.getRefreshToken(app)
    private val authRepository = StudyAuthRemoteRepositoryImpl()
    private val remoteRepository = StudyReservationsRemoteRepositoryImpl()

    private val studyProblemItemLocalRepositoryImpl = StudyProblemItemLocalRepositoryImpl(app)
    private val studyProgrammeLocalRepositoryImpl = StudyProgrammeLocalRepositoryImpl(app)

    /**
     * Becomes true only after a successful post, once the reminder has been handled and
     * reservationID has been filled in.
     */
    val dataSend = MutableLiveData<Boolean>()
    val reservation = MutableLiveData<ReservationRequest>()
    val faculty = MutableLiveData<Int>()

    /**
     * Holds the last scheduled alarm and stays null when the reminder time had already passed.
     */
    private var alarmItem: AlarmItem? = null
    private var scheduler = AndroidAlarmScheduler(app)


    /**
     * Gives the setters a value to work on, since they dereference reservation.value with !! and
     * assume it is already set.
     */
    init {
        launch {
            reservation.value = createEmptyReservation()
        }
    }

    private fun createEmptyReservation(): ReservationRequest {
        return ReservationRequest(
            1L,
            mutableListOf(),
            null,
            null,
            null,
            null,
            null,
            null,
            StudyModuleConstants.USER_UUID,
            null
        )
    }

    /**
     * A missing reservation counts as invalid instead of throwing, and otherwise the request's own
     * isValid check decides.
     */
    fun isReservationValid(): Boolean {
        return reservation.value != null && reservation.value!!.isValid()
    }

    /**
     * When a field was already chosen, the problems and the date and time are cleared first, so
     * that choices made for the old field do not carry over. The first choice skips this step.
     */
    fun setStudyField(studyFieldId: Int) {
        launch {
            if (reservation.value!!.studyFieldId != null) {
                reservation.value!!.studyProblems.clear()
                reservation.value!!.studyProblemsItemsIds!!.clear()
                reservation.value!!.wantedDay = null
                reservation.value!!.timeFrom = null
                reservation.value!!.timeTo = null
            }
            reservation.value!!.studyFieldId = studyFieldId
            reservation.value!!.studyProgramme = studyProgrammeLocalRepositoryImpl.get(studyFieldId.toLong())

            // Posts the same object that was changed in place, which is what makes observers
            // notice the change.
            reservation.postValue(reservation.value)
        }
    }

    /**
     * Posting happens asynchronously, so faculty.value may still hold the old value right after
     * this call.
     */
    fun setFaculty(value: Int) {
        // The first call only stores the faculty. Later calls store the new faculty and replace
        // the reservation with a fresh empty one, dropping all selections.
        if (faculty.value == null) {
            faculty.postValue(value)
        } else {
            faculty.postValue(value)
            reservation.postValue(createEmptyReservation())
        }
    }

    /**
     * All three slot values are set together and then posted once.
     */
    fun setDateAndTime(timeFrom: String, timeTo: String, wantedDay: String) {
        launch {
            reservation.value!!.timeFrom = timeFrom
            reservation.value!!.timeTo = timeTo
            reservation.value!!.wantedDay = wantedDay

            reservation.postValue(reservation.value)
        }
    }

    /**
     * Removes the id by value but the problem object by position, so both lists must be in the
     * same order. If the list held one id before the removal, for example [4], deleting it also
     * clears the day and times, leaving an empty selection.
     */
    fun deleteProblem(id: Int, position: Int) {
        reservation.value?.let {
            if (it.studyProblemsItemsIds!!.size == 1) {
                it.wantedDay = null
                it.timeFrom = null
                it.timeTo = null
            }
            it.studyProblemsItemsIds?.remove(id)
            it.studyProblems.removeAt(position)
        }

        reservation.postValue(reservation.value)
    }

    /**
     * The id must exist in the local problem store, because the !! throws when the lookup returns
     * null.
     */
    fun addStudyProblemsItemsId(studyProblemsItemsId: Int) {

        launch {
            reservation.value!!.studyProblemsItemsIds?.add(studyProblemsItemsId)
            reservation.value!!.studyProblems.add(
                studyProblemItemLocalRepositoryImpl.get(
                    studyProblemsItemsId.toLong()
                )!!
            )

            reservation.postValue(reservation.value)
        }
    }

    /**
     * The token call must finish first, since the reservation request uses an authorization header
     * built from its data. Both network calls run on Dispatchers.IO, one after the other.
     */
    fun createReservation() {
        launch {
            val accessToken = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(refreshToken = refreshToken)
                )
            }

            // Any other result kind is ignored, so nothing is posted and no request is sent.
            when (accessToken) {
                is CommunicationResult.Success -> {
                    //create reservation
                    val result = withContext(Dispatchers.IO) {
                        remoteRepository.createReservation(
                            UserIdentificationUtil.getAccessTokenAuthHeader(
                                accessToken.data
                            ),
                            reservation.value!!
                        )
                    }

                    when (result) {
                        is CommunicationResult.Success -> {
                            scheduleNotification(result.data)
                            // Filled in before dataSend is set, so an observer reacting to
                            // dataSend can already read the id.
                            reservationID = result.data.queueItemUUID
                            dataSend.value = true
                        }

                        is CommunicationResult.Error -> {
                            error.value = result.error
                        }

                        is CommunicationResult.Exception -> {
                            exception.value = result.exception
                        }
                    }
                }

                is CommunicationResult.Error -> {
                    error.value = accessToken.error
                }

                is CommunicationResult.Exception -> {
                    exception.value = accessToken.exception
                }

                else -> {}
            }
        }
    }


    /**
     * Takes the calendar date from wantedDay, sets the hour and minute from timeFrom and subtracts
     * 60 minutes. For example, if timeFrom gives 10 and 30, the alarm time is 9:30 on that day.
     */
    private fun scheduleNotification(reservation: ReservationPostResponse) {
        val dateFrom = StudyDateAndTimeUtils.getDateFromStringRequestDay(reservation.wantedDay!!)
        val notificationDate = Calendar.getInstance().apply {
            timeInMillis = dateFrom.time

            set(Calendar.HOUR_OF_DAY, DateAndTimeUtils.getHourFromTime(reservation.timeFrom))
            set(Calendar.MINUTE, DateAndTimeUtils.getMinutesFromTime(reservation.timeFrom))

            add(Calendar.MINUTE, -NUMBER_OF_MINUTES_BEFORE_APPOINTMENT_FOR_NOTIFICATION)
        }

        // A reminder time that is now or already past schedules nothing, and alarmItem keeps its
        // earlier value.
        if (notificationDate.timeInMillis - Calendar.getInstance().timeInMillis > 0) {
            val title = app.getString(R.string.study_reservation_notification_alert)
            val notificationBuilder = NotificationDefinition.Builder(title)
            notificationBuilder.text(
                app.getString(
                    R.string.study_reservation_notification_text,
                    reservation.timeFrom
                )
            )
            notificationBuilder.wantedDay(reservation.wantedDay)
            // The tag comes from the queue item UUID's hash, and the "id" extra carries the UUID
            // to ReservationDetailActivity.
            notificationBuilder.color(R.color.colorPrimary)
                .tag(reservation.queueItemUUID.hashCode().toString())
                .addIntentItem("id", reservation.queueItemUUID)
                .intentClass(ReservationDetailActivity::class.java.name)
                .build()

            alarmItem = AlarmItem(
                notificationDate.timeInMillis, notificationBuilder.build()
            )

            alarmItem?.let {
                scheduler.schedule(it)
            }
        }
    }

    companion object {
        /**
         * The lead time, in minutes, used when subtracting from the appointment start.
         */
        private const val NUMBER_OF_MINUTES_BEFORE_APPOINTMENT_FOR_NOTIFICATION = 60
    }
}
