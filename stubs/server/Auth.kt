/*
 * Part of the stand-in back end (see StandInServer.kt): the sign-in realms' token endpoints
 * (campus and campus-graduates on auth.unicampus.example, portal on auth.example). The password
 * grant takes the users in data/users.json of that realm; the refresh_token grant takes a refresh
 * token issued here. Tokens are opaque random strings. The APIs ask [user] for the user whose
 * access token a request carries, and answer 401 to a request without one.
 */
package standin

import com.google.gson.JsonObject
import java.util.UUID

object Auth : Api(AUTH) {
    private class Issued(val username: String, val realm: String, val refresh: Boolean)

    private val tokens = mutableMapOf<String, Issued>()

    init {
        post("/auth/realms/{realm}/protocol/openid-connect/token") { request ->
            val realm = request.param("realm")
            val form = request.form()
            when (form["grant_type"]) {
                "password" -> {
                    val user = users(realm).firstOrNull {
                        it.str("username") == form["username"] && it.str("password") == form["password"]
                    } ?: throw HttpError(401, mapOf("error" to "invalid_grant", "error_description" to "Invalid user credentials"))
                    issue(user.str("username")!!, realm, newToken(user.str("username")!!, realm, refresh = true))
                }
                "refresh_token" -> {
                    val refresh = form["refresh_token"].orEmpty()
                    val issued = tokens[refresh]?.takeIf { it.refresh && it.realm == realm }
                        ?: throw HttpError(400, mapOf("error" to "invalid_grant", "error_description" to "Token is not active"))
                    issue(issued.username, realm, refresh)
                }
                else -> badRequest("unsupported_grant_type")
            }
        }
    }

    fun reset() = tokens.clear()

    fun users(realm: String): List<JsonObject> = Store.list("users").objects().filter { it.str("realm") == realm }

    /** The user whose access token of [realm] the request carries as "Bearer <token>"; else 401. */
    fun user(request: Request, realm: String = "campus"): JsonObject {
        val token = request.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")
        val issued = tokens[token]?.takeIf { !it.refresh && it.realm == realm }
            ?: throw HttpError(401, mapOf("error" to "unauthorized"))
        return users(realm).first { it.str("username") == issued.username }
    }

    private fun newToken(username: String, realm: String, refresh: Boolean): String =
        UUID.randomUUID().toString().also { tokens[it] = Issued(username, realm, refresh) }

    private fun issue(username: String, realm: String, refresh: String) = json(
        mapOf(
            "access_token" to newToken(username, realm, refresh = false),
            "expires_in" to 300,
            "refresh_expires_in" to 1800,
            "refresh_token" to refresh,
            "token_type" to "Bearer",
        )
    )
}
