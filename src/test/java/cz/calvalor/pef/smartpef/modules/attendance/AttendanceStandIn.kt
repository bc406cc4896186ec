package cz.calvalor.pef.smartpef.modules.attendance

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.modules.attendance.activity.AttendanceMainActivity
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.auth.AttendanceTokenResponse
import cz.calvalor.pef.smartpef.waitUntil
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A phone tall enough for the module's placeholders to show their buttons. */
const val TALL_SCREEN = "w411dp-h1200dp"

/**
 * The attendance test classes' common part: a Compose rule without an activity (each test starts
 * AttendanceMainActivity itself, after setting the server and the DataStore up) and the cleanup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
abstract class AttendanceTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    protected val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stopKoinOfThisApplication() {
        AttendanceStandIn.finish(app)
        stopKoin()
    }

    protected fun text(id: Int) = app.getString(id)
}

/** The attendance tests' side of the stand-in: the portal sign-in and the attendance API. */
object AttendanceStandIn {
    const val ACADEMIC = "10234"
    const val NON_ACADEMIC = "10587"

    private fun tokens(username: String): String = StandIn.call(
        "POST", "https://auth.example/auth/realms/portal/protocol/openid-connect/token",
        "grant_type=password&client_id=android&username=$username&password=portal-pass", null,
    )

    /**
     * Puts the server back to its seed data and the app's DataStore (it outlives a test) to no
     * attendance login, or to [username]'s tokens as the attendance login stores them; lets the
     * test [prepare] the server's data and starts the activity the dashboard's Attendance tile
     * starts.
     */
    fun start(
        context: Context, username: String? = "novak", activity: Class<out Activity> = AttendanceMainActivity::class.java,
        prepare: () -> Unit = {},
    ) {
        StandIn.reset()
        val token = username?.let { Gson().fromJson(tokens(it), AttendanceTokenResponse::class.java) }
        onDataStore(context) {
            clearAttendanceAuthToken()
            setAttendanceSelectedContractId("")
            setAttendanceSnackbar("")
            setAttendanceSelectedDate("")
            token?.let { setAttendanceAuthToken(it) }
        }
        prepare()
        scenario = ActivityScenario.launch(activity)
    }

    private var scenario: ActivityScenario<out Activity>? = null

    /**
     * Closes the activity and lets the app's last DataStore edits finish: an edit runs its change
     * on the main looper, and one left there at a test's end would hold the (process-wide)
     * DataStore for every later test.
     */
    fun finish(context: Context) {
        scenario?.close()
        scenario = null
        onDataStore(context) { setAttendanceSnackbar("") }
    }

    /** Runs [edit] off the main thread while the main looper keeps running, for at most 10 s. */
    private fun onDataStore(context: Context, edit: suspend DataStoreRepositoryImpl.() -> Unit) {
        val done = CompletableFuture.runAsync { runBlocking { DataStoreRepositoryImpl(context).edit() } }
        waitUntil { done.isDone }
        done.get()
    }

    /** Calls the attendance API as novak, e.g. to record a day the test then opens in the app. */
    fun call(path: String): JsonElement {
        val access = JsonParser.parseString(tokens("novak")).asJsonObject["access_token"].asString
        return JsonParser.parseString(StandIn.call("GET", "https://attendance.example/$path", null, "Bearer $access"))
    }
}

/**
 * Waits for [text] to show, then lets a screen change that shows it finish: a click during the
 * navigation's cross-fade is lost.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitFor(hasText(text, substring))

/** As [waitForText], for a node that [matcher] describes. */
fun ComposeTestRule.waitFor(matcher: SemanticsMatcher) {
    waitUntil(10_000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    mainClock.advanceTimeBy(1_000)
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
