package cz.calvalor.pef.smartpef.modules.warnings

import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonArray
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.StandInScreenTest
import cz.calvalor.pef.smartpef.waitUntil
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsComposeMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WarningsTest : StandInScreenTest() {
    /** Opens warnings as the dashboard tile does; the app's one DataStore outlives a test. */
    private fun open(preferencesSet: Boolean, authenticated: Boolean = true): ActivityScenario<WarningsComposeMainActivity> {
        runBlocking { DataStoreRepositoryImpl(app).setWarningsPreferences(preferencesSet) }
        return ActivityScenario.launch(
            Intent(app, WarningsComposeMainActivity::class.java).putExtra("isAuthenticated", authenticated)
        )
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun chosen() = (StandIn.store("warnings_users").asJsonObject["xnovak"] as JsonArray).map { it.asInt }

    private fun checkbox(audience: String) = rule.onNode(isToggleable() and hasAnyAncestor(hasText(audience)))

    /** The top bar's arrow, beside the screen's title. */
    private fun backArrow(title: Int) = rule.onNode(hasClickAction() and hasAnySibling(hasText(app.getString(title))))

    private fun showsWarning(title: String) =
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(title))

    /**
     * The first opening asks for the audience; save stays off until one is chosen; the
     * choice is stored on the server and the warnings of that audience are listed.
     */
    @Test
    fun firstAudienceChoiceThenItsWarnings() {
        StandIn.signIn(app)
        open(preferencesSet = false)
        waitForText("Students")
        val save = rule.onNode(hasContentDescription(app.getString(R.string.icon_description)) and hasClickAction())
        save.assertIsNotEnabled()

        rule.onNodeWithText("Public").performClick()
        rule.onNodeWithText("Students").performClick()
        save.performClick()

        waitForText(app.getString(R.string.warnings_messages_header))
        waitForText("Building Q closed")
        showsWarning("Information system outage")
        assertEquals(0, rule.onAllNodesWithText("Staff meeting").fetchSemanticsNodes().size)
        assertEquals(listOf(1, 2), chosen())
    }

    /**
     * The settings show the stored audience; with none chosen, save is off and leaving asks to
     * go back to editing; the new choice is stored, and with no warnings for it the list says so.
     */
    @Test
    fun editsTheAudienceSettings() {
        StandIn.signIn(app)
        open(preferencesSet = true)
        waitForText("Information system outage")
        rule.onNode(hasContentDescription("Filled.Build")).performClick()
        waitForText("Students")
        checkbox("Students").assertIsOn()

        rule.onNodeWithText("Students").performClick()
        checkbox("Students").assertIsOff()
        val save = rule.onNode(hasText(app.getString(R.string.common_save_changes)) and hasClickAction())
        save.assertIsNotEnabled()
        backArrow(R.string.warrnings_settings_title).performClick()
        rule.onNodeWithText(app.getString(R.string.warnings_save_audience_error)).assertExists()
        rule.onNodeWithText(app.getString(R.string.common_back_to_editing)).performClick()

        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Graduates"))
        rule.onNodeWithText("Graduates").performClick()
        save.performClick()
        waitForText(app.getString(R.string.common_changes_saved_successfully))
        waitForText(app.getString(R.string.warnings_no_messages))
        assertEquals(listOf(4), chosen())
    }

    /**
     * Opened logged out, warnings start at the login; logged in, the device is registered,
     * and signing out in the settings deletes it on the server and forgets the login.
     */
    @Test
    fun logsInAndOut() {
        val scenario = open(preferencesSet = true, authenticated = false)
        waitForText(app.getString(R.string.log_in))
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.study_username_hint))).performTextInput("xnovak")
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.study_password_hint))).performTextInput("student-pass")
        rule.onNode(hasText(app.getString(R.string.log_in)) and hasClickAction()).performClick()
        waitForText("Information system outage")
        val token = FirebaseMessaging.getInstance().token.result
        rule.waitUntil(10_000) { StandIn.store("devices").toString().contains(token) }

        rule.onNode(hasContentDescription("Filled.Build")).performClick()
        waitForText("Students")
        rule.onAllNodes(hasScrollToIndexAction()).onFirst()
            .performScrollToNode(hasText(app.getString(R.string.sign_out_button)))
        rule.onNode(hasText(app.getString(R.string.sign_out_button)) and hasClickAction()).performClick()
        waitUntil { !SharedPreferencesManager.doesRefreshTokenExist(app) }
        scenario.onActivity { assertTrue(it.isFinishing) }
        assertFalse(StandIn.store("devices").toString().contains(token))
    }

    /**
     * With a login the server no longer accepts (access and refresh token refused) the error
     * placeholder shows; signed in again, its retry loads the warnings.
     */
    @Test
    fun refusedLoginShowsTheErrorAndRetryReloads() {
        SharedPreferencesManager.setAccessToken(app, "expired")
        SharedPreferencesManager.setRefreshToken(app, "revoked")
        open(preferencesSet = true)
        waitForText(app.getString(R.string.news_something_went_wrong_title))

        StandIn.signIn(app)
        rule.onNode(hasText(app.getString(R.string.common_try_again), ignoreCase = true) and hasClickAction()).performClick()
        waitForText("Information system outage")
    }
}
