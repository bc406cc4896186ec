/*
 * Turns hour amounts, times of day and break lengths into display strings, moves timestamps to
 * noon, and checks a year-month key against submitted months. Input that cannot be parsed gives an
 * empty string, the input itself or "-" instead of throwing.
 */
package cz.calvalor.pef.smartpef.modules.attendance.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun formatHours(hours: Double, includeUnit: Boolean = true): String {
    // Whole numbers drop their decimals, so 8.0 gives "8" and 7.5 gives "7.50"; the decimal
    // separator follows the default locale.
    val formatted = if (hours % 1.0 == 0.0) {
        String.format("%.0f", hours)
    } else {
        String.format("%.2f", hours)
    }
    return if (includeUnit) "$formatted ${stringResource(R.string.h)}" else formatted
}

@Composable
@JvmName("formatHoursOf")
fun Double.formatHours(includeUnit: Boolean = true): String = formatHours(this, includeUnit)

@Composable
fun formatHours(input: String?, includeUnit: Boolean = true): String {
    // Null or non-numeric text gives an empty string, with no unit.
    val number = input?.toDoubleOrNull() ?: return ""
    return formatHours(number, includeUnit)
}

fun normalizeToNoon(timestamp: Long, zoneId: ZoneId = ZoneId.systemDefault()): Long {
    val date = Instant.ofEpochMilli(timestamp)
        .atZone(zoneId)
        .toLocalDate()

    // Every time within one local date maps to that date's 12:00 in zoneId, so timestamps from the
    // same day become equal.
    return date.atTime(12, 0)
        .atZone(zoneId)
        .toInstant()
        .toEpochMilli()
}

fun normalizeToHHMM(input: String): String {
    return try {
        val parts = input.split(":")
        // Missing or non-numeric parts become 0 and extra parts are dropped, so "9:5" gives
        // "09:05" and "08:30:15" gives "08:30".
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
        String.format("%02d:%02d", hour, minute)
    } catch (e: Exception) {
        input
    }
}

fun formatWorkTimeOrBreak(
    type: AttendanceRecordTypeEnum,
    startTime: String,
    endTime: String,
    minutesLabel: String
): String {
    return if (type == AttendanceRecordTypeEnum.BREAK) {
        try {
            if (startTime.isBlank() || endTime.isBlank()) {
                "-"
            } else {
                // Seconds are optional, so "10:00" to "10:30:00" gives "30" plus the label; a
                // parse failure gives "-".
                val formatter = DateTimeFormatter.ofPattern("HH:mm[:ss]")
                val start = LocalTime.parse(startTime, formatter)
                val end = LocalTime.parse(endTime, formatter)
                val duration = Duration.between(start, end)
                "${duration.toMinutes()} $minutesLabel"
            }
        } catch (e: Exception) {
            "-"
        }
    } else {
        when {
            // Non-break records show the first five characters of each time, e.g. "08:00 - 16:30",
            // or "08:00 -" while the end is blank.
            startTime.length >= 5 && endTime.length >= 5 ->
                "${startTime.substring(0, 5)} - ${endTime.substring(0, 5)}"
            startTime.length >= 5 && endTime.isBlank() ->
                "${startTime.substring(0, 5)} -"
            else -> "-"
        }
    }
}

fun Double.formatToTwoDecimals(): String =
    if (this == toLong().toDouble()) {
        toLong().toString()
    } else {
        // Locale.US keeps the separator a '.', which the trims depend on: 7.50 gives "7.5", 2.0
        // gives "2".
        String.format(Locale.US, "%.2f", this).trimEnd('0').trimEnd('.')
    }

fun String.formatStringToTwoDecimals(): String {
    val value = this.toDoubleOrNull()
    return value?.formatToTwoDecimals() ?: this
}

fun isValidDateForSelection(
    date: LocalDate,
    isSubmittedMonth: (String) -> Boolean
): Boolean {
    // The key is the year and a zero-padded month; the date is selectable only when that month is
    // not reported as submitted.
    val dateKey = String.format("%04d-%02d", date.year, date.monthValue)
    return !isSubmittedMonth(dateKey)
}
