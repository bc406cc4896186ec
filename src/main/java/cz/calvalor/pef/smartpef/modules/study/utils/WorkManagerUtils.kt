/*
 * Builds the one-time request that runs StudyWorker once a network connection is available,
 * delayed until the next 06:00 local time. The request is tagged so the work can be looked up.
 * STUDY_UNIQUE_WORK is a public work name for callers.
 */
package cz.calvalor.pef.smartpef.modules.study.utils

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import cz.calvalor.pef.smartpef.modules.study.StudyWorker

import java.util.Calendar
import java.util.concurrent.TimeUnit

object WorkManagerUtils {
    private const val WORK_OUTPUT_TAG = "Study_Work"
    const val STUDY_UNIQUE_WORK = "Study_unique_work"

    /**
     * A custom getter, so every access computes a fresh delay and builds a new request.
     */
    val studyWorkOneTimeRequest: OneTimeWorkRequest get() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // delay the work until the next 6:00
        val currentDate: Calendar = Calendar.getInstance()
        val dueDate: Calendar = Calendar.getInstance()
        dueDate.set(Calendar.HOUR_OF_DAY, 6)
        dueDate.set(Calendar.MINUTE, 0)
        dueDate.set(Calendar.SECOND, 0)
        // Example: at 07:30, today's 06:00 is already past, so one day is added and the delay is
        // 22.5 hours. At 05:00 the delay is 1 hour.
        if (dueDate.before(currentDate)) {
            dueDate.add(Calendar.HOUR_OF_DAY, 24)
        }
        val timeDiff = dueDate.timeInMillis - currentDate.timeInMillis

        return OneTimeWorkRequest.Builder(StudyWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
            .addTag(WORK_OUTPUT_TAG)
            .build()
    }
}
