package cz.calvalor.pef.smartpef.modules.compose_study

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.budiyev.android.codescanner.CodeScanner
import com.squareup.picasso.PicassoProvider
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.alarm.AlarmReceiver
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.dataStore
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import cz.calvalor.pef.smartpef.modules.compose_study.activity.NewStudyMainActivity
import cz.calvalor.pef.smartpef.modules.study.activity.ReservationDetailActivity
import cz.calvalor.pef.smartpef.waitUntil
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The study department: the compose module the dashboard's Study tile starts
 * (NewStudyMainActivity) and the view-based reservation detail that a study push message opens,
 * against the stand-in's study data (stubs/server/StudyApi.kt and the files it names). The seed
 * gives xnovak S001 on the second working day from today, 8:30 with Ing. Veselá, the only assistant
 * of Economics and Management, and S014 three working days ago; that day Ing. Veselá also serves
 * another student (xkral) at 9:00, pauses at 10:00 and the department is closed from 13:00.
 */
// tall enough for the slot list and the summary without scrolling
@Config(qualifiers = "w360dp-h900dp")
@RunWith(RobolectricTestRunner::class)
class StudyTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val s001 = "3f6c2a1e-8b4d-4c2a-9e51-0d7a6b1c2e01"

    @Before
    fun resetServer() = StandIn.reset()

    // The app's DataStore (the promo flag) outlives the application from one test to the next.
    @Before
    @After
    fun clearTheDataStore() = runBlocking<Unit> { app.dataStore.edit { it.clear() } }

    private var study: ActivityScenario<NewStudyMainActivity>? = null

    /** The module as the dashboard's Study tile starts it. */
    private fun launch() {
        study = ActivityScenario.launch(NewStudyMainActivity::class.java)
    }

    // Its compositions would otherwise go on into the next test classes.
    @After
    fun closeTheModule() = study?.close() ?: Unit

    // The application starts Koin once per process; each test builds a new application.
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick()

    /**
     * Does [action] and waits for the snackbar [message] it leads to, on a clock that moves one
     * frame at a time (the test clock otherwise runs a snackbar's seconds at once).
     */
    private fun expectMessage(message: String, action: () -> Unit) {
        rule.waitForIdle()
        rule.mainClock.autoAdvance = false
        try {
            action()
            waitUntil {
                rule.mainClock.advanceTimeByFrame()
                rule.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            rule.mainClock.autoAdvance = true
        }
    }

    /** The n-th working day from today, as the stand-in's seed counts it. */
    private fun workday(n: Int): LocalDate {
        var day = LocalDate.now()
        var left = n
        while (left > 0) {
            day = day.plusDays(1)
            if (day.dayOfWeek != DayOfWeek.SATURDAY && day.dayOfWeek != DayOfWeek.SUNDAY) left--
        }
        return day
    }

    /** The module from its tile's activity, signed in and past the promo: my reservations. */
    private fun openSignedIn() {
        StandIn.signIn(app)
        launch()
        waitForText(text(R.string.study_enter))
        click(text(R.string.study_enter))
        waitForText(text(R.string.study_fab_label_new_reservation))
    }

    /** From my reservations through faculty, study field and topics to the date and time step. */
    private fun toTimeStep(field: String, vararg topics: String) {
        click(text(R.string.study_fab_label_new_reservation))
        waitForText("Faculty of Business and Economics")
        click(text(R.string.study_button_next))
        waitForText(field)
        click(field)
        click(text(R.string.study_button_next))
        waitForText(topics.first())
        topics.forEach { click(it) }
        click(text(R.string.study_button_next))
        waitForText(text(R.string.study_four_from_five))
    }

    /** Taps [day] in the week row, turning to the next week first when it lies there. */
    private fun pickDay(day: LocalDate) {
        if (day.with(DayOfWeek.MONDAY) != LocalDate.now().with(DayOfWeek.MONDAY)) {
            rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(1)
        }
        click(day.dayOfMonth.toString())
    }

    private fun reservations() = StandIn.store("study_reservations").asJsonArray.map { it.asJsonObject }

    /**
     * Opened logged out, the module shows its promo; Enter leads to the student login, which
     * refuses empty fields; signed in, the promo is gone and my reservations show by day, another
     * student's not.
     */
    @Test
    fun promoLoginAndMyReservations() {
        launch()
        waitForText(text(R.string.study_smart_study_department))
        click(text(R.string.study_enter))
        waitForText(text(R.string.log_in))
        click(text(R.string.log_in))
        rule.onNodeWithText(text(R.string.absolvents_empty_credentials)).assertExists()
        rule.onNode(hasSetTextAction() and hasText(text(R.string.study_username_hint))).performTextInput("xnovak")
        rule.onNode(hasSetTextAction() and hasText(text(R.string.study_password_hint))).performTextInput("student-pass")
        click(text(R.string.log_in))
        waitForText("Reservation S001")
        rule.onNodeWithText("Reservation S014").assertExists()
        rule.onNodeWithText("Reservation S002").assertDoesNotExist()
        rule.onNodeWithText(text(R.string.study_smart_study_department)).assertDoesNotExist()
    }

    /**
     * A reservation is booked step by step: PEF preselected, a bachelor's field (the archived
     * one not offered), two topics (a fourth beyond three is refused), the day and one of the free
     * 30-minute slots (the one another student took, the assistant's pause and the closed hours are
     * not offered), the summary; the server holds it and the list shows it.
     */
    @Test
    fun booksAFreeSlot() {
        openSignedIn()
        click(text(R.string.study_fab_label_new_reservation))
        waitForText("Faculty of Business and Economics")
        rule.onNodeWithText("Institute of Lifelong Learning").assertDoesNotExist()
        click(text(R.string.study_button_next))
        waitForText("Economics and Management")
        rule.onNodeWithText("Trade and Business").assertDoesNotExist()
        rule.onNode(hasText(text(R.string.study_button_next)) and hasClickAction()).assertIsNotEnabled()
        click("Economics and Management")
        click(text(R.string.study_button_next))
        waitForText("Diploma and supplement")
        listOf("Interruption of studies", "Confirmation of study", "Recognition of courses").forEach { click(it) }
        click("Diploma and supplement")
        click("Interruption of studies")
        click(text(R.string.study_button_next))

        val day = workday(2)
        pickDay(day)
        waitForText(text(R.string.study_date_selection_available_title, day.format(DateTimeFormatter.ofPattern("d.M.yyyy"))))
        listOf("8:00", "9:30", "10:30", "12:00", "12:30").forEach { rule.onNodeWithText(it).assertExists() }
        listOf("8:30", "9:00", "10:00", "11:00", "13:00").forEach { rule.onNodeWithText(it).assertDoesNotExist() }
        click("12:00")
        click(text(R.string.study_button_next))
        waitForText(day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + ", 12:00")
        rule.onNodeWithText("Economics and Management").assertExists()
        rule.onNodeWithText("Recognition of courses").assertExists()
        click(text(R.string.study_button_complete))
        expectMessage(text(R.string.study_reservation_success)) { click(text(R.string.common_create)) }
        waitForText("Reservation S015")
        val booked = reservations().last()
        assertEquals(
            listOf("xnovak", day.toString(), "12:00", "12:30", "[1,2]"),
            listOf("username", "wantedDay", "timeFrom", "timeTo", "studyProblemsItemsIds").map { booked[it].toString().trim('"') },
        )
    }

    /**
     * A reservation's detail shows its time, door, assistant and topics; cancelling asks
     * first (Leave keeps it), then the server deletes it and the list no longer shows it.
     */
    @Test
    fun showsAndCancelsAReservation() {
        openSignedIn()
        click("Reservation S001")
        waitForText("Ing. Marie Veselá")
        rule.onNodeWithText(workday(2).format(DateTimeFormatter.ofPattern("d.M.yyyy")) + ", 8:30").assertExists()
        rule.onNodeWithText("Q 14").assertExists()
        waitForText("Recognition of courses")
        rule.onNodeWithText("Confirmation of study").assertExists()

        click(text(R.string.study_detail_cancel))
        click(text(R.string.study_leave))
        rule.onNodeWithText(text(R.string.study_cancel_reservation_description)).assertDoesNotExist()
        assertTrue(reservations().any { it["queueItemUUID"].asString == s001 })
        click(text(R.string.study_detail_cancel))
        expectMessage(text(R.string.study_reservation_cancelled)) { click(text(R.string.study_cancel)) }
        waitForText("Reservation S014")
        rule.onNodeWithText("Reservation S001").assertDoesNotExist()
        assertFalse(reservations().any { it["queueItemUUID"].asString == s001 })
    }

    /** A cancel the server refuses (cancelled elsewhere meanwhile) closes the dialog and says so. */
    @Test
    fun aRefusedCancelClosesTheDialogWithAMessage() {
        openSignedIn()
        click("Reservation S001")
        waitForText("Ing. Marie Veselá")
        StandIn.call("DELETE", "https://api.unicampus.example/v1/study_department/mobile/$s001", null,
            "Bearer " + SharedPreferencesManager.getAccessToken(app))
        click(text(R.string.study_detail_cancel))
        expectMessage(text(R.string.no_connection_message)) { click(text(R.string.study_cancel)) }
        rule.onNodeWithText(text(R.string.study_cancel_reservation_description)).assertDoesNotExist()
    }

    /**
     * The QR check-in: a code that isn't one of my reservations (another student's) is
     * refused; mine opens its detail with the checked-in message.
     */
    @Test
    fun checksInByQrCode() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openSignedIn()
        rule.onNode(hasContentDescription("qr code")).performClick()
        rule.waitForIdle()
        expectMessage(text(R.string.study_qr_failure)) {
            assertTrue(CodeScanner.scan("""{"queueItemUUID": "c27e5f90-4d1a-4b3c-a6e2-5f1b8c9d0e03"}"""))
        }
        rule.onNode(hasContentDescription("qr code")).performClick()
        rule.waitForIdle()
        expectMessage(text(R.string.study_qr_success)) {
            assertTrue(CodeScanner.scan("""{"queueItemUUID": "$s001"}"""))
        }
        waitForText("Ing. Marie Veselá")
    }

    /**
     * The date and time step's rules: today is too late (or closed at a weekend), a weekend day is
     * closed, a day whose every assistant is away is full; Next waits for a slot.
     */
    @Test
    fun timeStepRefusesTodayClosedAndFullDays() {
        openSignedIn()
        toTimeStep("Systems Engineering and Informatics", "Confirmation of study")
        val weekend = LocalDate.now().dayOfWeek.value > 5
        waitForText(text(if (weekend) R.string.study_closed_text else R.string.study_time_try_tomorrow))
        rule.onNode(hasText(text(R.string.study_button_next)) and hasClickAction()).assertIsNotEnabled()
        pickDay(LocalDate.now().with(DayOfWeek.SATURDAY))
        waitForText(text(R.string.study_closed_text))
        pickDay(workday(3))
        waitForText(text(R.string.study_time_full_text))
    }

    /**
     * The list's login gate once the promo was seen: signed out, it sends to the login, which
     * refuses a wrong password and returns to the list; a student without reservations gets the
     * empty state, whose link explains how reserving works.
     */
    @Test
    fun signedOutListAsksForLoginThenShowsTheEmptyState() {
        runBlocking { app.dataStore.edit { it[booleanPreferencesKey("study_show_promo")] = false } }
        launch()
        waitForText(text(R.string.log_in))
        rule.onNode(hasSetTextAction() and hasText(text(R.string.study_username_hint))).performTextInput("xdvorak")
        rule.onNode(hasSetTextAction() and hasText(text(R.string.study_password_hint))).performTextInput("student-pass")
        click(text(R.string.log_in))
        waitForText(text(R.string.log_in_wrong_name_or_password))
        rule.onNode(hasSetTextAction() and hasText(text(R.string.study_password_hint))).performTextReplacement("staff-pass")
        click(text(R.string.log_in))
        waitForText(text(R.string.study_no_reservation_title))
        click(text(R.string.study_how_reservation_works))
        waitForText(text(R.string.study_advice_why_reservation))
    }

    /**
     * An access token the server no longer takes is renewed from the refresh token and the call
     * repeated; a past reservation's detail then offers no cancelling.
     */
    @Test
    fun renewsAnExpiredTokenAndRefusesCancellingThePast() {
        StandIn.signIn(app)
        SharedPreferencesManager.setAccessToken(app, "expired")
        launch()
        waitForText(text(R.string.study_enter))
        click(text(R.string.study_enter))
        waitForText("Reservation S014")
        assertNotEquals("expired", SharedPreferencesManager.getAccessToken(app))
        click("Reservation S014")
        waitForText("Bc. Petr Kučera")
        rule.onNode(hasText(text(R.string.study_cancel_not_available)) and hasClickAction()).assertIsNotEnabled()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The view-based reservation detail, as a study push message opens it (the reservation's
     * id in the intent): an unknown id shows the load error; mine shows the ticket, room and
     * assistant, and its cancel, confirmed, deletes it on the server and closes the screen.
     */
    @Test
    fun viewBasedDetailFromAPushMessageCancels() {
        StandIn.signIn(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        fun open(id: String) = Robolectric.buildActivity(
            ReservationDetailActivity::class.java, Intent(app, ReservationDetailActivity::class.java).putExtra("id", id),
        ).setup().get()

        val unknown = open("00000000-0000-4000-8000-000000000000")
        waitUntil { text(R.string.study_reservation_deatil_error) in texts(unknown.window.decorView) }

        val detail = open(s001)
        waitUntil { "S001" in texts(detail.window.decorView) }
        assertTrue(texts(detail.window.decorView).containsAll(listOf("Q 14", "Ing. Marie Veselá")))
        val cancel = detail.findViewById<View>(R.id.cancelButton)
        waitUntil { cancel.visibility == View.VISIBLE }
        // a tap: the button takes its listener's clicks from touches only
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            cancel.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0))
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertFalse(reservations().any { it["queueItemUUID"].asString == s001 })
    }

    /**
     * Two reservations' reminders, built as NewEditReservationViewModel builds them: the tap on
     * each notification opens its own reservation.
     */
    @Test
    fun eachReservationReminderOpensItsOwnReservation() {
        val ids = listOf(s001, "9a41d0b7-2c3e-4f5a-8b6c-7d8e9f0a1b02")
        for (id in ids) {
            val definition = NotificationDefinition.Builder(text(R.string.study_reservation_notification_alert)).text(id)
                .addIntentItem("id", id).intentClass(ReservationDetailActivity::class.java.name).build()
            AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java).putExtra("NOTIFICATION_DEFINITION", definition))
            // the next notification gets another id (the clock's millisecond)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        for (id in ids) {
            val notification = posted.single { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == id }
            assertEquals(id, shadowOf(notification.contentIntent).savedIntents.last().getStringExtra("id"))
        }
    }
}
