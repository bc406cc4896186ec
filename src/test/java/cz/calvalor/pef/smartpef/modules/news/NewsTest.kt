package cz.calvalor.pef.smartpef.modules.news

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The news module from its dashboard tile, signed in, against the stand-in's news (data/news.json). */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun resetServer() = StandIn.reset()

    // The application starts Koin once per process; each test builds a new application.
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    /** The News tile's intent for a signed-in student. */
    private fun openNews(): ActivityScenario<NewsMainActivity> {
        StandIn.signIn(app)
        return ActivityScenario.launch(Intent(app, NewsMainActivity::class.java).putExtra("isAuthenticated", true))
    }

    /** Waits for [text], letting the clock run: the feed waits two seconds before each page. */
    private fun waitFor(text: String) = rule.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick()

    /** The personalization's two steps: one faculty, then one audience. */
    private fun choose(faculty: String, audience: String) {
        waitFor(faculty)
        click(faculty)
        click(app.getString(R.string.news_next))
        waitFor(audience)
        click(audience)
        click(app.getString(R.string.news_finish))
    }

    /** The top bar's buttons, left to right (back, then the screen's actions). */
    private fun topBarButton(index: Int) = rule.onAllNodes(
        SemanticsMatcher("in the top bar") { it.boundsInRoot.bottom <= 56f && it.config.contains(SemanticsActions.OnClick) }
    )[index].performClick()

    private fun feed() = rule.onAllNodes(hasScrollToIndexAction()).onLast()

    /**
     * N1, N6: a student chooses a faculty and an audience (Next stays off until a faculty is
     * chosen), the server keeps the choice, and the feed shows that faculty's news, by category,
     * its second page when scrolled to the end.
     */
    @Test
    fun feedShowsTheChosenFacultysNewsByCategoryAndPage() {
        openNews()
        waitFor("Faculty of Economics")
        rule.onNode(hasText(app.getString(R.string.news_next)) and hasClickAction()).assertIsNotEnabled()
        choose("Faculty of Economics", "Students")

        waitFor("Open day")
        assertEquals("""{"audienceIds":[1],"facultyIds":[1]}""", StandIn.store("news_users").asJsonObject["xnovak"].toString())
        click("Sport")
        waitFor("Winter run")
        assertEquals(0, rule.onAllNodesWithText("Open day").fetchSemanticsNodes().size)
        click("All")

        // page 0 holds ten items; the eleventh comes with page 1 when the list reaches its end
        feed().performScrollToNode(hasText("Thesis templates updated")).performTouchInput { swipeUp() }
        waitFor("Graduation ceremony")
        feed().performScrollToNode(hasText("Graduation ceremony"))
        assertEquals(0, rule.onAllNodesWithText("Field trip to the vineyard").fetchSemanticsNodes().size)
    }
}
