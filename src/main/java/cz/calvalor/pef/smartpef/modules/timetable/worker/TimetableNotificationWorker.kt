/*
 * Background job that, if timetable notifications are enabled in shared preferences, schedules
 * today's subject reminders. It reads today's subjects from Room and cancels each subject's stored
 * alarm. It then schedules a new alarm 15 minutes before the start and writes the new notification
 * id back to the subject row. Whether it succeeds or throws, it finally re-enqueues itself as
 * unique one-time work, so the chain of runs continues.
 */
package cz.calvalor.pef.smartpef.modules.timetable.worker

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.alarm.AlarmItem
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableComposeActivity
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.SubjectDao
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimetableNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The scheduler both cancels old alarms and registers new ones.
     */
    private val scheduler = AndroidAlarmScheduler(applicationContext)
    private val subjectDao: SubjectDao = AppDatabase.getInstance(applicationContext).subjectDao()

    companion object {
        private const val TAG = "TimetableNotifWorker"
        private const val MINUTES_BEFORE_SUBJECT = 15
    }

    /**
     * Runs on the IO dispatcher because it makes Room queries and updates. Both branches
     * re-enqueue the work, so a thrown exception still keeps the next run.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // When notifications are disabled, already stored alarms are left as they are. The
            // worker only skips scheduling new ones.
            if (SharedPreferencesManager.notifyTopic(applicationContext, "settings_main_timetable_notifications")) {
                scheduleTodayNotifications()
            } else {
                Log.d(TAG, "Timetable notifications are disabled by user, skipping scheduling.")
            }

            rescheduleForNextMidnight()
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Error scheduling timetable notifications", e)
            rescheduleForNextMidnight()
            Result.failure()
        }
    }

    private suspend fun scheduleTodayNotifications() {
        // The range is in Unix seconds, matching what the DAO query receives.
        val (startTime, endTime) = getTodayDateRange()
        val subjects = subjectDao.getSubjectsForDateRange(startTime, endTime)

        Log.d(TAG, "Found ${subjects.size} subjects for today.")

        for (subject in subjects) {
            scheduleNotificationForSubject(subject)
        }
    }

    private suspend fun scheduleNotificationForSubject(subject: SubjectEntity) {
        // Cancelling first keeps repeated runs on the same day from leaving duplicate alarms. This
        // happens before the null checks below, so a subject without a date or start time loses
        // its old alarm and gets no new one.
        subject.notification?.let { scheduler.cancel(it) }

        val notificationTime = Calendar.getInstance()
        val dateAsLong = subject.getSubjectDateAsLong() ?: return
        // The subject date is stored in seconds, while Calendar uses milliseconds.
        notificationTime.timeInMillis = dateAsLong * 1000
        notificationTime.set(Calendar.HOUR_OF_DAY, DateAndTimeUtils.getHourFromTime(subject.startTime ?: return))
        notificationTime.set(Calendar.MINUTE, DateAndTimeUtils.getMinutesFromTime(subject.startTime ?: return))
        // For example, a start time of 9:30 on that date gives an alarm at 9:15.
        notificationTime.add(Calendar.MINUTE, -MINUTES_BEFORE_SUBJECT)

        // For example, on a run at 10:00, a 10:10 subject would alarm at 9:55, so it is skipped.
        if (notificationTime.timeInMillis <= System.currentTimeMillis()) {
            Log.d(TAG, "Skipping ${subject.subjectName} — notification time already passed.")
            return
        }

        val title = applicationContext.getString(R.string.timetable_notification_alert)
        // The room-less text is used whenever room is null.
        val notifText = if (subject.room == null) {
            applicationContext.getString(
                R.string.timetable_notification_body_without_room,
                subject.subjectName?.trim() ?: "",
                subject.startTime?.trim() ?: ""
            )
        } else {
            applicationContext.getString(
                R.string.timetable_notification_body,
                subject.subjectName?.trim() ?: "",
                subject.startTime?.trim() ?: "",
                subject.room?.trim() ?: ""
            )
        }

        val builder = NotificationDefinition.Builder(title)
            .text(notifText)

        // Colour, tag, the subject_id extra and the target activity are set only when the subject
        // has an id.
        subject.id?.let { subjectId ->
            builder.color(R.color.colorPrimary)
                .tag(subjectId.toString())
                .addIntentItem("subject_id", subjectId)
                .intentClass(TimetableComposeActivity::class.java.name)
        }

        val alarmItem = AlarmItem(notificationTime.timeInMillis, builder.build())
        scheduler.schedule(alarmItem)
        // For subjects with an id, the tag is that id as a string. The stored notification value
        // is therefore the subject id, which the next run uses to cancel this alarm.
        val newNotificationId = alarmItem.notificationDefinition.tag.toInt()
        subject.notification = newNotificationId
        subjectDao.update(subject)

        Log.d(TAG, "Scheduled notification for ${subject.subjectName} at ${subject.startTime} (alarm 15 min before).")
    }

    private fun rescheduleForNextMidnight() {
        // REPLACE swaps out any pending work under this unique name, so at most one queued run
        // exists. The delay comes from TimetableWorkerUtils' request.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "Timetable_notification_unique_work",
            ExistingWorkPolicy.REPLACE,
            TimetableWorkerUtils.getTimetableWorkOneTimeRequest()
        )
        Log.d(TAG, "Re-enqueued for next midnight.")
    }

    // Start and end of today as Unix seconds.
    private fun getTodayDateRange(): Pair<Long, Long> {
        val startCal = Calendar.getInstance()
        startCal.set(Calendar.HOUR_OF_DAY, 0)
        startCal.set(Calendar.MINUTE, 0)
        startCal.set(Calendar.SECOND, 0)
        startCal.set(Calendar.MILLISECOND, 0)

        // Cloning keeps the midnight fields. Adding one calendar day makes the end the next day's
        // 00:00.
        val endCal = startCal.clone() as Calendar
        endCal.add(Calendar.DAY_OF_MONTH, 1)

        return Pair(startCal.timeInMillis / 1000, endCal.timeInMillis / 1000)
    }

}
