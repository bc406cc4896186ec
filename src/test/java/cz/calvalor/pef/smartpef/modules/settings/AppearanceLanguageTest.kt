/*
 * Checks the settings under the dashboard's Profile tab. Choosing a theme under Appearance
 * switches the night mode and stores the theme in the app's DataStore; in dark mode, backgrounds
 * must be dark and text must keep enough contrast. Choosing a language sets the application
 * locales, and Czech strings must appear once the resources follow. Navigation is done by clicking
 * visible strings, each awaited for up to 10 s. The teardown restores night mode, locales and the
 * stored theme, because these would otherwise carry into the next test.
 */
package cz.calvalor.pef.smartpef.modules.settings

import android.app.Application
import android.app.LocaleManager
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.core.graphics.ColorUtils
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppearanceLanguageTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComposeDashboardActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built on the same application, so the test can read the stored theme and reset it in the
     * teardown.
     */
    private val dataStore = DataStoreRepositoryImpl(app)

    @Before
    fun resetServer() = StandIn.reset()

    // The application starts Koin once per process; each test builds a new application. The night
    // mode and app locales (AppCompat) and the app's DataStore outlive a test: all go back to the
    // device setting.
    @After
    fun stopKoinOfThisApplication() {
        stopKoin()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        runBlocking { dataStore.setTheme("") }
    }

    private fun click(text: String) {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // Clicks the node that both shows the text and is clickable, then waits for idle so the
        // next lookup sees the screen that follows.
        rule.onNode(hasText(text) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    /**
     * True only when the night bits of uiMode, masked with UI_MODE_NIGHT_MASK, equal
     * UI_MODE_NIGHT_YES. Infix and binds tighter than ==, so the mask is applied first.
     */
    private fun isNight(resources: Resources) =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * The contrast ratio, from 1 to 21, of the text colour over the background colour. ColorUtils
     * throws if the background is not opaque.
     */
    private fun contrast(resources: Resources, text: Int, background: Int) =
        ColorUtils.calculateContrast(resources.getColor(text, null), resources.getColor(background, null))

    /**
     * Theme: Profile -> Appearance -> Dark stores "dark" and turns the settings screens dark
     * (background, cards, inputs) with readable text; Light turns them light again.
     */
    @Test
    fun darkThemeMakesTheSettingsScreensDarkWithReadableText() {
        click(app.getString(R.string.dashboard_nav_profile))
        click(app.getString(R.string.settings_appearance_row))
        click(app.getString(R.string.settings_dark_theme))
        // Waits for both changes: the activity's configuration turned night, and the DataStore
        // holding "dark".
        rule.waitUntil(10_000) { isNight(rule.activity.resources) && runBlocking { dataStore.getTheme() } == "dark" }

        val dark = rule.activity.resources
        for (background in listOf(R.color.appBackground, R.color.cardBackground, R.color.inputBackground)) {
            // Each background must be near black (luminance below 0.1). Main text must reach at
            // least 7:1 against it and secondary text 4.5:1, the WCAG AAA and AA levels for normal
            // text.
            assertTrue(ColorUtils.calculateLuminance(dark.getColor(background, null)) < 0.1)
            assertTrue(contrast(dark, R.color.textMain, background) >= 7.0)
            assertTrue(contrast(dark, R.color.textAltDark, background) >= 4.5)
        }

        click(app.getString(R.string.settings_light_theme))
        rule.waitUntil(10_000) { !isNight(rule.activity.resources) }
        // After Light is chosen, the app background must be bright again (luminance above 0.8).
        assertTrue(ColorUtils.calculateLuminance(rule.activity.resources.getColor(R.color.appBackground, null)) > 0.8)
    }

    /**
     * Language: Profile -> Language -> Czech stores the app locale cs; once it applies (the
     * platform's configuration change, which Robolectric's LocaleManager leaves out), the screen
     * shows Czech text.
     */
    @Test
    fun czechShowsCzechText() {
        click(app.getString(R.string.dashboard_nav_profile))
        click(app.getString(R.string.settings_dashboard_language_row))
        click(app.getString(R.string.settings_czech))
        val locales = app.getSystemService(LocaleManager::class.java)!!
        // Waits until the LocaleManager reports exactly "cs" as the app's locales.
        rule.waitUntil(10_000) { locales.applicationLocales.toLanguageTags() == "cs" }

        // A "+" qualifier adds the language to the current qualifiers, for example "+cs".
        // Recreating the activity then loads Czech resources, as the platform's configuration
        // change would.
        RuntimeEnvironment.setQualifiers("+" + locales.applicationLocales.toLanguageTags())
        rule.activityRule.scenario.recreate()
        for (czech in listOf("Jazyk", "Čeština", "Angličtina", "Podle systému")) {
            rule.waitUntil(10_000) { rule.onAllNodesWithText(czech).fetchSemanticsNodes().isNotEmpty() }
        }
        // getString on the recreated activity must also resolve to the Czech text, not only the
        // nodes on screen.
        assertEquals("Profil", rule.activity.getString(R.string.dashboard_nav_profile))
    }
}
