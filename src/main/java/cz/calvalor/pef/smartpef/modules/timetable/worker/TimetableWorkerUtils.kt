/*
 * Builds a one-time WorkManager request for TimetableNotificationWorker, marked with a private
 * tag, whose initial delay lasts from now until the next local midnight.
 */
package cz.calvalor.pef.smartpef.modules.timetable.worker

import androidx.work.OneTimeWorkRequest

import java.util.Calendar
import java.util.concurrent.TimeUnit

object TimetableWorkerUtils {

    const val TIMETABLE_UNIQUE_WORK = "Timetable_notification_unique_work"
    private const val WORK_OUTPUT_TAG = "Timetable_Notification_Work"

    fun getTimetableWorkOneTimeRequest(): OneTimeWorkRequest {
        val currentDate = Calendar.getInstance()
        val dueDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Today's midnight has already passed except at exactly 00:00:00.000, so it moves one day
        // ahead; at 22:30 the delay becomes 5,400,000 ms.
        if (dueDate.before(currentDate)) {
            dueDate.add(Calendar.DAY_OF_MONTH, 1)
        }

        val timeDiff = dueDate.timeInMillis - currentDate.timeInMillis

        return OneTimeWorkRequest.Builder(TimetableNotificationWorker::class.java)
            .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
            .addTag(WORK_OUTPUT_TAG)
            .build()

    }
}
