/*
 * Converts between epoch-millisecond timestamps, "yyyy-MM-dd" date strings, "yyyy-MM-dd
 * HH:mm[:ss]" strings and the display labels shown to users. It also builds lists of consecutive
 * day labels. Every function creates its own SimpleDateFormat or DateTimeFormatter on each call,
 * so the object shares no state and its functions can be called in any order. Unless a function
 * sets UTC, parsing and formatting use the device's default time zone. Bad input either throws,
 * returns null or returns the input unchanged, depending on the function.
 */
package cz.calvalor.pef.smartpef.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object KotlinDateAndTimeUtils {


    /**
     * Formats a timestamp to a short local date like "9. 5." (without leading zero for day).
     */
    fun getDate(timestamp: Long, locale: Locale = Locale.getDefault()): String {
        // Every branch uses the same pattern, so for any locale the ninth day of the fifth month
        // formats as "9. 5.", with no leading zeros.
        val sdf = when (locale.language) {
            "cs" -> SimpleDateFormat("d. M.", locale) // Czech
            "sk" -> SimpleDateFormat("d. M.", locale) // Slovak
            else -> SimpleDateFormat("d. M.", locale) // Default
        }

        // Date takes milliseconds since the epoch, so callers must not pass seconds, such as the
        // value returned by getUnixTimestamp.
        return sdf.format(Date(timestamp))
    }

    /**
     * Formats the full date and month (e.g., "June 9") in a locale-aware manner.
     */
    fun getDateMonthFull(timestamp: Long, locale: Locale = Locale.getDefault()): String {
        val sdf = SimpleDateFormat("MMMM d", locale)
        return sdf.format(Date(timestamp))
    }

    /**
     * Formats a timestamp to local time in "H:mm" format (e.g., "14:35").
     */
    fun getTime(timestamp: Long, locale: Locale = Locale.getDefault()): String {
        val sdf = SimpleDateFormat("H:mm", locale)
        return sdf.format(Date(timestamp))
    }

    /**
     * Converts a UTC timestamp and formats it in "H:mm" format based on UTC time zone.
     */
    fun getTimeWithTimeZoneConvert(timestamp: Long, locale: Locale = Locale.getDefault()): String {
        // Because the zone is forced to UTC, the result ignores the device zone: timestamp 0 gives
        // "0:00" everywhere, while getTime gives the local wall-clock time.
        val sdf = SimpleDateFormat("H:mm", locale).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return sdf.format(Date(timestamp))
    }

    /**
     * Formats timestamp to date with year in local short format, like "9. 5. 2025".
     */
    fun getDateAndYear(timestamp: Long, locale: Locale = Locale.getDefault()): String {
        val sdf = when (locale.language) {
            "cs" -> SimpleDateFormat("d. M. yyyy", locale) // Czech
            "sk" -> SimpleDateFormat("d. M. yyyy", locale) // Slovak
            else -> SimpleDateFormat("d. M. yyyy", locale) // Default
        }

        return sdf.format(Date(timestamp))
    }

    /**
     * The input must be "yyyy-MM-dd"; a string the English parser cannot read makes parse throw
     * ParseException, which this function does not catch.
     */
    fun formatLongDate(dateStr: String, locale: Locale = Locale.getDefault()): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val date: Date = inputFormat.parse(dateStr)!!

        val today = Calendar.getInstance()
        val inputDate = Calendar.getInstance().apply { time = date }

        // "Today" means the same year and day-of-year in the default zone, so the time of day
        // plays no part in the comparison.
        return if (
            today.get(Calendar.YEAR) == inputDate.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == inputDate.get(Calendar.DAY_OF_YEAR)
        ) {
            // Today
            val dayFormat = SimpleDateFormat("d.", locale)
            val monthFormat = SimpleDateFormat("MMMM", locale)
            // Only Czech and Slovak get the Czech prefix; for today's date on the ninth of June in
            // English the result is "Today, 9. june".
            val prefix = if (locale.language == "cs" || locale.language == "sk") "Dnes, " else "Today, "
            val day = dayFormat.format(date)
            val month = monthFormat.format(date).lowercase(locale)
            prefix + "$day $month"
        } else {
            // Other day
            val fullFormat = SimpleDateFormat("EEEE, d. MMMM", locale)
            // The weekday is capitalised and then everything after the last space, which is the
            // month name, is cut off, leaving "Monday, 9. " for the appended month.
            val formatted = StringBuilder(
                fullFormat.format(date).replaceFirstChar { it.uppercase(Locale.ROOT) }.replaceAfterLast(' ', "")
            )
            // Lowercase month name
            val monthFormat = SimpleDateFormat("MMMM", locale)
            // The month is formatted separately and lowercased so the label always ends in a
            // lowercase month, whatever case the locale's full pattern produced.
            val monthName = monthFormat.format(date).lowercase(locale)
            formatted.append(monthName).toString()
        }
    }

    /**
     * The date and time are joined into one "yyyy-MM-dd HH:mm" string; for example, time "08:05"
     * comes out as "8:05" after a comma and a date without leading zeros. Any failure prints the
     * stack trace and returns null.
     */
    fun reformatDateTime(dateStr: String, timeStr: String): String? {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("d.M.yyyy, H:mm", Locale.getDefault())

        return try {
            val dateTimeStr = "$dateStr $timeStr"
            val date = inputFormat.parse(dateTimeStr)
            outputFormat.format(date!!)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The result is in seconds, not milliseconds, because the parsed Date's time is divided by
     * 1000. The input is read in the default zone, and a parse failure returns null.
     */
    fun getUnixTimestamp(dateStr: String, timeStr: String): Long? {
        val dateTimeStr = "$dateStr $timeStr"
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        return try {
            val date = formatter.parse(dateTimeStr)
            date?.time?.div(1000) // Seconds since Epoch
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getDayOfWeek(timestamp: Long, locale: Locale = Locale.getDefault()): String {
        val sdf = SimpleDateFormat("EEEE", locale)
        // Only the first character is uppercased, using Locale.ROOT, so lowercase weekday names
        // come out capitalised.
        return sdf.format(Date(timestamp)).replaceFirstChar {
            it.uppercase(Locale.ROOT)
        }
    }

    /**
     * The input is parsed with the caller's locale; a mismatch throws ParseException. The output
     * drops the year and seconds, so "... 14:05:00" becomes "dd.MM., 14:05".
     */
    fun formatVacationDateTime(input: String, locale: Locale = Locale.getDefault()): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
        val outputFormat = SimpleDateFormat("dd.MM., H:mm", locale)
        return outputFormat.format(inputFormat.parse(input))
    }

    fun formatTimestampToDateWithDashes(timestamp: Long, locale: Locale = Locale.getDefault()): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", locale)
        return sdf.format(Date(timestamp))
    }

    /**
     * The date is read at local midnight and then moved to 12:00. This leaves twelve hours on
     * either side of the day's edges, so converting back to a LocalDate in the same zone, as
     * getDaysBetween does, yields the same day.
     */
    fun parseDateWithDashesToTimestamp(dateString: String, locale: Locale = Locale.getDefault()): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd", locale).apply {
            timeZone = TimeZone.getTimeZone(ZoneId.systemDefault())
        }

        val date = sdf.parse(dateString) ?: throw IllegalArgumentException("Invalid date format")

        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 12)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.timeInMillis // timestamp fixed at 12:00 PM
    }

    /**
     * The range includes both ends: a start on the 1st and an end on the 3rd give three strings.
     * If the end is before the start, only the start date is returned.
     */
    fun getDaysBetweenVacationOperation1Input(startTimestamp: Long, endTimestamp: Long): List<String> {
        val startDate = Instant.ofEpochMilli(startTimestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val endDate = Instant.ofEpochMilli(endTimestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        return generateSequence(startDate) { date ->
            if (date.isBefore(endDate)) date.plusDays(1) else null
        }
            .map { it.format(formatter) }
            .toList()
    }

    /**
     * Works like formatVacationDateTime, but keeps the full date and drops the time, giving
     * "dd.MM.yyyy".
     */
    fun formatVacationDateTimeToDate(input: String, locale: Locale = Locale.getDefault()): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
        val outputFormat = SimpleDateFormat("dd.MM.yyyy", locale)
        return outputFormat.format(inputFormat.parse(input))
    }

    /**
     * For Czech and Slovak the first character is uppercased; any other locale keeps the
     * formatter's case.
     */
    fun formatDateWithDay(input: String, locale: Locale = Locale.getDefault()): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        val outputFormat = SimpleDateFormat("EEEE dd.MM.yyyy", locale) // e.g., "Tuesday 03.06.2025"
        var formatted = outputFormat.format(inputFormat.parse(input))

        // Capitalize day name if Czech or Slovak, since formatter gives lowercase
        if (locale.language == "cs" || locale.language == "sk") {
            formatted = formatted.replaceFirstChar { it.uppercase(locale) }
        }

        return formatted
    }

    /**
     * Uses the same inclusive day range as getDaysBetweenVacationOperation1Input, but labels each
     * day with the weekday and full date in the default locale, with no capitalisation.
     */
    fun getDaysBetween(startTimestamp: Long, endTimestamp: Long): List<String> {
        val startDate = Instant.ofEpochMilli(startTimestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val endDate = Instant.ofEpochMilli(endTimestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        val systemLocale = Locale.getDefault()
        systemLocale.language in listOf("cs", "sk")

        val formatter = DateTimeFormatter.ofPattern("EEEE dd.MM.yyyy", systemLocale)

        return generateSequence(startDate) { date ->
            if (date.isBefore(endDate)) date.plusDays(1) else null
        }
            .map { it.format(formatter) }
            .toList()
    }

    /**
     * The first character is uppercased only when it is lowercase, so "may 17" becomes "May 17".
     */
    fun formatDateShort(timestamp: Long, locale: Locale = Locale.getDefault()): String {
        val sdf = SimpleDateFormat("MMM d", locale) // e.g. "May 17"
        return sdf.format(Date(timestamp)).replaceFirstChar {
            if (Character.isLowerCase(it)) it.titlecase(Locale.ROOT) else it.toString()
        }
    }

    /**
     * Produces one label per day of the current month in the default zone. getActualMaximum gives
     * 28 to 31 entries depending on the month and year.
     */
    @Throws(ParseException::class)
    fun getAllDaysInCurrentMonthFormatted(locale: Locale = Locale.getDefault()): List<String> {
        val calendar = Calendar.getInstance()
        val daysInMonth = calendar.getActualMaximum(Calendar.DATE)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH starts from 0

        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val isSlavic = locale.language == "cs" || locale.language == "sk"
        val outputFormat = SimpleDateFormat("EEEE dd.MM.yyyy", locale)

        // Each day is built as a "yyyy-MM-dd" string and parsed back. If parse returns null, the
        // raw string is kept in the list.
        return (1..daysInMonth).map { day ->
            val dateStr = String.format("%04d-%02d-%02d", year, month, day)
            val date: Date? = inputFormat.parse(dateStr)
            var formatted = dateStr

            if (date != null) {
                formatted = outputFormat.format(date)

                if (isSlavic) {
                    formatted = formatted.replaceFirstChar { it.uppercase(locale) }
                }
            }

            formatted
        }
    }

    /**
     * Works like formatDateWithDay, but the input is parsed with the English locale.
     */
    fun formatSingleDateWithDay(dateStr: String, locale: Locale = Locale.getDefault()): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("EEEE dd.MM.yyyy", locale)

        // A null parse result returns dateStr unchanged instead of a formatted label.
        val date = inputFormat.parse(dateStr) ?: return dateStr
        var formatted = outputFormat.format(date)

        if (locale.language == "cs" || locale.language == "sk") {
            formatted = formatted.replaceFirstChar { it.uppercase(locale) }
        }

        return formatted
    }

    /**
     * Parses like formatSingleDateWithDay but outputs only "dd.MM.yyyy", with no weekday and no
     * capitalisation step.
     */
    fun formatSingleDate(dateStr: String, locale: Locale = Locale.getDefault()): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("dd.MM.yyyy", locale)

        val date = inputFormat.parse(dateStr) ?: return dateStr
        return outputFormat.format(date)
    }

}
