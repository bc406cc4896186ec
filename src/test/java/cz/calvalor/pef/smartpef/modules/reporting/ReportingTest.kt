/*
 * Exercises the Compose reporting screens through the rule and app inherited from
 * StandInScreenTest. Most tests sign in with StandIn.signIn, open reporting, wait for the user's
 * reports and then switch tabs, send a new report or open one. Results are checked on two sides:
 * the screen's semantics nodes and the JSON records that StandIn.store returns. Controls without
 * text are found by semantics: clickable nodes with neither a Text nor a ContentDescription,
 * optionally limited to the horizontally scrolling photo row. Camera results are fed back through
 * the activity's shadow, so no camera app runs.
 */
package cz.calvalor.pef.smartpef.modules.reporting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.StandInScreenTest
import cz.calvalor.pef.smartpef.modules.reporting.activity.ReportingMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// a phone's height: the form's send button covers the end of a shorter screen
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class ReportingTest : StandInScreenTest() {
    /** Opens reporting as its dashboard tile does. */
    private fun open() = ActivityScenario.launch<ReportingMainActivity>(Intent(app, ReportingMainActivity::class.java))

    /**
     * Polls for up to 10 s until some node shows exactly this text; on timeout the compose rule
     * throws and the test fails.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Number of nodes showing exactly this text. A result of 0 proves a report is not on the
     * current tab.
     */
    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    /** The controls without a label: the top bar's arrow, the new-report button, the add-photo tile. */
    private fun unlabeled(matcher: SemanticsMatcher = SemanticsMatcher("any") { true }) = rule.onAllNodes(
        hasClickAction() and matcher and SemanticsMatcher("no label") {
            // A control counts as unlabeled only when its semantics config holds neither Text nor
            // ContentDescription. Matches come in tree order, so onLast takes the last such
            // control on screen.
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
    )

    /**
     * A field is found by its label: the node that accepts text input and shows that label string.
     */
    private fun field(label: Int) = rule.onNode(hasSetTextAction() and hasText(app.getString(label)))

    /** The user's own reports, pending and in progress under one tab, solved and rejected under the other. */
    @Test
    fun listsOwnReportsByState() {
        StandIn.signIn(app)
        open()
        waitForText("The projector in Q01 does not turn on.")
        rule.onNodeWithText("More bike stands by building A.").assertExists()
        // The solved report and the report that only the other user sees must both be absent from
        // the first tab.
        assertEquals(0, count("Broken window in the library."))
        assertEquals(0, count("The heating in office A12 is off."))

        rule.onNodeWithText(app.getString(R.string.reporting_tab_solved)).performClick()
        waitForText("Broken window in the library.")
        rule.onNodeWithText("Can the study room stay open at night?").assertExists()
    }

    /**
     * A new idea sent without text, place or urgency marks the three fields; filled, with
     * High chosen and two photos, it is stored with its photos and listed as in process.
     */
    @Test
    fun sendsAReportWithPhotos() {
        StandIn.signIn(app)
        val scenario = open()
        waitForText("The projector in Q01 does not turn on.")
        // On the list screen the last unlabeled control is the new-report button, which opens the
        // menu of report types.
        unlabeled().onLast().performClick()
        val idea = app.getString(R.string.reporting_new_idea_menu_message)
        // The menu can be longer than the screen, so the first scrollable container is scrolled to
        // the idea entry before that entry is clicked.
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(idea))
        rule.onNodeWithText(idea).performClick()
        val send = rule.onNode(hasText(app.getString(R.string.common_send)) and hasClickAction())
        send.performClick()
        rule.waitForIdle()
        // An empty form marks description, place and urgency, which gives exactly three
        // required-field messages.
        assertEquals(3, count(app.getString(R.string.reporting_send_field_required)))

        field(R.string.emergency_message_label).performTextInput("A water dispenser in the hall.")
        field(R.string.common_place).performTextInput("Main hall")
        rule.onNodeWithText(app.getString(R.string.reporting_send_severity_high)).performClick()
        // The photo row is the node with a horizontal scroll range. Unlabeled clickables inside it
        // are its add-photo tiles, and onLast picks the one after any photos already added.
        val inPhotoRow = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        repeat(2) {
            unlabeled(inPhotoRow).onLast().performClick()
            scenario.onActivity { activity ->
                val camera = shadowOf(activity).nextStartedActivityForResult.intent
                // Each pass answers the camera intent with RESULT_OK and a thumbnail in the data
                // extra. Widths 32 and 33 keep the two bitmaps distinct.
                shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                    Intent().putExtra("data", Bitmap.createBitmap(32 + it, 24, Bitmap.Config.ARGB_8888)))
            }
        }
        rule.waitForIdle()
        // With text, place, High and two photos set, no required-field message may remain before
        // sending.
        assertEquals(0, count(app.getString(R.string.reporting_send_field_required)))
        send.performClick()

        waitForText(app.getString(R.string.reporting_report_sent))
        waitForText("A water dispenser in the hall.")
        // The newest stored report must carry the form's values, the pending state and the
        // signed-in user as author. The list shows this state under the in-process tab.
        val report = StandIn.store("reports").asJsonArray.last().asJsonObject
        assertEquals(listOf("idea", "A water dispenser in the hall.", "Main hall", "high", "pending", "xnovak"),
            listOf("type", "description", "location", "urgency", "state", "author").map { report[it].asString })
        // Two image ids on the report, and exactly two image records whose reportId points back to
        // it, so there are no extra uploads.
        assertEquals(2, report["imageIds"].asJsonArray.size())
        assertEquals(2, StandIn.store("report_images").asJsonArray.count { it.asJsonObject["reportId"].asInt == report["id"].asInt })
    }

    /** A solved report's detail shows the answer, its place and its photos. */
    @Test
    fun showsAReportWithItsImages() {
        StandIn.signIn(app)
        open()
        waitForText("The projector in Q01 does not turn on.")
        rule.onNodeWithText(app.getString(R.string.reporting_tab_solved)).performClick()
        waitForText("Broken window in the library.")
        rule.onNodeWithText("Broken window in the library.").performClick()

        waitForText("The window was replaced.")
        rule.onNodeWithText("Library").assertExists()
        val photos = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        // The row is measured only after layout has given it a height above 0; then it must be
        // exactly 120 dp tall.
        rule.waitUntil(10_000) { photos.fetchSemanticsNode().size.height > 0 }
        photos.assertHeightIsEqualTo(120.dp)
    }

    /** Turned while open, a report's detail fetches it again and still shows each of its two photos once. */
    @Test
    fun showsEachPhotoOnceAfterTheDetailIsFetchedAgain() {
        StandIn.signIn(app)
        val scenario = open()
        waitForText("The projector in Q01 does not turn on.")
        rule.onNodeWithText(app.getString(R.string.reporting_tab_solved)).performClick()
        waitForText("Broken window in the library.")
        rule.onNodeWithText("Broken window in the library.").performClick()
        waitForText("The window was replaced.")
        val photos = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        // how many photos the row holds: the indices it can scroll to
        fun photoCount() = (0..5).count { runCatching { photos.performScrollToIndex(it) }.isSuccess }
        // Matches a progress indicator inside the vertically scrolling content. The photos are
        // counted only after no such indicator is left.
        val loading = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)) and
            SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        // Before the screen is turned, the row must settle at exactly two photos. photoCount tries
        // indices 0 to 5, so it can report at most 6.
        rule.waitUntil(10_000) { rule.onAllNodes(loading).fetchSemanticsNodes().isEmpty() && photoCount() == 2 }

        // Recreation rebuilds the activity, which fetches the report again. The wait accepts two
        // or more photos, so a duplicated photo reaches the assert as a count of 3 or 4 instead of
        // a timeout.
        scenario.recreate()
        rule.waitUntil(10_000) { rule.onAllNodes(loading).fetchSemanticsNodes().isEmpty() && photoCount() >= 2 }
        assertEquals(2, photoCount())
    }

    /** Opened logged out, reporting asks for the login and then lists that user's reports; an empty tab says so. */
    @Test
    fun logsInFirstAndShowsAnEmptyTab() {
        // No signIn here, so reporting first shows its login form.
        open()
        waitForText(app.getString(R.string.log_in))
        // The staff user whose list holds the heating report, which the student's list never
        // shows.
        field(R.string.study_username_hint).performTextInput("xdvorak")
        field(R.string.study_password_hint).performTextInput("staff-pass")
        rule.onNode(hasText(app.getString(R.string.log_in)) and hasClickAction()).performClick()

        waitForText("The heating in office A12 is off.")
        rule.onNodeWithText(app.getString(R.string.reporting_tab_solved)).performClick()
        // This user has no solved or rejected reports, so the solved tab shows the empty-list
        // title.
        waitForText(app.getString(R.string.reporting_no_reports_title))
    }
}
