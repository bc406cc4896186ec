package cz.calvalor.pef.smartpef.modules.attendance

import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import androidx.test.core.app.ActivityScenario
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.modules.attendance.activity.AttendanceMainActivity
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.auth.AttendanceTokenResponse
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking

/** A phone tall enough for the module's placeholders to show their buttons. */
const val TALL_SCREEN = "w411dp-h1200dp"

/** The attendance tests' side of the stand-in: the portal sign-in and the attendance API. */
object AttendanceStandIn {
    const val ACADEMIC = "10234"
    const val NON_ACADEMIC = "10587"

    private fun tokens(username: String): String = call(
        "POST", "https://auth.example/auth/realms/portal/protocol/openid-connect/token",
        "grant_type=password&client_id=android&username=$username&password=portal-pass", null,
    )

    /** Signs [username] in on the portal realm and stores the tokens where the attendance login does. */
    private fun signIn(context: Context, username: String = "novak") {
        val token = Gson().fromJson(tokens(username), AttendanceTokenResponse::class.java)
        runBlocking { DataStoreRepositoryImpl(context).setAttendanceAuthToken(token) }
    }

    /**
     * Puts the server back to its seed data and forgets the attendance login of an earlier test
     * (the app's DataStore outlives a test), then signs [username] in, if given, and starts the
     * activity that the dashboard's Attendance tile starts.
     */
    fun start(context: Context, username: String? = "novak"): ActivityScenario<AttendanceMainActivity> {
        StandIn.reset()
        runBlocking { DataStoreRepositoryImpl(context).clearAttendanceAuthToken() }
        username?.let { signIn(context, it) }
        return ActivityScenario.launch(AttendanceMainActivity::class.java)
    }

    /** Calls the attendance API as novak, e.g. to record a day the test then opens in the app. */
    fun call(path: String): JsonElement {
        val access = JsonParser.parseString(tokens("novak")).asJsonObject["access_token"].asString
        return JsonParser.parseString(call("GET", "https://attendance.example/$path", null, "Bearer $access"))
    }

    private fun call(method: String, url: String, form: String?, authorization: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        authorization?.let { connection.setRequestProperty("Authorization", it) }
        if (form != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        check(connection.responseCode in 200..299) { "$method $url: ${connection.responseCode}" }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(10_000) {
    onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
}

/**
 * Turns a wheel picker (a scrollable column of 40 dp rows) by [rows]: a slow drag, so the wheel
 * settles on the row it was dragged to; positive rows move to later values.
 */
fun SemanticsNodeInteraction.turnWheel(rows: Int) = performTouchInput {
    val step = 40.dp.toPx()
    val start = Offset(centerX, centerY + if (rows > 0) step else -step)
    swipe(start, start.copy(y = start.y - rows * step), durationMillis = 400L * maxOf(1, kotlin.math.abs(rows)))
}

/** The [index]th wheel of the open picker dialog. */
fun ComposeTestRule.wheel(index: Int) = onAllNodes(hasScrollToIndexAction() and hasAnyAncestor(isDialog()))[index]
