/*
 * Part of the stand-in back end (see StandInServer.kt): the app's EmergencyApi. The signed-in
 * user's info (from data/users.json), SOS messages sent with the sender's location
 * (data/emergency_reports.json), and the list the emergency staff read: messages of the last 24
 * hours as current, older ones as past, newest first.
 */
package standin

import com.google.gson.JsonObject

object EmergencyApi : Api(API) {
    private const val DAY = 24 * 60 * 60 * 1000L

    init {
        get("/v1/user") { request ->
            val user = Auth.user(request)
            content(JsonObject().apply {
                listOf("isStaff", "isEmergencyStaff", "name", "uisId", "username").forEach { add(it, user[it]) }
            })
        }
        post("/v1/emergency/report/") { request ->
            val user = Auth.user(request)
            val sent = request.json().asJsonObject
            val text = sent.str("text")?.takeIf { it.isNotBlank() } ?: badRequest("text missing")
            val reports = Store.list("emergency_reports")
            val report = JsonObject().apply {
                addProperty("id", Store.nextId(reports))
                addProperty("text", text)
                addProperty("fullName", user.str("name"))
                addProperty("xlogin", user.str("username"))
                add("latitude", sent["latitude"])
                add("longitude", sent["longitude"])
                addProperty("created", System.currentTimeMillis())
            }
            reports.add(report)
            json(mapOf("content" to report), 201)
        }
        get("/v1/emergency/report/") { request ->
            if (Auth.user(request)["isEmergencyStaff"]?.asBoolean != true) throw HttpError(403, mapOf("error" to "forbidden"))
            val since = System.currentTimeMillis() - DAY
            val (current, past) = Store.list("emergency_reports").objects()
                .sortedByDescending { it["created"].asLong }
                .partition { it["created"].asLong >= since }
            json(mapOf("current" to current, "past" to past))
        }
    }
}
