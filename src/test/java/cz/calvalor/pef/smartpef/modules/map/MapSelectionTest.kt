package cz.calvalor.pef.smartpef.modules.map

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.modules.map.activity.MapSelectionActivity
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapSelectionTest {
    @get:Rule
    val rule = createAndroidComposeRule<MapSelectionActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun resetServer() = StandIn.reset()

    @After
    fun stopKoinOfThisApplication() = stopKoin()

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The search starts when typing has paused for half a second. */
    private fun afterTyping() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * M1: the buildings (sorted, the outdoor area last) and the people list; a search that finds
     * nobody shows its placeholder, one that finds a person shows only her; a tap opens her detail.
     */
    @Test
    fun listsBuildingsAndSearchesPeople() {
        waitForText("Building A")
        rule.onNodeWithText("Building Q").assertExists()
        rule.onNodeWithText("Outdoor").assertExists()

        rule.onNodeWithText(app.getString(R.string.map_people_tab).uppercase()).performClick()
        waitForText("Petr Svoboda")
        rule.onNodeWithText("Karel Dvořák").assertExists()

        val search = rule.onNode(hasSetTextAction())
        search.performTextInput("nobody")
        afterTyping()
        waitForText(app.getString(R.string.absolvent_empty_search))
        search.performTextClearance()
        search.performTextInput("novakova")
        afterTyping()
        waitForText("Jana Nováková")
        rule.onNodeWithText("Petr Svoboda").assertDoesNotExist()
        rule.onNodeWithText("Jana Nováková").performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PersonDetailActivity::class.java.name, next.component?.className)
        assertEquals(1L, next.getLongExtra("person_id", -1))
    }
}
