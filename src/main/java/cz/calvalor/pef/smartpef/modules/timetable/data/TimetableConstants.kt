/*
 * Groups the timetable module's fixed string values as compile-time constants, so each use site
 * inlines the literal and changing a value here changes every reference on recompile.
 */
package cz.calvalor.pef.smartpef.modules.timetable.data

object TimetableConstants {

    const val SNACKBAR_INPUT_VALIDATION = "input_validation"
    const val SNACKBAR_TIME_VALIDATION = "time_validation"

    const val TIMETABLE_UNIVERSITY_ID = "universityId"
    const val TIMETABLE_EVENT_ID = "eventId"

    const val TIMETABLE_IS_EDIT = "isEdit"
    const val TIMETABLE_DESTINATION = "destination"

    const val EVENT_CREATED = "event_created"

    const val PLACE_TYPE = "classroom_and_laboratory"
}
