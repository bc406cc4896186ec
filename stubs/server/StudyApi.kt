/*
 * Part of the stand-in back end (see StandInServer.kt): the study department, as the compose study
 * module's StudyApi calls it (the view-based module's APIs share these routes): the opening hours
 * (data/study_open_hours.json, one entry per weekday, dayNumber 0 = Sunday), the study fields
 * (study_fields.json, each served by the assistants in study_assistants.json), the topics
 * (study_problems_items.json), the free time slots worked out from all of these, and the signed-in
 * user's reservations (study_reservations.json): listed, shown, booked into a free slot and
 * cancelled. A reservation's image is that of its first topic's category. Seed entries may give a
 * day as "workday": n, the n-th working day from today (negative: before it), so that the seed
 * stays in the future.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

object StudyApi : Api(API) {
    private const val IMAGES = "https://api.university.example/v1/study_department/images/"

    init {
        get("/v1/study_department/open_hours/mobile/") { items(Store.list("study_open_hours")) }
        get("/v1/study_department/study_problems_item/") { items(Store.list("study_problems_items")) }
        get("/v1/study_department/study_problems_item/{id}") { content(item(it.param("id")) ?: notFound()) }
        get("/v1/study_department/study_fields/") { request ->
            val archived = request.query("archived")?.toBoolean()
            items(Store.list("study_fields").objects().filter { archived == null || it["archived"].asBoolean == archived })
        }
        post("/v1/study_department/mobile/timeSlots") { request ->
            Auth.user(request)
            val body = request.json().asJsonObject
            val field = Store.byId(Store.list("study_fields"), body.int("studyFieldId") ?: badRequest("studyFieldId missing"))
                ?: notFound()
            val length = topics(body["studyProblemItemIds"]).sumOf { it.int("defaultTime") ?: 0 }
            items(freeTimeSlots(field, day(body.str("wantedDay")), length))
        }
        get("/v1/study_department/mobile/reservations/") { items(reservationsOf(Auth.user(it)).map(::shown)) }
        get("/v1/study_department/mobile/showOne/{id}") { request ->
            content(shown(reservationOf(Auth.user(request), request.param("id"))))
        }
        post("/v1/study_department/mobile/") { request -> json(mapOf("content" to shown(book(request))), 201) }
        delete("/v1/study_department/mobile/{id}") { request ->
            reservations().remove(reservationOf(Auth.user(request), request.param("id")))
            text("", status = 204)
        }
        get("/v1/study_department/images/{id}") { request ->
            Store.byId(Store.list("study_problems_categories"), request.param("id")) ?: notFound()
            png("study-" + request.param("id"))
        }
    }

    fun item(id: Any): JsonObject? = Store.byId(Store.list("study_problems_items"), id)

    private fun topics(ids: JsonElement?): List<JsonObject> =
        ids?.takeIf { it.isJsonArray }?.asJsonArray?.map { item(it.asInt) ?: badRequest("unknown topic $it") }.orEmpty()

    private fun day(text: String?): LocalDate =
        runCatching { LocalDate.parse(text) }.getOrNull() ?: badRequest("wantedDay must be yyyy-MM-dd")

    /** The n-th working day from today, or before it for a negative n. */
    private fun workday(n: Int): LocalDate {
        var day = LocalDate.now()
        var left = Math.abs(n)
        while (left > 0) {
            day = day.plusDays(if (n > 0) 1 else -1)
            if (day.dayOfWeek != DayOfWeek.SATURDAY && day.dayOfWeek != DayOfWeek.SUNDAY) left--
        }
        return day
    }

    /** A collection whose entries carry a day under [field], seed "workday" entries resolved. */
    fun dated(name: String, field: String): JsonArray = Store.list(name).apply {
        objects().filter { it.has("workday") }.forEach {
            it.addProperty(field, workday(it.remove("workday").asInt).toString())
        }
    }

    fun reservations(): JsonArray = dated("study_reservations", "wantedDay")

    fun reservationsOf(user: JsonObject): List<JsonObject> =
        reservations().objects().filter { it.str("username") == user.str("username") }

    fun reservationOf(user: JsonObject, uuid: String): JsonObject =
        reservationsOf(user).firstOrNull { it.str("queueItemUUID") == uuid } ?: notFound()

    /** A reservation as the app reads it, without whose it is and which assistant serves it. */
    fun shown(reservation: JsonObject): JsonObject =
        reservation.deepCopy().apply { listOf("username", "assistantId", "userUUID").forEach { remove(it) } }

    private fun minutes(time: String?): Int? =
        time?.let { runCatching { LocalTime.parse(it).let { t -> t.hour * 60 + t.minute } }.getOrNull() }

    private fun minutes(time: JsonElement?): Int? =
        time?.takeIf { it.isJsonObject }?.asJsonObject?.let { it.int("hour")!! * 60 + it.int("minute")!! }

    private fun time(minutes: Int) = mapOf("hour" to minutes / 60, "minute" to minutes % 60, "second" to 0, "nano" to 0)

    private fun openHours(day: LocalDate): JsonObject =
        Store.list("study_open_hours").objects().firstOrNull {
            it.int("dayNumber") == day.dayOfWeek.value % 7 && minutes(it.str("openTime")) != null
        } ?: throw HttpError(406, mapOf("error" to "the study department is closed on $day"))

    /**
     * An assistant's free time on [day]: the opening hours less their pause, the closed hours of the
     * department or the assistant, the assistant's pauses, the reservations they already serve and,
     * today, the time gone.
     */
    private fun freeTime(assistant: Int, day: LocalDate): List<Pair<Int, Int>> {
        val hours = openHours(day)
        val busy = mutableListOf<Pair<Int, Int>>()
        minutes(hours.str("pauseStart"))?.let { start -> minutes(hours.str("pauseEnd"))?.let { busy += start to it } }
        val date = day.toString()
        dated("study_restrictions", "date").objects()
            .filter { it.str("date") == date && (it.int("assistantId") ?: assistant) == assistant }
            .forEach { busy += (minutes(it["timeFrom"]) ?: 0) to (minutes(it["timeTo"]) ?: 24 * 60) }
        dated("study_pauses", "date").objects()
            .filter { it.str("date") == date && it.int("assistantId") == assistant }
            .forEach { val start = minutes(it.str("startTime"))!!; busy += start to start + it.int("duration")!! }
        reservations().objects()
            .filter { it.str("wantedDay") == date && it.int("assistantId") == assistant }
            .forEach { busy += minutes(it.str("timeFrom"))!! to minutes(it.str("timeTo"))!! }
        if (day == LocalDate.now()) busy += 0 to LocalTime.now().let { it.hour * 60 + it.minute }
        var free = listOf(minutes(hours.str("openTime"))!! to minutes(hours.str("closeTime"))!!)
        for ((start, end) in busy) {
            free = free.flatMap { (from, to) ->
                listOf(from to minOf(to, start), maxOf(from, end) to to).filter { it.first < it.second }
            }
        }
        return free
    }

    /**
     * Per assistant of the study field, the slots of [length] minutes that fit their free time, one
     * after another; with no length (no topics asked) the free stretches themselves.
     */
    fun freeTimeSlots(field: JsonObject, day: LocalDate, length: Int) =
        field.getAsJsonArray("assistantsIds").map { it.asInt }.map { assistant ->
            val slots = freeTime(assistant, day).flatMap { (from, to) ->
                if (length <= 0) listOf(from to to)
                else (from..to - length step length).map { it to it + length }
            }
            mapOf(
                "assistantId" to assistant,
                "freeTimeSlots" to slots.map { mapOf("startOfFreeSlot" to time(it.first), "endOfFreeSlot" to time(it.second)) },
            )
        }

    /** Books what the request asks with the first assistant of its study field who is free then. */
    private fun book(request: Request): JsonObject {
        val user = Auth.user(request)
        val body = request.json().asJsonObject
        val field = Store.byId(Store.list("study_fields"), body.int("studyFieldId") ?: badRequest("studyFieldId missing"))
            ?: badRequest("unknown study field")
        val topics = topics(body["studyProblemsItemsIds"])
        if (topics.isEmpty() || topics.size > 3) badRequest("choose one to three topics")
        val day = day(body.str("wantedDay"))
        if (day.isBefore(LocalDate.now())) badRequest("$day has passed")
        val from = minutes(body.str("timeFrom")) ?: badRequest("timeFrom must be HH:mm")
        val to = minutes(body.str("timeTo"))?.takeIf { it > from } ?: badRequest("timeTo must be HH:mm after timeFrom")
        val assistantId = field.getAsJsonArray("assistantsIds").map { it.asInt }.firstOrNull { assistant ->
            freeTime(assistant, day).any { (start, end) -> start <= from && to <= end }
        } ?: throw HttpError(409, mapOf("error" to "the time slot is taken"))
        val assistant = Store.byId(Store.list("study_assistants"), assistantId)!!
        val ticket = (reservations().objects().maxOfOrNull { it.str("ticketNumber")!!.drop(1).toInt() } ?: 0) + 1
        val image = topics.first().int("studyProblemsCategoryId")
        return JsonObject().apply {
            addProperty("queueItemUUID", UUID.randomUUID().toString())
            addProperty("username", user.str("username"))
            addProperty("assistantId", assistantId)
            addProperty("wantedDay", day.toString())
            addProperty("studyFieldId", field.int("id"))
            add("studyProblemsItemsIds", JsonArray().apply { topics.forEach { add(it.int("id")) } })
            listOf("timeFrom", "actualMeetStart").forEach { addProperty(it, body.str("timeFrom")) }
            listOf("timeTo", "actualMeetEnd").forEach { addProperty(it, body.str("timeTo")) }
            addProperty("assistantName", assistant.str("name"))
            addProperty("assistantDoor", assistant.str("door"))
            addProperty("created", System.currentTimeMillis())
            addProperty("imagesId", image)
            addProperty("imageUrl", IMAGES + image)
            addProperty("note", body.str("note").orEmpty())
            addProperty("status", "new")
            addProperty("ticketNumber", "S%03d".format(ticket))
            reservations().add(this)
        }
    }
}
