/*
 * Part of the stand-in back end (see StandInServer.kt): the app's TokenCommunicationAPI, the
 * devices whose push-message tokens are registered for a signed-in user (data/devices.json) and
 * those registered for emergency messages (data/emergency_devices.json).
 */
package standin

import com.google.gson.JsonObject

object TokenCommunicationApi : Api(API) {
    init {
        post("/v1/devices/") { register(it, "devices") }
        post("/v1/emergency/devices/") { register(it, "emergency_devices") }
        delete("/v1/devices/{token}/") { request ->
            val user = Auth.user(request)
            val devices = Store.list("devices")
            val device = devices.objects().firstOrNull {
                it.str("firebaseToken") == request.param("token") && it.str("username") == user.str("username")
            } ?: notFound()
            devices.remove(device)
            text("")
        }
    }

    /** One entry per user and token: a token sent again is not stored twice. */
    private fun register(request: Request, collection: String): Response {
        val user = Auth.user(request)
        val token = request.json().asJsonObject.str("firebaseToken")?.takeIf { it.isNotBlank() } ?: badRequest("firebaseToken missing")
        val devices = Store.list(collection)
        val device = devices.objects().firstOrNull { it.str("firebaseToken") == token && it.str("username") == user.str("username") }
            ?: JsonObject().apply {
                addProperty("username", user.str("username"))
                addProperty("firebaseToken", token)
                devices.add(this)
            }
        return json(device, 201)
    }
}
