package cz.calvalor.pef.smartpef.modules.timetable.components

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Date helpers for the event creation form: the date picker keeps its day as UTC-midnight millis,
 * and the form shows the day as "d. M. yyyy", e.g. "9. 5. 2025".
 */
class DateUtils {

    fun convertMillisToLocalDate(millis: Long): LocalDate =
        Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()

    fun dateToString(date: LocalDate): String =
        date.format(DateTimeFormatter.ofPattern("d. M. yyyy"))
}
