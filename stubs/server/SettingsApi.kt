/*
 * Part of the stand-in back end (see StandInServer.kt): the app's SettingsApi, the signed-in
 * user's notification settings (data/mobile_users.json, keyed by user name; all on until the user
 * changes them).
 */
package standin

import com.google.gson.JsonObject

object SettingsApi : Api(API) {
    private val flags = listOf("newsfeedNotificationsEnabled", "studyDepartmentNotificationsEnabled", "warningsNotificationsEnabled")

    init {
        get("/v1/mobile_user/") { content(settings(Auth.user(it))) }
        put("/v1/mobile_user/") { request ->
            val settings = settings(Auth.user(request))
            val sent = request.json().asJsonObject
            for (flag in flags) sent[flag]?.let { settings.add(flag, it) }
            content(settings)
        }
    }

    private fun settings(user: JsonObject): JsonObject {
        val username = user.str("username")!!
        return Store.obj("mobile_users").getAsJsonObject(username) ?: JsonObject().apply {
            flags.forEach { addProperty(it, true) }
            addProperty("xlogin", username)
            Store.obj("mobile_users").add(username, this)
        }
    }
}
