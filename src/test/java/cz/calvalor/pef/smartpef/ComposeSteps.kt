package cz.calvalor.pef.smartpef

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.dataStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** Waits for [text] on screen, letting the main looper's clock run for the app's own delays. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 15_000) = waitUntil(timeoutMillis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}

/** How many nodes show [text]. */
fun ComposeTestRule.countText(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().size

/** Clicks the first clickable node showing [text]. */
fun ComposeTestRule.clickText(text: String) = onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()

/** The [index]th clickable of the top bar (the 56 dp at the top), left to right: back, then the actions. */
fun ComposeTestRule.topBarButton(index: Int): SemanticsNodeInteraction = onAllNodes(
    SemanticsMatcher("in the top bar") { it.boundsInRoot.bottom in 1f..56f && it.config.contains(SemanticsActions.OnClick) }
)[index]

/**
 * A test of the app's screens against the stand-in: a fresh store before each test; after it, the
 * activity it opened closed, the app's settings (a process-wide DataStore) cleared as on a fresh
 * install, and Koin stopped (the application starts Koin once per process, and each test builds a
 * new application).
 */
abstract class StandInScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    protected val app: Application = ApplicationProvider.getApplicationContext()
    protected var scenario: ActivityScenario<*>? = null

    @Before
    fun resetServer() = StandIn.reset()

    @After
    fun closeAndStopKoin() {
        scenario?.close()
        runBlocking { app.dataStore.edit { it.clear() } }
        stopKoin()
    }

    /** Starts the activity [intent] names, as the app's own start of it would, closing the one before. */
    protected fun open(intent: Intent) {
        scenario?.close()
        scenario = ActivityScenario.launch<Activity>(intent)
    }
}
