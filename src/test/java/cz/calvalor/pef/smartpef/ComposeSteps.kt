package cz.calvalor.pef.smartpef

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import java.time.Duration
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
