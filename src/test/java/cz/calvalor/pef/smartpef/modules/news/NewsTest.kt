package cz.calvalor.pef.smartpef.modules.news

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.StandInScreenTest
import cz.calvalor.pef.smartpef.clickText
import cz.calvalor.pef.smartpef.countText
import cz.calvalor.pef.smartpef.topBarButton
import cz.calvalor.pef.smartpef.waitForText
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The news module from its dashboard tile, signed in, against the stand-in's news (data/news.json). */
@RunWith(RobolectricTestRunner::class)
class NewsTest : StandInScreenTest() {
    /** The News tile's intent for a signed-in student, with the item to open if [id] is given. */
    private fun openNews(id: Long? = null) {
        StandIn.signIn(app)
        val intent = Intent(app, NewsMainActivity::class.java).putExtra("isAuthenticated", true)
        open(if (id == null) intent else intent.putExtra("id", id))
    }

    /** The personalization's two steps: one faculty, then one audience. */
    private fun choose(faculty: String, audience: String) {
        rule.waitForText(faculty)
        rule.clickText(faculty)
        rule.clickText(app.getString(R.string.news_next))
        rule.waitForText(audience)
        rule.clickText(audience)
        rule.clickText(app.getString(R.string.news_finish))
    }

    private fun feed() = rule.onAllNodes(hasScrollToIndexAction()).onLast()

    /**
     * A student chooses a faculty and an audience (Next stays off until a faculty is
     * chosen), the server keeps the choice, and the feed shows that faculty's news, by category,
     * its second page when scrolled to the end; opened again, News starts at the feed.
     */
    @Test
    fun feedShowsTheChosenFacultysNewsByCategoryAndPage() {
        openNews()
        rule.waitForText("FBE")
        rule.onNode(hasText(app.getString(R.string.news_next)) and hasClickAction()).assertIsNotEnabled()
        choose("FBE", "Students")

        rule.waitForText("Open day")
        assertEquals("""{"audienceIds":[2],"facultyIds":[1]}""", StandIn.store("news_users").asJsonObject["xnovak"].toString())
        rule.clickText("Sport")
        rule.waitForText("Winter run")
        assertEquals(0, rule.countText("Open day"))
        rule.clickText("All")

        // page 0 holds ten items; the eleventh comes with page 1 when the list reaches its end
        feed().performScrollToNode(hasText("Thesis templates updated")).performTouchInput { swipeUp() }
        rule.waitForText("Graduation ceremony")
        feed().performScrollToNode(hasText("Graduation ceremony"))
        assertEquals(0, rule.countText("Field trip to the vineyard"))

        // opened again, News starts at the feed: the choice is stored
        openNews()
        rule.waitForText("Open day")
        assertEquals(0, rule.countText(app.getString(R.string.news_one_from_two)))
    }

    /** Opens the feed of the FBE students. */
    private fun openFeed() {
        openNews()
        choose("FBE", "Students")
        rule.waitForText("Open day")
    }

    /** The check box on the row of [row] (the rows are no nodes of their own). */
    private fun checkbox(row: String): SemanticsNodeInteraction {
        val y = rule.onNodeWithText(row).fetchSemanticsNode().boundsInRoot.center.y
        return rule.onNode(isToggleable() and SemanticsMatcher("beside $row") { y in it.boundsInRoot.top..it.boundsInRoot.bottom })
    }

    /** Search finds the feed's news by a word of their text; a word in none shows no results. */
    @Test
    fun searchFindsNewsByAWordOfTheirText() {
        openFeed()
        rule.topBarButton(1).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("nowhere")
        rule.waitForText(app.getString(R.string.news_search_no_results_title_placeholder))
        // the search looks through the news loaded so far: typed again once they have come
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.onNode(hasSetTextAction()).performTextClearance()
            rule.onNode(hasSetTextAction()).performTextInput("employers")
            rule.countText("Career fair") > 0
        }
        assertEquals(0, rule.countText("Open day"))
    }

    /**
     * A news item's detail from the server, saved from it, and one with a picture saved
     * from its item menu, then listed under Saved and read from the device; removed again, the
     * first is gone from Saved. The saved item with pictures opens drawn from the device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun savedNewsIsReadFromTheDevice() {
        openFeed()
        rule.onNode(hasClickAction() and hasParent(hasText("Open day"))).performClick()
        rule.clickText(app.getString(R.string.save_news))
        rule.waitForText(app.getString(R.string.unsave_news))
        rule.onNodeWithContentDescription("Close sheet").performClick()
        feed().performScrollToNode(hasText("Career fair"))
        rule.clickText("Career fair")
        rule.waitForText("Meet employers in the main hall.")
        rule.topBarButton(1).performClick()
        rule.topBarButton(0).performClick()

        rule.waitForText("Saved")
        rule.clickText("Saved")
        rule.waitForText("Open day")
        rule.clickText("Open day")
        rule.waitForText("Aula")
        rule.onNodeWithText("https://www.example.com/open-day").assertExists()
        rule.topBarButton(0).performClick()
        rule.waitForText("Career fair")
        rule.clickText("Career fair")
        rule.waitForText("Meet employers in the main hall.")
        rule.topBarButton(1).performClick()
        rule.topBarButton(0).performClick()
        rule.waitForText("Saved")
        assertEquals(0, rule.countText("Career fair"))
    }

    /** An item's menu tells whom it is shown to: its faculties and groups. */
    @Test
    fun personalizationTellsWhomAnItemIsFor() {
        openFeed()
        feed().performScrollToNode(hasText("Career fair"))
        rule.onNode(hasClickAction() and hasParent(hasText("Career fair"))).performClick()
        rule.clickText(app.getString(R.string.personalize_news))
        rule.waitForText(app.getString(R.string.news_to_whom_is_post_displayed_description))
        rule.onNodeWithText("FBE").assertExists()
        rule.onNodeWithText("Public").assertExists()
        assertEquals(0, rule.countText("Employees"))
    }

    /** The news settings show the stored choice; a faculty added is saved and its news follow. */
    @Test
    fun settingsChangeTheChoiceOnTheServer() {
        openFeed()
        rule.topBarButton(2).performClick()
        rule.waitForText("Students")
        checkbox("Students").assertIsOn()
        feed().performScrollToNode(hasText("FA"))
        checkbox("FBE").assertIsOn()
        checkbox("FA").assertIsOff().performClick()
        rule.clickText(app.getString(R.string.warnings_save).uppercase())
        rule.waitForText("Open day")
        assertEquals("[1,2]", StandIn.store("news_users").asJsonObject["xnovak"].asJsonObject["facultyIds"].toString())
        feed().performScrollToNode(hasText("Field trip to the vineyard"))
    }

    /** A choice the server refuses (the sign-in has lapsed) keeps the audience step, showing its error. */
    @Test
    fun aRefusedChoiceStaysOnTheAudienceStep() {
        openNews()
        rule.waitForText("FBE")
        rule.clickText("FBE")
        rule.clickText(app.getString(R.string.news_next))
        rule.waitForText("Students")
        rule.clickText("Students")
        StandIn.reset()
        rule.clickText(app.getString(R.string.news_finish))
        rule.waitForText(app.getString(R.string.available_fakulty_error))
        assertEquals(1, rule.countText(app.getString(R.string.news_two_from_two)))
    }

    /** An item the server no longer has shows the error placeholder, not a detail. */
    @Test
    fun aMissingItemShowsTheErrorPlaceholder() {
        openNews(id = 99L)
        choose("FBE", "Students")
        rule.waitForText(app.getString(R.string.news_something_went_wrong_title))
    }

    /** Faculties that could not be loaded (no connection) load again from the error placeholder's button. */
    @Test
    fun facultiesThatFailedToLoadLoadAgainFromTheRetryButton() {
        StandIn.signIn(app)
        // the servers are out of reach: every HTTPS call goes to a proxy port that refuses it
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "1")
        try {
            open(Intent(app, NewsMainActivity::class.java).putExtra("isAuthenticated", true))
            rule.waitForText(app.getString(R.string.no_connection_title))
        } finally {
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
        rule.onNode(hasClickAction() and hasAnySibling(hasText(app.getString(R.string.no_connection_title)))).performClick()
        rule.waitForText("FBE")
    }
}
