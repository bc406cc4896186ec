/*
 * Drives the student login on NewsMainActivity through its compose tree. The StandIn server is
 * reset before each test and Koin is stopped after it. The helpers find text fields by their label
 * and poll for text, because each login attempt completes asynchronously after the click.
 */
package cz.calvalor.pef.smartpef.compose.login

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessaging
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val rule = createAndroidComposeRule<NewsMainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun resetServer() = StandIn.reset()

    // The application starts Koin once per process; each test builds a new application.
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    /**
     * Matches an editable node whose text includes the label, so a field is found by its hint.
     * Exactly one node must match.
     */
    private fun field(label: Int) = rule.onNode(hasSetTextAction() and hasText(app.getString(label)))

    /**
     * Polls until the text appears and throws once 10 000 ms pass without it.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        // fetchSemanticsNodes returns an empty list instead of throwing, which lets the poll keep
        // going while the text is absent.
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The student login from News (opened logged out): empty fields, then a wrong password,
     * are refused; the right one stores the tokens, registers the device's push token with the
     * server and goes on to the news personalization.
     */
    @Test
    fun logsInAfterEmptyFieldsAndAWrongPassword() {
        val logIn = app.getString(R.string.log_in)
        waitForText(logIn)
        rule.onNode(hasText(logIn) and hasClickAction()).performClick()
        // There is no wait here, because the empty-field message needs no server round trip. The
        // wrong-password message at 137 does need one, so it is waited for.
        rule.onNodeWithText(app.getString(R.string.absolvents_empty_credentials)).assertExists()

        field(R.string.study_username_hint).performTextInput("xnovak")
        field(R.string.study_password_hint).performTextInput("wrong-pass")
        rule.onNode(hasText(logIn) and hasClickAction()).performClick()
        waitForText(app.getString(R.string.log_in_wrong_name_or_password))
        // orEmpty maps a null token to "", so this check fails if any non-empty refresh token was
        // stored after the refused attempt.
        assertEquals("", SharedPreferencesManager.getRefreshToken(app).orEmpty())

        // Clearing first is needed because text input is inserted alongside the earlier
        // "wrong-pass" rather than replacing it.
        field(R.string.study_password_hint).performTextClearance()
        field(R.string.study_password_hint).performTextInput("student-pass")
        rule.onNode(hasText(logIn) and hasClickAction()).performClick()
        waitForText(app.getString(R.string.news_personalization))

        assertTrue(SharedPreferencesManager.getRefreshToken(app).isNotEmpty())
        assertTrue(SharedPreferencesManager.getAccessToken(app).isNotEmpty())
        val token = FirebaseMessaging.getInstance().token.result
        // Registration can finish after the screen changes, so this polls. The quotes make the
        // token match only as a whole JSON string value.
        rule.waitUntil(10_000) { StandIn.store("devices").toString().contains("\"$token\"") }
    }
}
