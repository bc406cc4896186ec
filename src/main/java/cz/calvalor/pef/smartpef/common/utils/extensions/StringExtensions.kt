package cz.calvalor.pef.smartpef.common.utils.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The text parsed with the given pattern, or null when it does not match.
 */
fun String.toCalendar(pattern: String): Calendar? {
    return try {
        val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(this) ?: return null
        Calendar.getInstance().apply { time = date }
    } catch (e: ParseException) {
        null
    }
}
