package cz.calvalor.pef.smartpef

import android.content.Context
import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.robolectric.Shadows.shadowOf

/**
 * The tests' side of the stand-in back end (stubs/server), which runs outside Robolectric's
 * sandbox: its store is reached over HTTPS on its own host.
 */
object StandIn {
    /** Puts the server's store back to its seed data and forgets the tokens it issued. */
    fun reset() {
        call("POST", "https://standin.example/reset", "")
    }

    /** What the server holds in one collection (a data/<name>.json file as changed since). */
    fun store(name: String): JsonElement = JsonParser.parseString(call("GET", "https://standin.example/store/$name", null))

    /**
     * Signs [username] in on the stand-in's campus realm and stores the refresh and access tokens
     * where the app keeps them, as its login does.
     */
    fun signIn(context: Context, username: String = "xnovak", password: String = "student-pass") {
        val form = mapOf(
            "grant_type" to "password", "client_id" to "android", "client_secret" to "secret",
            "username" to username, "password" to password,
        ).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val tokens = JsonParser.parseString(
            call("POST", "https://auth.unicampus.example/auth/realms/campus/protocol/openid-connect/token", form)
        ).asJsonObject
        SharedPreferencesManager.setRefreshToken(context, tokens["refresh_token"].asString)
        SharedPreferencesManager.setAccessToken(context, tokens["access_token"].asString)
        SharedPreferencesManager.setXName(context, username)
    }

    /** Calls the stand-in as the app would, outside the app: a form body, an Authorization header. */
    fun call(method: String, url: String, form: String?, authorization: String? = null): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        authorization?.let { connection.setRequestProperty("Authorization", it) }
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        if (form != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        check(connection.responseCode in 200..299) { "$method $url: ${connection.responseCode}" }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}

/** Runs the main looper until [condition] holds, for at most [timeoutMillis]. */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met in $timeoutMillis ms")
        Thread.sleep(10)
    }
}
