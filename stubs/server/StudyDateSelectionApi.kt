/*
 * Part of the stand-in back end (see StandInServer.kt): the view-based study module's
 * StudyDateSelectionAPI where it differs from StudyApi (StudyApi.kt serves the opening hours and
 * the free time slots): one weekday's opening hours, and the closed hours
 * (data/study_restrictions.json; no assistantId: the whole department, no times: the whole day)
 * and the assistants' pauses (data/study_pauses.json) of a day or a range of days.
 */
package standin

import java.time.LocalDate

object StudyDateSelectionApi : Api(API) {
    init {
        get("/v1/study_department/open_hours/mobile/{dayNumber}/") { request ->
            Auth.user(request)
            content(Store.list("study_open_hours").objects().firstOrNull { it.str("dayNumber") == request.param("dayNumber") } ?: notFound())
        }
        post("/v1/study_department/mobile/restrictions") { items(between(it, "study_restrictions")) }
        post("/v1/study_department/mobile/pauses") { items(between(it, "study_pauses")) }
    }

    /** The entries dated from the request's wantedDayFrom to its wantedDayTo (or that one day). */
    private fun between(request: Request, collection: String): List<Any> {
        Auth.user(request)
        val body = request.json().asJsonObject
        val from = runCatching { LocalDate.parse(body.str("wantedDayFrom")) }.getOrNull() ?: badRequest("wantedDayFrom must be yyyy-MM-dd")
        val to = body.str("wantedDayTo")?.let { runCatching { LocalDate.parse(it) }.getOrNull() ?: badRequest("wantedDayTo must be yyyy-MM-dd") } ?: from
        return StudyApi.dated(collection, "date").objects().filter { LocalDate.parse(it.str("date")) in from..to }
    }
}
