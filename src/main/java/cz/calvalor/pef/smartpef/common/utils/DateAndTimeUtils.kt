package cz.calvalor.pef.smartpef.common.utils

import android.content.Context
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.modules.timetable.database.DayUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date and time helpers. "Unix time" is in seconds unless a function says otherwise. Date strings
 * follow the device language: "dd. MM. yyyy" for Czech and Slovak, "yyyy-MM-dd" for the others;
 * times are "HH:mm".
 */
object DateAndTimeUtils {

    private const val TIME_FORMAT = "HH:mm"
    private const val EN_DATE_FORMAT = "yyyy-MM-dd"

    private fun isCzechOrSlovak(): Boolean =
        Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk"

    private fun dateFormat(): SimpleDateFormat =
        if (isCzechOrSlovak()) SimpleDateFormat("dd. MM. yyyy", Locale.getDefault())
        else SimpleDateFormat(EN_DATE_FORMAT, Locale.getDefault())

    private fun format(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    private fun calendarForDaysFromToday(days: Int): Calendar =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }

    /**
     * The date of a unix time in seconds.
     */
    fun getDateFromUnixTime(unixTime: Long): String = dateFormat().format(Date(unixTime * 1000L))

    /**
     * The date of a time given in milliseconds.
     */
    fun getDateFromUnixTime(timeInMillis: Double): String = dateFormat().format(Date(timeInMillis.toLong()))

    fun getDateFromUnix(unixTime: Long): String = getDateFromUnixTime(unixTime)

    fun getTimeFromUnixTime(unixTime: Long): String = format(TIME_FORMAT, unixTime * 1000L)

    fun getDateAndTimeFromUnixTime(unixTime: Long): String =
        getDateFromUnixTime(unixTime) + " " + getTimeFromUnixTime(unixTime)

    /**
     * Milliseconds to unix seconds.
     */
    fun getTimeAsUnixTime(timeInMillis: Long): Long = timeInMillis / 1000L

    fun getCurrentUnixTimeIndex(): Long = getTimeAsUnixTime(System.currentTimeMillis())

    /**
     * Unix time of today's midnight.
     */
    fun getOnlyCurrentDateUnix(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return getTimeAsUnixTime(calendar.timeInMillis)
    }

    fun getOnlyCurrentDate(): String = dateFormat().format(Date())

    fun todayDate(): String = getOnlyCurrentDate()

    fun getTomorrowDate(): String = dateFormat().format(calendarForDaysFromToday(1).time)

    /**
     * Parses a date string of the device language's format.
     */
    fun convertStringIntoDateObject(date: String): Date = dateFormat().parse(date)!!

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", which sorts as text.
     */
    @JvmStatic
    fun getCurrentDate(): String = format("$EN_DATE_FORMAT HH:mm:ss", System.currentTimeMillis())

    fun getCurrentHoursAndMinutes(): String = format(TIME_FORMAT, System.currentTimeMillis())

    /**
     * The next full hour after the given time in milliseconds, e.g. 14:20 gives "15:00".
     */
    fun getNearestHour(timeInMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.HOUR_OF_DAY, 1)
        return format(TIME_FORMAT, calendar.timeInMillis)
    }

    fun getHourFromTime(time: String): Int = time.trim().substringBefore(":").toInt()

    fun getMinutesFromTime(time: String): Int = time.trim().substringAfter(":").take(2).toInt()

    /**
     * The day of the unix time with the given "HH:mm" time, as unix time.
     */
    fun addStringTimeToUnixTime(time: String, unixTime: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = unixTime * 1000L
        calendar.set(Calendar.HOUR_OF_DAY, getHourFromTime(time))
        calendar.set(Calendar.MINUTE, getMinutesFromTime(time))
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return getTimeAsUnixTime(calendar.timeInMillis)
    }

    /**
     * Calendar days from the second unix time to the first, e.g. 1 when the second is the day
     * before.
     */
    fun getDayDifference(unixTime: Long, otherUnixTime: Long): Long {
        val day = Calendar.getInstance().apply { timeInMillis = unixTime * 1000L }
        val otherDay = Calendar.getInstance().apply { timeInMillis = otherUnixTime * 1000L }
        for (calendar in listOf(day, otherDay)) {
            calendar.set(Calendar.HOUR_OF_DAY, 12)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }
        return Math.round((day.timeInMillis - otherDay.timeInMillis) / TimeUnit.DAYS.toMillis(1).toDouble())
    }

    /**
     * Whole minutes from the second unix time to the first.
     */
    fun getMinuteDifference(unixTime: Long, otherUnixTime: Long): Long =
        (unixTime - otherUnixTime) / 60L

    fun isToday(date: String): Boolean = date == getOnlyCurrentDate()

    fun isToday(unixTime: Long): Boolean = isToday(getDateFromUnixTime(unixTime))

    fun isTomorrow(date: String): Boolean = date == getTomorrowDate()

    fun isDayAfterTomorrow(date: String): Boolean =
        date == dateFormat().format(calendarForDaysFromToday(2).time)

    /**
     * True for a date after today.
     */
    fun isSomeday(date: String): Boolean =
        convertStringIntoDateObject(date).after(convertStringIntoDateObject(getOnlyCurrentDate()))

    /**
     * Whether a time of day (hour, minute) is still ahead today.
     */
    fun isFuture(time: Pair<Int, Int>?): Boolean {
        if (time == null) return false
        val calendar = Calendar.getInstance()
        val now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        return time.first * 60 + time.second > now
    }

    /**
     * The date of a time in milliseconds as "yyyy-MM-dd".
     */
    fun getDayMonthYearFromUnixTime(timeInMillis: Long): String =
        KotlinDateAndTimeUtils.formatTimestampToDateWithDashes(timeInMillis)

    /**
     * Whether a "yyyy-MM-dd" date is yesterday.
     */
    fun isYesterdayEnFormat(date: String): Boolean =
        date == format(EN_DATE_FORMAT, calendarForDaysFromToday(-1).timeInMillis)

    /**
     * The date of a time in milliseconds for display, e.g. "9. 5. 2025".
     */
    fun getDateDayMonthYearFromUnixTime(timeInMillis: Long): String = KotlinDateAndTimeUtils.getDateAndYear(timeInMillis)

    /**
     * Calendar's DAY_OF_WEEK (Sunday 1) to the app's day number (Monday 1 to Sunday 7).
     */
    fun convertDayOfWeekIntoNumber(calendarDayOfWeek: Int): Int =
        if (calendarDayOfWeek == Calendar.SUNDAY) 7 else calendarDayOfWeek - 1

    /**
     * The name of a day numbered Monday 1 to Sunday 7.
     */
    @JvmStatic
    fun getDayOfTheWeekText(context: Context, dayNumber: Int): String =
        DayUtil.convertNumberToDay(dayNumber, context)

    /**
     * Day and month, e.g. "9. May".
     */
    fun getStudyStringDateFromUnix(date: Date): String =
        SimpleDateFormat(if (isCzechOrSlovak()) "d. MMMM" else "MMMM d", Locale.getDefault()).format(date)

    /**
     * Day name with day and month, e.g. "Friday 9. 5.".
     */
    fun getStudyMainReservationStringDate(date: Date): String {
        val calendar = Calendar.getInstance().apply { time = date }
        val dayName = getDayOfTheWeekText(
            SmartPEFApplication.appContext!!,
            convertDayOfWeekIntoNumber(calendar.get(Calendar.DAY_OF_WEEK))
        )
        val dayAndMonth = SimpleDateFormat(if (isCzechOrSlovak()) "d. M." else "MM-dd", Locale.getDefault()).format(date)
        return "$dayName $dayAndMonth"
    }
}
