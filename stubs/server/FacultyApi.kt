/*
 * Part of the stand-in back end (see StandInServer.kt): the university's faculties
 * (data/faculties.json), which the app's StudyApi, NewsApi and TimetableAPI all read from
 * faculty/: names, descriptions and types per language ("cz", "en") and logos for both themes.
 */
package standin

object FacultyApi : Api(API) {
    init {
        get("/v1/faculty/") { items(Store.list("faculties")) }
    }
}
