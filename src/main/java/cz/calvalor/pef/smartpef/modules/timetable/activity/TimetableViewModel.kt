/*
 * Connects the timetable screen to a remote service that parses schedules and supplies holidays,
 * to a local Room repository, and to alarm and WorkManager scheduling. Parsed subjects arrive as a
 * flow in addCompleteSubjectsByParser. It clears the local notes, teachers and subjects, then
 * inserts each subject to get its generated id. It then schedules that subject's reminder and
 * stores its notes and teachers under the new id. Once the flow is fully collected, it enqueues
 * one unique background work request. The place state flow starts as Loading, and nothing in this
 * class updates it.
 */
package cz.calvalor.pef.smartpef.modules.timetable.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.alarm.AlarmItem
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State
import cz.calvalor.pef.smartpef.modules.timetable.communication.TimetableAPI
import cz.calvalor.pef.smartpef.modules.timetable.communication.TimetableRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.database.model.HolidayJson
import cz.calvalor.pef.smartpef.modules.timetable.database.model.TimetableJson
import cz.calvalor.pef.smartpef.modules.timetable.database.model.remote.PlaceMobileResponse
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.worker.TimetableWorkerUtils
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TimetableViewModel(
    val app: Application
) : AndroidViewModel(app) {

    val localRepository: TimetableLocalRepositoryImpl = TimetableLocalRepositoryImpl.getInstance(app)

    private val newTimetableRemoteRepository: TimetableRepositoryImpl =
        TimetableRepositoryImpl(RetrofitConnection.retrofit.create(TimetableAPI::class.java))

    private var scheduler: AndroidAlarmScheduler = AndroidAlarmScheduler(app)
    /**
     * Holds the last AlarmItem built by scheduleNotification and is overwritten on every call that
     * schedules an alarm.
     */
    private var alarmItem: AlarmItem? = null

    private val _place =
        MutableStateFlow<State<PlaceMobileResponse>>(State.Loading)
    val place: StateFlow<State<PlaceMobileResponse>> = _place

    /**
     * Any result other than Success is turned into null, so callers cannot tell which kind of
     * failure happened.
     */
    suspend fun parseTimetableOnBE(timetableJson: TimetableJson): TimetableJson? {
        return when (val result = newTimetableRemoteRepository.parseSchedule(
            timetableJson
        )) {
            is CommunicationResult.Success -> result.data
            else -> null
        }
    }

    /**
     * A failed request returns an empty list, which looks the same as a response with no holidays.
     */
    suspend fun getPublicHolidays(): List<HolidayJson> {
        return when (val result = newTimetableRemoteRepository.fetchHolidays()) {
            is CommunicationResult.Success -> result.data
            else -> emptyList()
        }
    }

    fun getAllNotifications(): LiveData<List<Int>> {
        return localRepository.getAllNotifications()
    }

    fun addCompleteSubjectsByParser(flow: Flow<CompleteSubject>): Job {
        // Runs in a new IO scope rather than one tied to the view model, so the import keeps going
        // after the screen is gone; the returned Job lets the caller join or cancel it.
        return CoroutineScope(Dispatchers.IO).launch {
            //PŘEMAZE VŠE
            localRepository.removeAllNotes()
            // Notes and teachers are cleared before subjects, since they point to subjects through
            // subjectId.
            localRepository.removeAllTeachers()
            localRepository.removeAllSubjects()

            flow
                .map { subject ->
                    val subjectID = localRepository.insertSubject(subject.subject)
                    // insertSubject returns the generated row id, and the copy carries it so that
                    // updateSubject, addNotes and addTeachers all target the stored row.
                    val subjectUpdated = subject.subject.copy(id = subjectID)
                    val completeSubject = subject.copy(subject = subjectUpdated)
                    // The incoming teacher and note lists are set on the copy so the collect step
                    // stores them.
                    completeSubject.teachers = subject.teachers
                    completeSubject.notes = subject.notes

                    completeSubject
                }
                .collect { completeSubject ->
                    //AlarmManager notifications
                    scheduleNotification(completeSubject.subject)
                    // Runs after scheduleNotification, which may already have written the
                    // subject's notification id back to the database.
                    addNotes(completeSubject)
                    addTeachers(completeSubject)
                }

            // Reached only after the whole flow is collected; with KEEP, if work under this name
            // already exists, this new request is dropped.
            enqueueTimetableNotificationWorker()
        }
    }

    private suspend fun updateSubject(subject: SubjectEntity) {
        localRepository.updateSubject(subject)
    }


    suspend fun addNotes(completeSubject: CompleteSubject) {
        // Subjects without an id are skipped, and so are ids with no stored subject.
        completeSubject.subject.id?.let { subjectID ->
            if (localRepository.getCompleteSubjectByIDNoLiveData(subjectID) == null) return

            // Replaces rather than appends: the subject's old notes are deleted first.
            localRepository.removeAllNotesBySubjectID(subjectID)
            completeSubject.notes
                .asFlow()
                .map {
                    it.copy(subjectId = subjectID)
                }
                .collect {
                    // Clearing the id makes the database assign a new key instead of reusing the
                    // incoming one.
                    it.id = null
                    localRepository.insertNote(obj = it)
                }
        }
    }

    suspend fun addTeachers(completeSubject: CompleteSubject) {
        // Unlike addNotes, this does not check that the subject row exists before inserting.
        completeSubject.subject.id?.let { subjectID ->
            localRepository.removeAllTeachersBySubjectID(subjectID)
            completeSubject.teachers
                .asFlow()
                .map {
                    it.copy(subjectId = subjectID)
                }
                .collect {
                    it.id = null
                    localRepository.insertTeacher(obj = it)
                }
        }
    }

    suspend fun scheduleNotification(subject: SubjectEntity) {
        val c = Calendar.getInstance()
        subject.notification?.let {
            // Cancels the alarm recorded on the subject before a new one is scheduled.
            scheduler.cancel(it)
        }
        // The stored date is multiplied by 1000, so it is read as seconds; the !! throws if the
        // subject has no date.
        c.timeInMillis = subject.getSubjectDateAsLong()!! * 1000

        // A missing start time falls back to 08:00.
        c.set(Calendar.HOUR_OF_DAY, DateAndTimeUtils.getHourFromTime(subject.startTime ?: "08:00"))
        c.set(
            Calendar.MINUTE,
            DateAndTimeUtils.getMinutesFromTime(subject.startTime ?: "08:00")
        )

        // For a start time of 10:30, the reminder is set for 10:15 that day, and it is scheduled
        // only if that moment is still ahead of now.
        c.add(Calendar.MINUTE, -15) //minutes before

        //only if the notification time is still in the future
        if ((c.timeInMillis - Calendar.getInstance().timeInMillis) > 0) {
            val builder =
                NotificationDefinition.Builder(app.getString(R.string.timetable_notification_alert))

            // The tag first holds the previous notification value as text.
            builder
                .tag("${subject.notification}")

            //body
            if (subject.room != null) {
                builder
                    .text(
                        app.getString(
                            R.string.timetable_notification_body,
                            subject.subjectName?.trim() ?: "",
                            subject.startTime?.trim() ?: "",
                            subject.room?.trim() ?: ""
                        )
                    )
            } else
                builder
                    .text(
                        app.getString(
                            R.string.timetable_notification_body_without_room,
                            subject.subjectName?.trim() ?: "",
                            subject.startTime?.trim() ?: ""
                        )
                    )

            // With an id, the tag becomes the subject id, so the stored notification number equals
            // the subject id.
            if (subject.id != null) {
                builder
                    .color(R.color.colorPrimary)
                    .tag(subject.id.toString())
                    .addIntentItem(
                        "subject_id",
                        subject.id
                    )
                    .intentClass(
                        TimetableComposeActivity::class.java.name
                    )
                    .build()
            }

            alarmItem = AlarmItem(c.timeInMillis, builder.build())
            alarmItem?.let { scheduler.schedule(it) }

            // Parsing the tag back to an Int and saving it on the subject is what lets the next
            // call cancel this alarm.
            subject.notification = alarmItem!!.notificationDefinition.tag.toInt()

            updateSubject(subject)
        }
    }

    private fun enqueueTimetableNotificationWorker(
    ) {
        // The fixed unique name keeps at most one such job queued at a time.
        WorkManager.getInstance(app).enqueueUniqueWork(
            "Timetable_notification_unique_work",
            ExistingWorkPolicy.KEEP,
            TimetableWorkerUtils.getTimetableWorkOneTimeRequest()
        )
    }
}
