/*
 * Names each timetable screen's navigation route as a singleton object of a sealed class, so the
 * set of timetable routes is fixed and a `when` over it can be exhaustive. Several routes are
 * templates with braced placeholders such as {isEdit}, {eventId} or {universityId}. Their objects
 * offer a helper that turns the template into a concrete route by plain text substitution. Routes
 * without placeholders are used as they stand.
 */
package cz.calvalor.pef.smartpef.timetable.compose.navigation

/**
 * route holds the template, not a filled-in path; the helpers below return new strings and never
 * change it.
 */
sealed class TimetableDestinations(val route: String) {

    data object TimetableDownload : TimetableDestinations("timetable_download")

    data object TimetableIntro : TimetableDestinations("timetable_intro")

    data object TimetableDownloadSuccessful : TimetableDestinations("timetable_download_successful")

    /**
     * TimetableUid, TimetableFirstChoice and TimetableFaculties share the same {isEdit}
     * substitution and differ only in the route prefix.
     */
    data object TimetableUid : TimetableDestinations("timetable_uid/{isEdit}") {

        fun passIsEdit(
            isEdit: Boolean
        ): String {
            // Boolean.toString gives "true" or "false", so passIsEdit(true) yields
            // "timetable_uid/true".
            return this.route.replace(
                oldValue = "{isEdit}",
                newValue = isEdit.toString()
            )
        }
    }

    data object TimetableFirstChoice : TimetableDestinations("timetable_first_choice/{isEdit}") {

        fun passIsEdit(
            isEdit: Boolean
        ): String {
            return this.route.replace(
                oldValue = "{isEdit}",
                newValue = isEdit.toString()
            )
        }
    }

    data object TimetableFaculties : TimetableDestinations("timetable_faculties/{isEdit}") {

        fun passIsEdit(
            isEdit: Boolean
        ): String {
            return this.route.replace(
                oldValue = "{isEdit}",
                newValue = isEdit.toString()
            )
        }
    }

    data object TimetableList : TimetableDestinations("timetable_list")

    data object TimetableMain : TimetableDestinations("timetable_main")

    data object TimetableSelectPeople : TimetableDestinations("timetable_people")

    data object TimetableEventCreation : TimetableDestinations(route = "timetable_event_creation/{eventId}/{destination}") {

        /**
         * {eventId} is replaced first and {destination} second; for example passArguments(7, null)
         * yields "timetable_event_creation/7/".
         */
        fun passArguments(
            eventId: Long,
            originDestination: String?
        ): String {
            // A missing origin destination is passed as an empty path segment
            return this.route.replace(
                oldValue = "{eventId}",
                newValue = eventId.toString()
            ).replace(
                oldValue = "{destination}",
                newValue = originDestination ?: ""
            )
        }
    }

    data object TimetableSelectEventUniversity : TimetableDestinations("timetable_select_event_university")

    data object TimetableSelectEventPlace : TimetableDestinations("timetable_select_event_place/{universityId}") {

        /**
         * For example passUniversityId(3) yields "timetable_select_event_place/3".
         */
        fun passUniversityId(universityId: Long): String {
            return route.replace(
                "{universityId}",
                universityId.toString()
            )
        }
    }

    data object TimetableEventDetail : TimetableDestinations("timetable_event_detail/{eventId}") {

        fun passEventId(
            eventId: Long
        ): String {
            // For example passEventId(42) yields "timetable_event_detail/42".
            return this.route.replace(
                oldValue = "{eventId}",
                newValue = eventId.toString()
            )
        }
    }
}
