/*
 * Part of the stand-in back end (see StandInServer.kt): the app's TimetableAPI, read by the
 * timetable's setup, download and event creation: a building's places of one type
 * (data/timetable_places.json), the public holidays (data/timetable_holidays.json) and the schedule
 * parser, which completes and orders the timetable the app read from the UIS (UisTimetablePages.kt)
 * with the teachers' names (data/map_people.json). Its faculties and people, paged or searched, are
 * FacultyApi's and MapApi's, as are the buildings the event's place picker reads.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.OffsetDateTime

object TimetableApi : Api(API) {
    init {
        get("/v1/map/places/") { request ->
            val buildingId = request.query("buildingId")?.toIntOrNull() ?: badRequest("buildingId missing")
            val type = request.query("placeType")
            val places = Store.list("timetable_places").objects()
                .filter { it.int("buildingId") == buildingId && (type == null || it.str("placeType") == type) }
                .map { place -> place.deepCopy().apply { remove("placeType") } }
            json(mapOf("count" to places.size, "items" to places))
        }

        get("/v1/holiday/") { items(Store.list("timetable_holidays")) }

        post("/v1/schedules/parser/") { request ->
            val timetable = request.json().takeIf { it.isJsonObject }?.asJsonObject ?: badRequest("timetable expected")
            val periodic = timetable.lessons("periodicLessons")
            val block = timetable.lessons("blockLessons")
            periodic.forEach { complete(it) }
            block.forEach { complete(it) }
            json(
                mapOf(
                    "modificationDate" to OffsetDateTime.now().withNano(0).toString(),
                    "periodicLessons" to periodic.sortedWith(compareBy({ it.str("dayOfWeek") }, { it.str("startTime") })),
                    "blockLessons" to block.sortedWith(compareBy({ it.str("date") }, { it.str("startTime") })),
                )
            )
        }
    }

    private fun JsonObject.lessons(name: String): List<JsonObject> {
        val list = get(name) ?: return emptyList()
        if (!list.isJsonArray) badRequest("$name must be a list")
        return list.asJsonArray.objects()
    }

    /** Times as HH:mm, a lesson's teachers with the full names of the people directory. */
    private fun complete(lesson: JsonObject) {
        if (lesson.str("courseName").isNullOrBlank() || lesson.str("startTime") == null || lesson.str("endTime") == null) {
            badRequest("a lesson needs courseName, startTime and endTime")
        }
        for (time in listOf("startTime", "endTime")) lesson.addProperty(time, lesson.str(time)!!.padStart(5, '0'))
        val teachers = lesson.getAsJsonArray("teachers") ?: JsonArray().also { lesson.add("teachers", it) }
        for (teacher in teachers.objects()) {
            val person = Store.byId(Store.list("map_people"), teacher.str("id").orEmpty())
            teacher.addProperty("fullName", person?.str("fullName") ?: teacher.str("fullName") ?: teacher.str("shortName"))
        }
    }
}
