/*
 * Walks the settings under the dashboard's Profile tab as a user would. The tests log in through
 * the login crossroad and out again, open About's team list and the Support link to the FAQ, and
 * check About's description and version. Each step waits up to 10 s for its text and clicks the
 * first node showing it. After logout the test checks local state, that no refresh token remains,
 * and server state, that StandIn.store("devices") is empty.
 */
package cz.calvalor.pef.smartpef.modules.settings

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.faq.activity.FAQActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class SettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val rule = createAndroidComposeRule<ComposeDashboardActivity>()

    @Before
    fun resetServer() = StandIn.reset()

    // The application starts Koin once per process; each test builds a new application.
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) {
        waitForText(text)
        // Takes the first of the nodes showing this text, so a label that appears more than once
        // does not fail the lookup.
        rule.onAllNodesWithText(text).onFirst().performClick()
    }

    /**
     * Profile -> the login crossroad's student login comes back to a profile named after the
     * user; the profile's log out unregisters the device on the server and clears the tokens.
     */
    @Test
    fun logsInFromTheCrossroadAndLogsOut() {
        click(app.getString(R.string.dashboard_nav_profile))
        click(app.getString(R.string.log_in_screen_title))
        click(app.getString(R.string.login_student_staff))
        waitForText(app.getString(R.string.study_password_hint))
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.study_username_hint))).performTextInput("xnovak")
        rule.onNode(hasSetTextAction() and hasText(app.getString(R.string.study_password_hint))).performTextInput("student-pass")
        rule.onNode(hasText(app.getString(R.string.log_in)) and hasClickAction()).performClick()

        // The login is done once no text field is left on screen; the profile row is then labelled
        // with the username.
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        click("xnovak")
        click(app.getString(R.string.sign_out_button))
        // Of the clickable nodes showing the dialog's title text, the last one is pressed to
        // confirm the logout.
        rule.onAllNodes(hasText(app.getString(R.string.sign_out_dialog_title)) and hasClickAction()).onLast().performClick()
        waitForText(app.getString(R.string.log_in_screen_title))
        // Logout must clear the stored refresh token and leave no device records on the server.
        assertFalse(SharedPreferencesManager.doesRefreshTokenExist(app))
        assertEquals(0, StandIn.store("devices").asJsonArray.size())
    }

    /** About lists the team from the Realtime Database; Support opens the FAQ. */
    @Test
    fun aboutShowsTheTeamAndSupportOpensTheFaq() {
        click(app.getString(R.string.dashboard_nav_profile))
        click(app.getString(R.string.settings_about_tab))
        waitForText("Jana Svobodová")
        rule.onNodeWithText("Lucie Benešová").assertExists()
        // Back from About returns to the profile, where the Support row is found.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        click(app.getString(R.string.settings_support_tab))
        click(app.getString(R.string.intro_header_faq))
        // The FAQ is started through the application context, so the application's shadow records
        // the started intent.
        assertEquals(FAQActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** About's card shows the app's description and its version. */
    @Test
    fun aboutShowsTheAppsDescriptionAndVersion() {
        click(app.getString(R.string.dashboard_nav_profile))
        click(app.getString(R.string.settings_about_tab))
        waitForText(app.getString(R.string.about_text))
        // The version text is the settings_about_version format filled with 3.0.0, and it must
        // appear as a whole.
        rule.onNodeWithText(app.getString(R.string.settings_about_version, "3.0.0")).assertExists()
    }
}
