/*
 * Part of the stand-in back end (see StandInServer.kt): the app's WarningsAPI. The audiences a
 * warning can target (data/audiences.json), each user's chosen audiences (data/warnings_users.json,
 * audience ids keyed by user name) and the warnings (data/warnings.json, each with the ids of its
 * audiences); a user reads the warnings of the audiences they chose, newest first.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object WarningsApi : Api(API) {
    init {
        get("/v1/audience/") { items(Store.list("audiences")) }
        get("/v1/warnings/user/") { content(userAudience(chosen(Auth.user(it)))) }
        post("/v1/warnings/user/") { request ->
            val user = Auth.user(request)
            val ids = request.json().asJsonObject.getAsJsonArray("audienceIds") ?: badRequest("audienceIds missing")
            if (ids.any { Store.byId(Store.list("audiences"), it.asInt) == null }) badRequest("unknown audience")
            Store.obj("warnings_users").add(user.str("username"), JsonArray().apply { ids.forEach { add(it.asInt) } })
            content(userAudience(ids.map { it.asInt }))
        }
        get("/v1/warnings/mobile/") { request ->
            val chosen = chosen(Auth.user(request))
            items(
                Store.list("warnings").objects()
                    .filter { warning -> warning.getAsJsonArray("audience").any { it.asInt in chosen } }
                    .sortedByDescending { it["date"].asLong }
                    .map { warning -> warning.deepCopy().apply { add("audience", audiences(warning.getAsJsonArray("audience").map { it.asInt })) } }
            )
        }
    }

    private fun chosen(user: JsonObject): List<Int> =
        Store.obj("warnings_users").getAsJsonArray(user.str("username"))?.map { it.asInt }.orEmpty()

    private fun audiences(ids: List<Int>) = JsonArray().apply {
        Store.list("audiences").objects().filter { it.int("id") in ids }.forEach { add(it) }
    }

    /** A MobileUserWarningResponse: the user's audiences, whole. */
    private fun userAudience(ids: List<Int>) = mapOf("audience" to audiences(ids))
}
