/*
 * Formats and parses the dates and times used by reservations. Date and time strings from data
 * come as "yyyy-MM-dd" plus "HH:mm", and convertStringIntoDateObject joins them into a Date that
 * the card and cancellation helpers format for display. Display formats follow the device
 * language, with Czech patterns for "cs" and "sk" and English ones otherwise. The request-day
 * helpers always use "yyyy-MM-dd", and the time-of-day helpers split "H:mm" strings and compute on
 * today's calendar. Nothing is shared between calls: each call builds its own Calendar and
 * SimpleDateFormat.
 */
package cz.calvalor.pef.smartpef.modules.study.utils

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.modules.study.constants.TimeConstants
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.LocalTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StudyDateAndTimeUtils {
    companion object{
        const val CARD_DATE_CZ = "d. M."
        const val CARD_DATE_EN = "MM-dd"
        const val CARD_TIME = "H:mm"
        const val DATE_CS = "dd. MM. yyyy HH:mm"
        const val DATE_EN = "yyyy-MM-dd HH:mm"
        const val DATE_CS_DETAIL = "dd. MM. yyyy"
        const val DATE_EN_DETAIL = "yyyy-MM-dd"

        /**
         * Returns the latest moment the reservation can still be cancelled, which is its start
         * minus CANCELATION_TIME_LIMIT_MINUTES, formatted by getDateAndTime. It gives null when
         * the start has passed or is fewer whole minutes away than the limit. For example, were
         * the limit 60, a start 90 minutes ahead would give a deadline 30 minutes from now, and a
         * start 45 minutes ahead would give null.
         */
        fun getReservationCancelationDate(dateString: String, timeFrom: String): String? {

            val date = convertStringIntoDateObject(dateString, timeFrom)
            val reservedCalendar = Calendar.getInstance()
            val actualCalendar = Calendar.getInstance()
            reservedCalendar.time = date
            val reservedTimeInMillis = reservedCalendar.timeInMillis
            val actualTimeInMillis = actualCalendar.timeInMillis

            if (reservedCalendar < actualCalendar) {
                return null
            }

            // Integer division truncates to whole minutes, so 59 minutes and 59 seconds counts as
            // 59.
            if ((reservedTimeInMillis - actualTimeInMillis) / (60 * 1000) >= TimeConstants.CANCELATION_TIME_LIMIT_MINUTES){ //if the reservation is at least the cancellation limit away
                reservedCalendar.add(Calendar.MINUTE, -TimeConstants.CANCELATION_TIME_LIMIT_MINUTES) //time limit for cancelling
                return getDateAndTime(reservedCalendar.timeInMillis)
            }

            return null
        }

        /**
         * Builds the short card label from the study_main_reservation_card_date_time resource with
         * a date part and a time part. The date part is the lowercased "today" string when the
         * reservation falls on the current calendar day. For example, a 9:05 start on the fifth of
         * March shows the date as "5. 3." in Czech or Slovak and as "03-05" otherwise, with the
         * time "9:05".
         */
        fun getCardReservationDate(textDate: String, time: String): String{
            val date = convertStringIntoDateObject(textDate, time)

            val stringBuffer = StringBuffer()
            val today = isSameDay(date, Date())

            val dateFormat =
                if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk"){
                    SimpleDateFormat(CARD_DATE_CZ, Locale.getDefault())
                } else {
                    SimpleDateFormat(CARD_DATE_EN, Locale.getDefault())
                }

            val timeFormat = SimpleDateFormat(CARD_TIME, Locale.getDefault())

            val shortDate = dateFormat.format(date.time)
            val shortTime = timeFormat.format(date.time)

            if (today){
                stringBuffer.append(
                    SmartPEFApplication.appContext!!.getString(
                        R.string.study_main_reservation_card_date_time,
                        SmartPEFApplication.appContext!!.getString(R.string.common_today).lowercase(
                            Locale.ROOT
                        ),
                        shortTime
                    )
                )
            }
            else {
                stringBuffer.append(
                    SmartPEFApplication.appContext!!.getString(
                        R.string.study_main_reservation_card_date_time,
                        shortDate,
                        shortTime
                    )
                )
            }

            return stringBuffer.toString()
        }

        /**
         * Always parses with the English pattern whatever the device language, so inputs must be
         * "yyyy-MM-dd" and "HH:mm" joined by a space. On a ParseException the stack trace is
         * printed and the current time is returned instead.
         */
        private fun convertStringIntoDateObject(textDate: String, time: String): Date{
            val dateFormatter = SimpleDateFormat(DATE_EN, Locale.getDefault())
            var date = Date()

            try {
                date = dateFormatter.parse("$textDate $time")
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return date
        }

        /**
         * Formats epoch milliseconds as a full date and time, for example with "dd. MM. yyyy
         * HH:mm" for Czech or Slovak.
         */
        fun getDateAndTime(time: Long): String{
            val cal = Calendar.getInstance()
            cal.timeInMillis = time

            val format = if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk"){
                SimpleDateFormat(DATE_CS, Locale.getDefault())
            } else {
                SimpleDateFormat(DATE_EN, Locale.getDefault())
            }

            return format.format(cal.time)
        }

        /**
         * Reverses getDateAndTime under the same device language; a string in the other language's
         * pattern throws a ParseException to the caller.
         */
        fun getDateFromWantedDayString(day: String): Date{
            val cal = Calendar.getInstance()
            val format = if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk"){
                SimpleDateFormat(DATE_CS, Locale.getDefault())
            } else {
                SimpleDateFormat(DATE_EN, Locale.getDefault())
            }

            cal.time = format.parse(day)
            return cal.time
        }

        /**
         * Formats the date only, without the time; the pattern again follows the device language.
         */
        fun getStringFromDateForDialog(date: Date): String{
            val cal = Calendar.getInstance()
            val format = if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk"){
                SimpleDateFormat(DATE_CS_DETAIL, Locale.getDefault())
            } else {
                SimpleDateFormat(DATE_EN_DETAIL, Locale.getDefault())
            }

            cal.time = date
            return format.format(cal.time)
        }

        /**
         * Compares day of year and year in the default time zone, so two times on the same
         * calendar day match whatever their hours.
         */
        fun isSameDay(dayOne: Date?, dayTwo: Date?): Boolean{
            val calendar = Calendar.getInstance()
            var day = 0
            var year = 0

            calendar.time = dayOne
            day = calendar.get(Calendar.DAY_OF_YEAR)
            year = calendar.get(Calendar.YEAR)

            calendar.time = dayTwo
            return calendar.get(Calendar.DAY_OF_YEAR) == day && calendar.get(Calendar.YEAR) == year
        }

        /**
         * Builds "yyyy-MM-dd" by hand with a zero-padded month and day; Calendar.MONTH counts from
         * zero, so index 2 becomes "-03".
         */
        fun getStringRequestDayDate(date: Date): String{
            val cal = Calendar.getInstance()
            cal.time = date
            var result = cal.get(Calendar.YEAR).toString()

            val month = cal.get(Calendar.MONTH) + 1
            result = if (month < 10){
                "$result-0$month"
            } else {
                "$result-$month"
            }

            val day = cal.get(Calendar.DAY_OF_MONTH)
            result = if (day < 10){
                "$result-0$day"
            } else {
                "$result-$day"
            }

            return result
        }

        /**
         * Splits at the first and last hyphen and sets year, month and day on the current
         * calendar, so the result keeps the current time of day.
         */
        fun getDateFromStringRequestDay(day: String): Date {
            val cal = Calendar.getInstance()

            try {
                val year = day.substringBefore('-').toInt()
                val month = day.substringAfter('-').substringBeforeLast('-').toInt()
                val dayNumber = day.substringAfterLast('-').toInt()

                cal.set(Calendar.YEAR, year)
                // Calendar months count from zero, so month 3 becomes index 2.
                cal.set(Calendar.MONTH, month - 1)
                cal.set(Calendar.DAY_OF_MONTH, dayNumber)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return cal.time
        }

        /**
         * Zero-pads both parts into "HH:mm", so hour 9 and minute 5 give "09:05". A null LocalTime
         * gives null, but a LocalTime with a null hour or minute throws.
         */
        fun localTimeToString(localTime: LocalTime?): String?{
            if (localTime != null){
                val hour = localTime.hour!!
                val minute = localTime.minute!!

                var result = ""

                result += if (hour < 10){
                    "0$hour"
                } else {
                    "$hour"
                }

                result += if (minute < 10){
                    ":0$minute"
                } else {
                    ":$minute"
                }

                return result
            }
            return null
        }

        /**
         * Gives the same zero-padded "HH:mm" as localTimeToString, built from plain ints: (14, 0)
         * gives "14:00".
         */
        fun getTimeSlot(hour: Int, minute: Int): String{
            var fromTime = ""

            fromTime += if (hour < 10){
                "0$hour"
            } else {
                "$hour"
            }

            fromTime += ":" + if (minute < 10){
                "0$minute"
            } else {
                "$minute"
            }

            return fromTime
        }

        /**
         * Only the minutes are padded here, so (9, 0, 10, 30) gives "9:00 - 10:30".
         */
        fun getTimeSlotString(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): String{
            var result = "$startHour:"
            startMinute.let {
                result += if (it < 10){
                    "0$it"
                } else {
                    "$it"
                }
            }

            result +=" - $endHour:"
            endMinute.let {
                result += if (it < 10){
                    "0$it"
                } else {
                    "$it"
                }
            }

            return result
        }

        /**
         * Takes the text before the first colon, so "9:05" gives 9; non-numeric text gives null.
         */
        fun getHour(stringTime: String): Int? {
            val hourEnd = stringTime.indexOf(":")
            val hourString = stringTime.subSequence(0, hourEnd).toString()

            return hourString.toIntOrNull()
        }

        /**
         * Takes the text after the first colon, so "9:05" gives 5 and "9:5x" gives null.
         */
        fun getMinute(stringTime: String): Int? {
            val hourEnd = stringTime.indexOf(":")
            val minuteString = stringTime.subSequence(hourEnd + 1, stringTime.length).toString()

            return minuteString.toIntOrNull()
        }

        /**
         * Counts the minutes from startTime to endTime, with both set on today's calendar: "9:00"
         * to "10:30" gives 90. An end before the start gives a negative count rather than wrapping
         * past midnight. If either number of a time fails to parse, that calendar keeps the
         * current time.
         */
        fun getDuration(startTime: String, endTime: String): Int{
            var fromHour = getHour(startTime)
            var fromMinute = getMinute(startTime)

            val fromTimeCal = Calendar.getInstance()
            fromHour?.let { hour ->
                fromMinute?.let { minute ->
                    fromTimeCal.set(Calendar.HOUR_OF_DAY, hour)
                    fromTimeCal.set(Calendar.MINUTE, minute)
                }
            }

            var toHour = getHour(endTime)
            var toMinute = getMinute(endTime)

            val toTimeCal = Calendar.getInstance()
            toHour?.let { hour ->
                toMinute?.let { minute ->
                    toTimeCal.set(Calendar.HOUR_OF_DAY, hour)
                    toTimeCal.set(Calendar.MINUTE, minute)
                }
            }

            // Within one day the millisecond difference fits in an Int, so converting before
            // dividing does not overflow; the division truncates to whole minutes.
            return (toTimeCal.getTimeInMillis() - fromTimeCal.getTimeInMillis()).toInt() / 1000 / 60
        }

        /**
         * Adds the duration to startTime on today's calendar and formats the result as zero-padded
         * "HH:mm", wrapping past midnight: "23:30" plus 60 gives "00:30".
         */
        fun getEndTime(startTime: String, durationInMinutes: Int): String{
            var fromHour = getHour(startTime)
            var fromMinute = getMinute(startTime)

            val fromTimeCal = Calendar.getInstance()
            fromHour?.let { hour ->
                fromMinute?.let { minute ->
                    fromTimeCal.set(Calendar.HOUR_OF_DAY, hour)
                    fromTimeCal.set(Calendar.MINUTE, minute)
                }
            }

            fromTimeCal.add(Calendar.MINUTE, durationInMinutes)
            val endHour = fromTimeCal.get(Calendar.HOUR_OF_DAY)
            val endMinute = fromTimeCal.get(Calendar.MINUTE)

            var endTime = ""

            endTime += if (endHour < 10){
                "0$endHour:"
            } else {
                "$endHour:"
            }

            endTime += if (endMinute < 10){
                "0$endMinute"
            } else {
                "$endMinute"
            }

            return endTime
        }

        /**
         * Maps the weekday to Monday 1 through Sunday 7, regardless of the locale's first day of
         * the week.
         */
        fun convertDateIntoWeekNumber(date: Date): Int {
            val myCal = Calendar.getInstance()
            myCal.time = date

            val dayOfWeek = myCal[Calendar.DAY_OF_WEEK]

            val number: Int = when (dayOfWeek) {
                Calendar.MONDAY -> 1
                Calendar.TUESDAY -> 2
                Calendar.WEDNESDAY -> 3
                Calendar.THURSDAY -> 4
                Calendar.FRIDAY -> 5
                Calendar.SATURDAY -> 6
                Calendar.SUNDAY -> 7
                else -> 1
            }

            return number
        }

        /**
         * Unlike convertDateIntoWeekNumber, this keeps Calendar's Sunday-first order shifted to
         * zero, so Sunday gives 0 and Saturday gives 6.
         */
        fun convertDateIntoNumber(date: Date): Int {
            val myCal = Calendar.getInstance()
            myCal.time = date

            return myCal[Calendar.DAY_OF_WEEK] - 1
        }
    }
}
