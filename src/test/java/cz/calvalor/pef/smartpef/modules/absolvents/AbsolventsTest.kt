package cz.calvalor.pef.smartpef.modules.absolvents

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.google.gson.JsonObject
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.activity.AbsolventsMainActivity
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsRefreshTokenRequest
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The graduates' module, opened as its dashboard tile does. Signed out: its intro, log-in,
 * password reset, sign-up and degrees. With the seeded graduate (alumnus@example.com) signed in,
 * only a refresh token is stored, as after the log-in, so each screen's first API call answers
 * 401 and the app's interceptor fetches the access token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class AbsolventsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun resetServer() = StandIn.reset()

    private var scenario: ActivityScenario<AbsolventsMainActivity>? = null

    // The application starts Koin once per process; each test builds a new application. The
    // activity is closed, so that no screen of it keeps animating into the next test class.
    @After
    fun stopKoinOfThisApplication() {
        scenario?.close()
        stopKoin()
    }

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)
    private fun field(label: Int) = rule.onNode(hasSetTextAction() and hasText(text(label)))
    private fun click(label: String) = rule.onNode(hasText(label, substring = true) and hasClickAction()).performClick()
    private fun waitFor(label: String) = rule.waitUntil(10_000) { shown(label) }

    /** Opens the module as its dashboard tile does and waits for the intro. */
    private fun openIntro() {
        scenario = ActivityScenario.launch(AbsolventsMainActivity::class.java)
        waitFor(text(R.string.absolvents_onboarding_text2))
    }

    /** Signs the seeded graduate in through the app's sign-in repository, then opens the module. */
    private fun openHome() {
        val result = runBlocking {
            AbsolventsAuthRemoteRepositoryImpl().getAbsolventAuthRefreshTokenResponse(
                AbsolventsRefreshTokenRequest(email = "alumnus@example.com", password = "graduate-pass")
            )
        }
        SharedPreferencesManager.setAbsolventRefreshToken(app, (result as CommunicationResult.Success).data.refreshToken)
        scenario = ActivityScenario.launch(AbsolventsMainActivity::class.java)
        waitFor(text(R.string.absolvents_card_title))
    }

    private fun openProfileEdit() {
        openHome()
        click(text(R.string.absolvents_profile_title))
        waitFor("alumnus@example.com")
        click(text(R.string.absolvents_edit_profile_button))
        waitFor(text(R.string.absolvents_field_of_study))
    }

    private fun mailTo(email: String, kind: String) = StandIn.store("graduate_mails").asJsonArray
        .map { it.asJsonObject }.last { it["to"].asString == email && it["kind"].asString == kind }

    private fun logIn(email: String, password: String) {
        field(R.string.login_email).performTextClearance()
        field(R.string.login_email).performTextInput(email)
        field(R.string.study_password_hint).performTextClearance()
        field(R.string.study_password_hint).performTextInput(password)
        click(text(R.string.log_in))
    }

    private fun shown(label: String) = rule.onAllNodesWithText(label, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** The back arrow beside the screen's [title] in its top bar. */
    private fun backArrow(title: Int) = rule.onNode(hasClickAction() and hasAnySibling(hasText(text(title)))).performClick()

    /**
     * The intro leads to the log-in, which refuses empty fields and a wrong password, then
     * stores the graduate's tokens and opens the module's home.
     */
    @Test
    fun logsInFromTheIntroAfterEmptyFieldsAndAWrongPassword() {
        openIntro()
        rule.onNodeWithText(text(R.string.absolvents_signup_button)).assertExists()
        click(text(R.string.log_in))
        waitFor(text(R.string.enter_your_absolvent_account))

        click(text(R.string.log_in))
        rule.onNodeWithText(text(R.string.absolvents_empty_credentials)).assertExists()
        logIn("alumnus@example.com", "wrong-pass")
        waitFor(text(R.string.absolvents_wrong_credentials))
        assertTrue(SharedPreferencesManager.getAbsolventRefreshToken(app).isEmpty())

        logIn("alumnus@example.com", "graduate-pass")
        waitFor(text(R.string.absolvents_card_title))
        rule.onNodeWithText(text(R.string.absolvents_profile_title)).assertExists()
        assertTrue(SharedPreferencesManager.getAbsolventRefreshToken(app).isNotEmpty())
        assertTrue(SharedPreferencesManager.getAbsolventAccesstoken(app).isNotEmpty())
        assertEquals("alumnus@example.com", SharedPreferencesManager.getAbsolventXName(app))
    }

    /**
     * The reset refuses an empty e-mail and one nobody signed up with; for the graduate's own
     * the server mails a new password, which then logs in.
     */
    @Test
    fun resetsThePasswordByEmail() {
        openIntro()
        click(text(R.string.log_in))
        waitFor(text(R.string.forgotten_password))
        rule.onNodeWithText(text(R.string.forgotten_password)).performClick()
        waitFor(text(R.string.absolvents_password_reset_description))

        click(text(R.string.common_send))
        rule.onNodeWithText(text(R.string.absolvents_empty_email)).assertExists()
        field(R.string.login_email).performTextInput("nobody@example.com")
        click(text(R.string.common_send))
        waitFor(text(R.string.absolvents_error_state_description))
        click(text(R.string.absolvents_close_help_dialog))

        field(R.string.login_email).performTextClearance()
        field(R.string.login_email).performTextInput("alumnus@example.com")
        click(text(R.string.common_send))
        waitFor(text(R.string.absolvent_reset_password_description, "alumnus@example.com"))
        click(text(R.string.absolvent_reset_password_continue_to_login))

        waitFor(text(R.string.enter_your_absolvent_account))
        logIn("alumnus@example.com", mailTo("alumnus@example.com", "password_reset")["password"].asString)
        waitFor(text(R.string.absolvents_card_title))
    }

    /** Picks the current year in the year wheel opened from [row], as its Confirm button does. */
    private fun pickYear(row: Int) {
        click(text(row))
        waitFor(text(R.string.absolvents_choose_year))
        click(text(R.string.absolvents_year_chosen_process))
    }

    /**
     * The three sign-up steps (each step's button waits for its required fields, a malformed
     * e-mail is refused, one already signed up is sent back to the first step) store a new
     * graduate and a user, whose mailed password logs in.
     */
    @Test
    fun signsUpInThreeStepsAndLogsIn() {
        openIntro()
        click(text(R.string.absolvents_signup_button))
        waitFor(text(R.string.absolvents_about_you))
        field(R.string.absolvents_name).performTextInput("Karel")
        field(R.string.absolvents_surname).performTextInput("Nový")
        pickYear(R.string.absolvents_birthday)
        field(R.string.absolvents_email).performTextInput("karel.novy@example")
        click(text(R.string.to_uco))
        waitFor(text(R.string.email_format_error))
        field(R.string.absolvents_email).performTextClearance()
        field(R.string.absolvents_email).performTextInput("alumnus@example.com")
        click(text(R.string.to_uco))

        waitFor(text(R.string.absolvents_study_info))
        rule.onNode(hasText(text(R.string.to_uco)) and hasClickAction()).assertIsNotEnabled()
        pickYear(R.string.absolvents_graduation_year)
        click("Faculty of Agriculture")
        field(R.string.absolvents_field_of_study).performTextInput("Agronomy")
        click(text(R.string.to_uco))

        waitFor(text(R.string.absolvents_volunteer_checkbox))
        click(text(R.string.absolvents_volunteer_checkbox))
        val finish = rule.onNode(hasText(text(R.string.absolvents_finish_signup_button)) and hasClickAction())
        finish.performClick()
        rule.waitUntil(10_000) { runCatching { finish.assertIsEnabled() }.isSuccess }
        Espresso.pressBack()
        Espresso.pressBack()
        waitFor(text(R.string.absolvents_already_used_email))
        field(R.string.absolvents_email).performTextClearance()
        field(R.string.absolvents_email).performTextInput("karel.novy@example.com")
        click(text(R.string.to_uco))
        waitFor(text(R.string.absolvents_study_info))
        click(text(R.string.to_uco))
        waitFor(text(R.string.absolvents_volunteer_checkbox))
        finish.performClick()
        waitFor(text(R.string.absolvents_welcome_desc, "karel.novy@example.com"))

        val year = Calendar.getInstance().get(Calendar.YEAR)
        val graduate = StandIn.store("graduates").asJsonArray.map { it.asJsonObject }.single { it["email"].asString == "karel.novy@example.com" }
        assertEquals(listOf("Karel", "Nový", "$year", "$year", "[\"AF\"]", "Agronomy", "true"),
            listOf("firstName", "lastName", "birthYear", "graduationYear", "faculties", "studyField", "volunteer").map { graduate.value(it) })

        click(text(R.string.absolvents_welcome_go_to_login))
        waitFor(text(R.string.enter_your_absolvent_account))
        logIn("karel.novy@example.com", mailTo("karel.novy@example.com", "confirmation")["password"].asString)
        waitFor(text(R.string.absolvents_card_title))
    }

    private fun JsonObject.value(name: String) = get(name).let { if (it.isJsonPrimitive) it.asString else it.toString() }

    /**
     * The degrees picker of the sign-up lists the server's degrees, finds none for a typo, asks
     * to save when left with a choice made and hands the chosen ones, in their order, back.
     */
    @Test
    fun picksDegreesForTheSignUp() {
        openIntro()
        click(text(R.string.absolvents_signup_button))
        waitFor(text(R.string.absolvents_about_you))
        click(text(R.string.absolvents_before_name_degrees))
        waitFor("Bc.")

        rule.onNode(hasSetTextAction()).performTextInput("xyz")
        rule.onNodeWithText(text(R.string.common_nothing_found)).assertExists()
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("ing")
        click("Ing.")
        rule.onNode(hasSetTextAction()).performTextClearance()
        click("Bc.")
        backArrow(R.string.absolvents_before_name_degrees)
        click(text(R.string.save_button))

        waitFor(text(R.string.absolvents_about_you))
        rule.onNodeWithText("Ing., Bc.").assertExists()
    }

    /** With a stored sign-in the tile opens the module's home with its four ways on. */
    @Test
    fun opensHomeWithAStoredSignIn() {
        openHome()
        listOf(R.string.absolvents_find_person, R.string.absolvents_profile_title, R.string.absolvents_list_absolvents)
            .forEach { rule.onNode(hasText(text(it)) and hasClickAction()).assertExists() }
    }

    /** A sign-in the server no longer knows (its refresh token refused) opens the intro instead. */
    @Test
    fun anExpiredSignInOpensTheIntro() {
        SharedPreferencesManager.setAbsolventRefreshToken(app, "expired")
        scenario = ActivityScenario.launch(AbsolventsMainActivity::class.java)
        waitFor(text(R.string.absolvents_onboarding_text1))
        rule.onNodeWithText(text(R.string.absolvents_signup_button)).assertExists()
    }

    /** Types into the search bar and lets its half-second pause pass. */
    private fun search(query: String) {
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(query)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * The search finds no one for a name nobody has, finds graduates by name and birth
     * name, opens one's detail, and lists them under recent searches the next time until cleared.
     */
    @Test
    fun searchesGraduatesAndKeepsTheHistory() {
        openHome()
        click(text(R.string.absolvents_find_person))
        waitFor(text(R.string.absolvent_empty_search))
        search("xyz")
        waitFor(text(R.string.absolvent_empty_search_result))

        search("nov")
        waitFor("Tomáš Novotný")
        listOf("Lucie Nováková", "Petra Malá Nová, Ph.D.").forEach { rule.onNodeWithText(it, substring = true).assertExists() }
        click("Tomáš Novotný")
        waitFor("tomas.novotny@example.com")
        listOf("Faculty of Economics", "2012").forEach { rule.onNodeWithText(it).assertExists() }

        Espresso.pressBack()
        Espresso.pressBack()
        click(text(R.string.absolvents_find_person))
        waitFor(text(R.string.absolvents_last_searched))
        rule.onNodeWithText("Tomáš Novotný", substring = true).assertExists()
        rule.onNodeWithText(text(R.string.absolvents_last_searched_clear)).performClick()
        rule.waitUntil(10_000) { !shown("Tomáš Novotný") }
    }

    /** Waits for [name] in the list and for the list's next page, if asked for, to come. */
    private fun waitForList(name: String) = rule.waitUntil(10_000) {
        shown(name) && rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty()
    }

    /** A faculty chip of the graduates' list (a sibling of the last one, which no graduate has). */
    private fun chip(name: String) =
        rule.onNode(hasText(name) and hasParent(hasAnyChild(hasText("Institute of Lifelong Learning"))))

    /**
     * A faculty chip filters the graduates, one with no graduates shows the empty
     * placeholder; they come in pages of 20 in alphabetical order, the next page when the list is
     * scrolled to its end; a graduate's detail shows the contacts they gave. The list is opened
     * afresh for the pages, as a chip tapped while a page loads is dropped by the paginator.
     */
    @Test
    fun browsesGraduatesByFacultyInPages() {
        openHome()
        click(text(R.string.absolvents_list_absolvents))
        waitForList("David Beneš")
        chip("Institute of Lifelong Learning").performClick()
        waitFor(text(R.string.absolvent_empty_selection))
        chip("Institute of Lifelong Learning").performClick()
        waitForList("David Beneš")
        chip("Faculty of Agriculture").performClick()
        waitForList("Lucie Nováková")
        assertFalse(shown("Tomáš Novotný"))

        Espresso.pressBack()
        click(text(R.string.absolvents_list_absolvents))
        waitForList("David Beneš")
        assertFalse(shown("Marek Žák"))
        rule.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToIndex(21)
        rule.waitUntil(10_000) {
            runCatching { rule.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasText("Marek Žák", substring = true)) }.isSuccess
        }
        click("Marek Žák")
        waitFor("marek.zak@example.com")
        listOf("Faculty of Agriculture", "2015").forEach { rule.onNodeWithText(it).assertExists() }
    }

    /** The virtual card shows the graduate's name with degrees and the barcode's number. */
    @Test
    fun showsTheVirtualCard() {
        openHome()
        click(text(R.string.absolvents_card_title))
        waitFor("GR000001")
        rule.onNodeWithText("Ing. Petra Malá Nová, Ph.D.").assertExists()
        rule.onNodeWithText(text(R.string.card_benefits)).assertExists()
    }

    /**
     * The profile shows what the server holds of the graduate; signing out asks first (Cancel
     * keeps the sign-in), then forgets the sign-in and goes to the log-in.
     */
    @Test
    fun showsTheProfileAndSignsOut() {
        openHome()
        click(text(R.string.absolvents_profile_title))
        waitFor("alumnus@example.com")
        listOf("Ing. Petra Malá Nová, Ph.D.", "1990", "2015", "Faculty of Economics", "Economics and Management", "+420 600 100 200")
            .forEach { rule.onNodeWithText(it).assertExists() }

        click(text(R.string.sign_out_button))
        click(text(R.string.timetable_dialog_dismiss))
        assertEquals(true, SharedPreferencesManager.doesAbsolventRefreshTokenExist(app))
        click(text(R.string.sign_out_button))
        rule.onAllNodes(hasText(text(R.string.sign_out_dialog_title)) and hasClickAction()).onLast().performClick()
        waitFor(text(R.string.enter_your_absolvent_account))
        assertFalse(SharedPreferencesManager.doesAbsolventRefreshTokenExist(app))
    }

    /**
     * Leaving the profile edit with a changed field asks to save; saving puts the change on
     * the server and the profile shows it.
     */
    @Test
    fun editsTheProfileOnTheServer() {
        openProfileEdit()
        rule.onNode(hasSetTextAction() and hasText(text(R.string.absolvents_field_of_study))).performTextClearance()
        rule.onNode(hasSetTextAction() and hasText(text(R.string.absolvents_field_of_study))).performTextInput("Informatics")

        backArrow(R.string.absolvents_edit_profile_button)
        waitFor(text(R.string.absolvents_you_have_unsaved_changes))
        click(text(R.string.save_button))
        // the profile's text, not the edit's field, which stays while the save runs
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Informatics") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text(R.string.absolvents_edit_profile_button)).assertExists()
        val graduate = StandIn.store("graduates").asJsonArray.first().asJsonObject
        assertEquals("Informatics", graduate["studyField"].asString)
        assertEquals("+420 600 100 200", graduate["mobile"].asString)
    }

    /** The degrees picker of the profile edit, left with no change, goes back without asking. */
    @Test
    fun leavesTheDegreesUnchangedWithoutAsking() {
        openProfileEdit()
        click(text(R.string.absolvents_before_name_degrees))
        waitFor("Bc.")
        backArrow(R.string.absolvents_before_name_degrees)
        waitFor(text(R.string.absolvents_field_of_study))
        assertFalse(shown(text(R.string.absolvents_you_have_unsaved_changes)))
    }

    /**
     * The profile edit's password reset mails the graduate a new password, forgets the
     * sign-in and shows the log-in with the notice of the mail.
     */
    @Test
    fun resetsThePasswordFromTheProfileEdit() {
        openProfileEdit()
        rule.onNode(hasText(text(R.string.absolvents_profile_password_reset)) and hasClickAction()).performScrollTo().performClick()
        rule.onNode(hasText(text(R.string.absolvents_profile_password_reset_confirm)) and hasClickAction()).performClick()

        waitFor(text(R.string.absolvent_reset_password_description, "alumnus@example.com"))
        assertFalse(SharedPreferencesManager.doesAbsolventRefreshTokenExist(app))
        mailTo("alumnus@example.com", "password_reset")
    }
}
