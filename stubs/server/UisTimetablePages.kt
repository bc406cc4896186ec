/*
 * Part of the stand-in back end (see StandInServer.kt): the university information system's pages
 * on is.school.example that the timetable download reads (TimetableUISLoginActivity): its login
 * page, which signs in the campus users of data/users.json and sets the UISAuth session cookie,
 * and the timetable of a student or teacher (rozvrhy_view.pl?rozvrh_student=<id> or
 * rozvrh_ucitel=<id>, parameters split by ';'), as an HTML page or as the JSON the app's parser
 * reads (format=json, lang=cz|en). The timetable is made from data/uis_timetable.json: the periodic
 * lessons and the block lessons between konani_od and konani_do (dd.MM.yyyy) that the person
 * attends or teaches. Sessions are kept in the store (uis_sessions), so a reset ends them.
 */
package standin

import com.google.gson.JsonObject
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID

object UisTimetablePages : Api(UIS) {
    private const val TIMETABLE = "/auth/katalog/rozvrhy_view.pl"
    private const val LOGIN = "/system/login.pl"
    private val dayFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    init {
        get(LOGIN) { request -> loginPage(request.query("destination") ?: TIMETABLE, error = false) }

        post(LOGIN) { request ->
            val form = request.form()
            val destination = form["destination"] ?: TIMETABLE
            val user = Auth.users("campus").firstOrNull {
                it.str("username") == form["credential_0"] && it.str("password") == form["credential_1"]
            } ?: return@post loginPage(destination, error = true)
            val token = UUID.randomUUID().toString()
            Store.list("uis_sessions").add(JsonObject().apply {
                addProperty("token", token)
                addProperty("username", user.str("username"))
            })
            Response(302, ByteArray(0), "text/html", mapOf("Location" to destination, "Set-Cookie" to "UISAuth=$token; Path=/; Secure"))
        }

        get(TIMETABLE) { request ->
            if (session(request) == null) {
                val here = TIMETABLE + (request.rawQuery?.let { "?$it" } ?: "")
                return@get Response(302, ByteArray(0), "text/html", mapOf("Location" to "$LOGIN?destination=" + URLEncoder.encode(here, "UTF-8")))
            }
            val params = uisParams(request)
            val student = params["rozvrh_student"]
            val id = student ?: params["rozvrh_ucitel"] ?: badRequest("rozvrh_student or rozvrh_ucitel missing")
            val known = Store.list("users").objects().any { it.str("uisId") == id } || lessons("periodicLessons").any { lesson ->
                lesson.getAsJsonArray("students").any { it.asString == id } || lesson.getAsJsonArray("teachers").objects().any { it.str("id") == id }
            }
            if (!known) notFound()
            val language = if (params["lang"] == "cz" || params["lang"] == "sk") "cz" else "en"
            val from = params["konani_od"]?.let { LocalDate.parse(it, dayFormat) } ?: LocalDate.MIN
            val to = params["konani_do"]?.let { LocalDate.parse(it, dayFormat) } ?: LocalDate.MAX
            fun attends(lesson: JsonObject) =
                if (student != null) lesson.getAsJsonArray("students").any { it.asString == id }
                else lesson.getAsJsonArray("teachers").objects().any { it.str("id") == id }
            val periodic = lessons("periodicLessons").filter(::attends).map { localized(it, language) }
            val block = lessons("blockLessons").filter(::attends)
                .filter { LocalDate.parse(it.str("date"), DateTimeFormatter.BASIC_ISO_DATE) in from..to }
                .map { localized(it, language) }
            if (params["format"] == "json") {
                json(mapOf("modificationDate" to LocalDate.now().toString(), "periodicLessons" to periodic, "blockLessons" to block))
            } else {
                text(page(id, periodic + block), "text/html; charset=utf-8")
            }
        }
    }

    /** The parameters of a UIS address, which separates them with ';' rather than '&'. */
    private fun uisParams(request: Request): Map<String, String> =
        request.query.flatMap { (name, values) -> values.map { "$name=$it" } }.joinToString(";")
            .split(';').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }

    private val Request.rawQuery: String?
        get() = query.takeIf { it.isNotEmpty() }?.flatMap { (name, values) -> values.map { "$name=$it" } }?.joinToString("&")

    private fun session(request: Request): JsonObject? {
        val token = request.header("Cookie").orEmpty().split(';').map { it.trim() }
            .firstOrNull { it.startsWith("UISAuth=") }?.removePrefix("UISAuth=") ?: return null
        return Store.list("uis_sessions").objects().firstOrNull { it.str("token") == token }
    }

    private fun lessons(kind: String) = Store.obj("uis_timetable").getAsJsonArray(kind).objects()

    /** The lesson as the UIS sends it: names in one language, without the list of its students. */
    private fun localized(lesson: JsonObject, language: String) = lesson.deepCopy().apply {
        remove("students")
        for (name in listOf("courseName", "typeName", "note")) {
            val value = get(name)
            if (value != null && value.isJsonObject) add(name, value.asJsonObject[language])
        }
    }

    private fun loginPage(destination: String, error: Boolean) = text(
        """
        <html><head><title>UIS – Login</title></head><body>
        <h1>University information system</h1>
        ${if (error) "<p class=\"error\">Wrong user name or password.</p>" else ""}
        <form method="post" action="$LOGIN">
        <input type="hidden" name="destination" value="${escape(destination)}">
        <label>User name <input type="text" name="credential_0"></label>
        <label>Password <input type="password" name="credential_1"></label>
        <input type="submit" value="Log in">
        </form></body></html>
        """.trimIndent(),
        "text/html; charset=utf-8",
        if (error) 401 else 200,
    )

    private fun page(id: String, lessons: List<JsonObject>) = buildString {
        append("<html><head><title>Timetable $id</title></head><body><h1>Timetable $id</h1><table>")
        append("<tr><th>Day</th><th>Date</th><th>From</th><th>To</th><th>Course</th><th>Room</th><th>Teachers</th></tr>")
        for (lesson in lessons) {
            val teachers = lesson.getAsJsonArray("teachers").objects().joinToString(", ") { it.str("shortName").orEmpty() }
            val cells = listOf(
                lesson.str("dayOfWeek"), lesson.str("date"), lesson.str("startTime"), lesson.str("endTime"),
                lesson.str("courseName"), lesson.getAsJsonObject("roomStructured")?.str("name"), teachers,
            )
            append("<tr>").append(cells.joinToString("") { "<td>${escape(it.orEmpty())}</td>" }).append("</tr>")
        }
        append("</table></body></html>")
    }

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
