package cz.calvalor.pef.smartpef.timetable

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.worker.TimetableWorkerUtils
import cz.calvalor.pef.smartpef.timetable.compose.activity.TimetableUISLoginActivity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import cz.calvalor.pef.smartpef.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The timetable tests' base: the timetable's steps as a user takes them. The app's database and
 * data store live as long as the test JVM, so each test starts and ends with a cleared timetable.
 */
abstract class TimetableTest {
    // the screens' coroutines go on on the test's main thread, as they do on a device's
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun resetServer() {
        StandIn.reset()
        clear()
    }

    // The application starts Koin once per process; each test builds a new application. The
    // timetable is left empty for the tests that follow.
    @After
    fun stopKoinOfThisApplication() {
        opened.forEach { it.close() }
        clear()
        stopKoin()
    }

    private val opened = mutableListOf<ActivityScenario<*>>()

    /** Opens an activity of the app, closed again by [close] after the test. */
    fun <A : Activity> launch(intent: Intent): A {
        var activity: A? = null
        ActivityScenario.launch<A>(intent).also { opened += it }.onActivity { activity = it }
        return activity!!
    }

    /** Taps the button in a corner: the top bar's back arrow or action, the floating button. */
    fun clickCorner(top: Boolean, left: Boolean) {
        val node = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).fetchSemanticsNodes()
            .minWith(compareBy({ if (top) it.boundsInRoot.top else -it.boundsInRoot.bottom }, { if (left) it.boundsInRoot.left else -it.boundsInRoot.right }))
        rule.onNode(SemanticsMatcher("corner button") { it.id == node.id }).performSemanticsAction(SemanticsActions.OnClick)
        settle()
    }

    /** A dialog's button (the date and time wheels take no injected touches, so its action is called). */
    fun dialogButton(text: Int) {
        rule.onNode(hasText(text(text)) and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
        settle()
    }

    private fun clear() = runBlocking {
        TimetableLocalRepositoryImpl.getInstance(app).apply { removeAllNotes(); removeAllTeachers(); removeAllSubjects() }
        DataStoreRepositoryImpl(app).apply { setUserUid(""); setTimetableChosenFaculty(""); setTimetableChosenAudience("") }
        CookieManager.getInstance().removeAllCookies(null)
        WorkManager.getInstance(app).cancelUniqueWork(TimetableWorkerUtils.TIMETABLE_UNIQUE_WORK).result.get()
        // lifecycle's AndroidViewModelFactory keeps the first test's application for good, so view
        // models made by it would use that application's alarm manager instead of this test's
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // list rows take no clicks in the first second after the device starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A download's lessons are all stored once the nightly reminder worker is planned. */
    fun awaitImport() = waitUntil(30_000) {
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(TimetableWorkerUtils.TIMETABLE_UNIQUE_WORK).get()
            .any { it.state == WorkInfo.State.ENQUEUED }
    }

    fun text(id: Int): String = app.getString(id)

    /** Lets the screens' coroutines run: with a standard test dispatcher they run on frames. */
    fun settle() {
        rule.mainClock.advanceTimeByFrame()
        rule.waitForIdle()
    }

    /** Waits for [text] to show, scrolling the innermost list down meanwhile. */
    fun waitFor(text: String) = rule.waitUntil(20_000) {
        settle()
        val shown = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        val lists = rule.onAllNodes(hasScrollAction())
        if (!shown && lists.fetchSemanticsNodes().isNotEmpty()) {
            lists.onLast().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 200f) }
        }
        shown
    }

    /** Clicks the control with [text] (through its click action, so one scrolled out of view too). */
    fun click(text: String) {
        waitFor(text)
        rule.onAllNodes(hasText(text) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        settle()
    }

    fun click(id: Int) = click(text(id))

    fun field(hint: Int) = rule.onNode(hasSetTextAction() and hasText(text(hint)))

    fun type(text: String, replace: Boolean = false) {
        rule.onNode(hasSetTextAction()).apply { if (replace) performTextReplacement(text) else performTextInput(text) }
    }

    /** The intro's download, as a student of the faculty shown as FBE, up to the ID number. */
    fun chooseStudentOfFaculty() {
        click(R.string.add_timetable_from_UIS)
        click(R.string.i_am_student)
        click("FBE")
        waitFor(text(R.string.enter_your_uid))
    }

    /**
     * "Everything is all right" on the download screen: the UIS login page opens in the app's
     * WebView, where the user signs in (unless the WebView kept the session); the download's
     * result goes back to the timetable screen. Returns that result.
     */
    fun download(timetable: Activity, pagesFinished: Int = 1): Int {
        click(R.string.everything_is_allright)
        val started = waitForStarted(timetable)
        val login = Robolectric.buildActivity(TimetableUISLoginActivity::class.java, started).setup().get()
        val webView = login.findViewById<WebView>(R.id.login_webview)
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        val url = shadowOf(webView).lastLoadedUrl
        if (CookieManager.getInstance().getCookie(url) == null) signIn(url, "xnovak", "student-pass")
        repeat(pagesFinished) { shadowOf(webView).webViewClient.onPageFinished(webView, url) }
        waitUntil(30_000) { login.isFinishing }
        val result = shadowOf(login).resultCode
        shadowOf(timetable).receiveResult(started, result, null)
        settle()
        return result
    }

    private fun waitForStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { intent = it } != null }
        return intent!!
    }

    /** What the WebView does: the UIS sends it to its login form, the user signs in, the session cookie is kept. */
    private fun signIn(url: String, username: String, password: String) {
        val redirect = fetch(url)
        assertEquals(302, redirect.status)
        val form = fetch("https://is.school.example" + redirect.location)
        assertTrue(form.body.contains("name=\"credential_1\""))
        val destination = Regex("name=\"destination\" value=\"([^\"]*)\"").find(form.body)!!.groupValues[1].replace("&amp;", "&")
        val signedIn = fetch(
            "https://is.school.example/system/login.pl",
            "credential_0=$username&credential_1=$password&destination=" + URLEncoder.encode(destination, "UTF-8"),
        )
        assertEquals(302, signedIn.status)
        CookieManager.getInstance().setCookie(url, signedIn.cookie)
    }

    private class Page(val status: Int, val location: String?, val cookie: String?, val body: String)

    private fun fetch(url: String, form: String? = null): Page {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        if (form != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        val body = stream?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
        return Page(connection.responseCode, connection.getHeaderField("Location"), connection.getHeaderField("Set-Cookie")?.substringBefore(';'), body)
    }

    /** All the subjects the app holds, as its lists read them. */
    fun subjects(): List<SubjectEntity> {
        val live = TimetableLocalRepositoryImpl.getInstance(app).getFutureSubjectsFromDate("0")
        var value: List<SubjectEntity>? = null
        val observer = Observer<List<SubjectEntity>> { value = it }
        live.observeForever(observer)
        waitUntil { value != null }
        live.removeObserver(observer)
        return value!!
    }
}
