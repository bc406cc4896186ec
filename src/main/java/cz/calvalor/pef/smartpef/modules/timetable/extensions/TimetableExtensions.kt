/*
 * Extension functions that convert and format timetable data for the UI: audience strings to
 * resource IDs, faculty codes to numbers, people and place responses to sorted or filtered lists
 * and Room entities, picker times to and from "HH:MM" text, and epoch-second strings to display
 * dates. They hold no state and are independent of each other. Only toDateString calls the private
 * formatListDate helper and logs through AppLogger.
 */
package cz.calvalor.pef.smartpef.modules.timetable.extensions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.AppLogger
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.data.models.PlacesResponse
import cz.calvalor.pef.smartpef.modules.timetable.utils.TimetableTimeUtil
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity

import java.util.Locale

private const val TAG = "TimetableExtensions"

/**
 * Unknown audiences fall back to the student label, whereas getIconFromAudience below uses a
 * generic user icon for them.
 */
fun String.getStringFromAudience(): Int {
    return when(this) {
        "student" -> R.string.student
        "employee" -> R.string.employee
        else -> R.string.student
    }
}

fun String.getIconFromAudience(): Int {
    return when(this) {
        "student" -> R.drawable.ic_study
        "employee" -> R.drawable.ic_work
        else -> R.drawable.ic_user
    }
}

/**
 * Matching is exact and case-sensitive, so "pef" gives null like any unlisted code.
 */
fun String.getFacultyId(): Int? {
    return when(this) {
        "PEF" -> 1
        "ZF" -> 2
        "LDF" -> 3
        "AF" -> 4
        "FRRMS" -> 5
        "ICV" -> 6
        else -> null
    }
}

/**
 * Sorts by first name and surname joined with no separator, so "Ann" and "Lee" become the key
 * "AnnLee", compared in case-sensitive String order. sortedBy is stable and returns a new list.
 */
fun List<PeopleResponse>.sortPeople(): List<PeopleResponse> {
    return this.sortedBy {
        it.firstName + it.surname
    }
}

fun List<PeopleResponse>.toTeacherEntity(): List<TeacherEntity> {
    return this.map {
        TeacherEntity(
            name = it.fullName,
            uid = it.id.toLong()
        )
    }
}

/**
 * Reverse of toTeacherEntity, keeping only the ID and full name. A null uid becomes 0, a null name
 * becomes an empty string, and all other fields are left empty.
 */
fun List<TeacherEntity>.toPeopleResponse(): List<PeopleResponse> {
    return this.map {
        PeopleResponse(
            id = it.uid?.toInt() ?: 0,
            firstName = "",
            surname = "",
            fullName = it.name ?: "",
            email = "",
            jobs = emptyList(),
            offices = emptyList(),
            phones = emptyList()
        )
    }
}

fun String?.toNoteEntity(): NoteEntity {
    return if(this != null)
        NoteEntity(uisNoteContent = this)
    else
        NoteEntity()
}

@OptIn(ExperimentalMaterial3Api::class)
fun TimePickerState.timeToString(): String {
    // Pads each part to two digits, so hour 9 and minute 5 give "09:05".
    val minuteText = if(minute < 10) "0$minute"
    else minute.toString()

    val hourText = if(hour < 10) "0$hour"
    else hour.toString()

    return "$hourText:$minuteText"
}

/**
 * Expects "H:M" text, so "09:05" gives (9, 5). Text without a colon throws
 * IndexOutOfBoundsException at parts[1], and non-numeric parts throw NumberFormatException.
 */
fun String.toTime(): Pair<Int, Int> {
    val parts = this@toTime.split(":")

    val time =  Pair(parts[0].toInt(), parts[1].toInt())

    return time
}

/**
 * Keeps, in their original order, only places whose localized attributes exist and have a
 * non-empty name. Entries with null attributes or a null or empty name are dropped.
 */
fun List<PlacesResponse>.clearPlaceData(): List<PlacesResponse> {
    val filteredList = mutableListOf<PlacesResponse>()

    this.forEach { data ->
        LocalizationUtils.getLocalizedAttributes(map = data.localizedAttributes)?.let { localAttributes ->
            if(localAttributes.name?.isNotEmpty() == true) {
                filteredList.add(element = data)
            }
        }
    }

    return filteredList
}

/**
 * Places without a localized name get a null key, which sortedBy orders before every named place.
 */
fun List<PlacesResponse>.sortPlaceData(): List<PlacesResponse> {
    return this.sortedBy { data ->
        LocalizationUtils.getLocalizedAttributes(map = data.localizedAttributes)?.name
    }
}

/**
 * Treats the string as epoch seconds, so "1700000000" becomes 1700000000000 ms. With
 * withTodayTomorrowDistinct, today and tomorrow get a fixed word (Czech for cs and sk locales,
 * English otherwise) and other days get a formatted date. Without it, the date is always
 * formatted.
 */
fun String.toDateString(withTodayTomorrowDistinct: Boolean = true): String {
    val timestamp = this.toLongOrNull()
    if (timestamp != null) {
        // Convert from seconds to milliseconds
        val actualTimeInMillis = timestamp * 1000

        val currentLocale = Locale.getDefault()

        if(withTodayTomorrowDistinct) {
            return when {
                TimetableTimeUtil.isTimestampToday(timestamp) -> {
                    if (currentLocale.language == "cs" || currentLocale.language == "sk") {
                        "Dnes"
                    } else {
                        "Today"
                    }
                }
                TimetableTimeUtil.isTimestampTomorrow(timestamp) -> {
                    if (currentLocale.language == "cs" || currentLocale.language == "sk") {
                        "Zítra"
                    } else {
                        "Tomorrow"
                    }
                }
                else -> {
                    // Use localized day name and locale-specific date format
                    formatListDate(actualTimeInMillis, currentLocale)
                }
            }
        }
        else{
            return formatListDate(actualTimeInMillis, currentLocale)
        }
    } else {
        // Non-numeric input is logged and returned unchanged instead of throwing.
        AppLogger.logError(tag = TAG, message = "toDateString: invalid timestamp '$this'")
        return this
    }
}

/**
 * Czech and Slovak get the weekday and the date with year, separated by a space. Other languages
 * get the weekday, a comma, then the date with the full month name.
 */
private fun formatListDate(timestampMillis: Long, locale: Locale): String {
    return if (locale.language == "cs" || locale.language == "sk")
        "${KotlinDateAndTimeUtils.getDayOfWeek(timestampMillis, locale)} ${KotlinDateAndTimeUtils.getDateAndYear(timestampMillis, locale)}"
    else
        "${KotlinDateAndTimeUtils.getDayOfWeek(timestampMillis, locale)}, ${KotlinDateAndTimeUtils.getDateMonthFull(timestampMillis, locale)}"
}
