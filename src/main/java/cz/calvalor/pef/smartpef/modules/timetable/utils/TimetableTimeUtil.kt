/*
 * Helpers for timetable display and day checks. One scales a progress width by how much of an
 * "HH:mm" time window has passed, padding short times first. The others check whether a Unix
 * timestamp falls on today or tomorrow, using DateAndTimeUtils for the date conversions.
 */
package cz.calvalor.pef.smartpef.modules.timetable.utils

import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils

import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs

class TimetableTimeUtil {

    companion object {

        /**
         * Gives the already-elapsed part of a width, in whole minutes. For example, with
         * 10:00–11:30, current time 10:45 and width 300, it is 45/90 × 300 = 150. After the end
         * time the ratio is capped at 1.0, so it returns the full width.
         */
        fun calculateElapsedWidth(startTimeStr: String, endTimeStr: String, totalWidthDP: Int): Int {
            val format = DateTimeFormatter.ofPattern("HH:mm")
            val startTime = LocalTime.parse(ensureDateFormat(startTimeStr), format)
            val endTime = LocalTime.parse(ensureDateFormat(endTimeStr), format)
            val currentTime = LocalTime.now()

            // Before the event starts, nothing has elapsed.
            if (currentTime.isBefore(startTime)) {
                return 0
            }

            val eventDuration = Duration.between(startTime, endTime).toMinutes().toDouble()
            val elapsedTime = Duration.between(startTime, currentTime).toMinutes().toDouble()
            val elapsedProportionalWidth = (elapsedTime / eventDuration).coerceAtMost(1.0) * totalWidthDP
            return abs(elapsedProportionalWidth.toInt())
        }

        // Pads single-digit hours (e.g. "8:30") so the time matches "HH:mm".
        fun ensureDateFormat(date: String): String {
            // Only five characters counts as already padded. For example, "8:30" becomes "08:30".
            return if (date.length != 5) {
                "0$date"
            } else {
                date
            }
        }

        /**
         * Today's date string is turned into a Unix time. Both it and the given timestamp then go
         * through getDateFromUnix, so the two values are compared in the same formatted form.
         */
        fun isTimeStampToday(timeStamp: Long): Boolean {
            val todayDate = DateAndTimeUtils.convertStringIntoDateObject(
                DateAndTimeUtils.todayDate()
            )
            val todayDateAsUnix = DateAndTimeUtils.getTimeAsUnixTime(todayDate.time)
            val todayDateFormatted = DateAndTimeUtils.getDateFromUnix(todayDateAsUnix)
            val dateToCompareFormatted = DateAndTimeUtils.getDateFromUnix(timeStamp)

            return todayDateFormatted == dateToCompareFormatted

        }


        /**
         * Compares the timestamp's date, from getDateFromUnixTime, with DateAndTimeUtils' current
         * date.
         */
        fun isTimestampToday(timeStamp: Long): Boolean {
            val timeStampAsLong = DateAndTimeUtils.getDateFromUnixTime(timeStamp)
            val todayDate = DateAndTimeUtils.getOnlyCurrentDate()

            return timeStampAsLong == todayDate
        }

        fun isTimestampTomorrow(timeStamp: Long): Boolean {
            val timeStampAsLong = DateAndTimeUtils.getDateFromUnixTime(timeStamp)
            val tomorrowDate = DateAndTimeUtils.getTomorrowDate()

            return timeStampAsLong == tomorrowDate
        }
    }
}
