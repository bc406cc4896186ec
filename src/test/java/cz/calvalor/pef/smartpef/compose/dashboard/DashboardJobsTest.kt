package cz.calvalor.pef.smartpef.compose.dashboard

import android.content.Context
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.StandInScreenTest
import cz.calvalor.pef.smartpef.clickText
import cz.calvalor.pef.smartpef.common.Constants
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro.DashboardEvent
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro.DashboardEventActivity
import cz.calvalor.pef.smartpef.countText
import cz.calvalor.pef.smartpef.data.datastore.DashboardModulesConfig
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.map.texts
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.todo.database.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection
import cz.calvalor.pef.smartpef.topBarButton
import cz.calvalor.pef.smartpef.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dashboard's own jobs: customising it, the update prompt, the event intro, module intros. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest : StandInScreenTest() {

    private fun openDashboard(intent: Intent = Intent(app, ComposeDashboardActivity::class.java)) {
        open(intent)
        rule.waitForText(app.getString(R.string.dashboard_nav_profile))
    }

    /** The settings are written in the background: a user leaves the screen later than a test. */
    private fun waitUntilSaved(saved: (DashboardModulesConfig) -> Boolean) = rule.waitUntil(10_000) {
        runBlocking { DataStoreRepositoryImpl(app).getDashboardModules(DashboardSection.HOME) }?.let(saved) == true
    }

    private fun tileLeft(text: String) =
        rule.onAllNodes(hasText(text)).onFirst().fetchSemanticsNode().boundsInRoot.left

    /**
     * In Profile → Dashboard → Home a module is switched off, another dragged to the top and
     * the news widget switched off; after a restart the home tab shows that. A section with every
     * module off is warned about.
     */
    @Test
    fun homeKeepsItsModulesAndWidgetsAfterARestart() {
        StandIn.signIn(app)
        openDashboard()
        rule.waitForText("Open day")
        val faq = app.getString(ModulesBaseClass.FAQModule.text)
        val news = app.getString(ModulesBaseClass.newsModule.text)
        val timetable = app.getString(ModulesBaseClass.timetableModule.text)
        assertTrue(tileLeft(timetable) < tileLeft(news))

        rule.clickText(app.getString(R.string.dashboard_nav_profile))
        rule.clickText(app.getString(R.string.settings_dashboard_row))
        rule.clickText(app.getString(R.string.dashboard_nav_bottom_home))
        rule.waitForText(faq)
        // the widgets are below the modules, in the screen's scrolling column
        val column = rule.onAllNodes(hasScrollAction()).onFirst()
        column.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 2000f) }
        rule.clickText(app.getString(R.string.dashboard_widgets_description_news))
        column.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, -2000f) }
        rule.clickText(faq)
        // News dragged by its handle (the row's end) two rows up, a frame at a time
        val newsRow = rule.onAllNodes(hasText(news)).onFirst()
        newsRow.performTouchInput { down(Offset(right - 20f, center.y)) }
        repeat(12) { newsRow.performTouchInput { moveBy(Offset(0f, -10f)) } }
        newsRow.performTouchInput { up() }
        waitUntilSaved {
            ModulesBaseClass.FAQModule.text !in it.enabledModules && it.moduleOrder.first() == ModulesBaseClass.newsModule.text &&
                it.enabledWidgets?.contains(WidgetsBaseClass.newsWidget.titleRes) == false
        }

        rule.topBarButton(0).performClick()
        rule.clickText(app.getString(R.string.dashboard_nav_study))
        rule.waitForText(timetable)
        listOf(ModulesBaseClass.timetableModule, ModulesBaseClass.todoModule, ModulesBaseClass.FAQModule, ModulesBaseClass.studyDepartmentModule)
            .forEach { rule.clickText(app.getString(it.text)) }
        rule.waitForText(app.getString(R.string.settings_dashboard_modules_warning))

        openDashboard()
        rule.waitForText(app.getString(R.string.your_timetable_is_empty))
        assertEquals(0, rule.countText(faq))
        assertTrue(tileLeft(news) < tileLeft(timetable))
        assertEquals(0, rule.onAllNodesWithContentDescription("Go to news").fetchSemanticsNodes().size)
    }

    private fun updateFlowsStarted() = AppUpdateManagerFactory.create(app).updateFlowsStarted

    /**
     * With no update in the store nothing is offered; an update is offered once a day, not on
     * the day's next start, and again on a later day.
     */
    @Test
    fun updateIsOfferedAtMostOnceADay() {
        openDashboard()
        assertEquals(0, updateFlowsStarted())

        AppUpdateManagerFactory.create(app).setUpdateAvailable(2)
        openDashboard()
        assertEquals(1, updateFlowsStarted())
        openDashboard()
        assertEquals(1, updateFlowsStarted())

        app.getSharedPreferences(Constants.UPDATE_PREFS, Context.MODE_PRIVATE).edit()
            .putLong(Constants.UPDATE_LAST_PROMPT, System.currentTimeMillis() - 24 * 3600 * 1000).commit()
        openDashboard()
        assertEquals(2, updateFlowsStarted())
    }

    /**
     * On an event day (the launcher marks it held and names the event) the dashboard opens
     * the event's intro; "don't show again" keeps it away from the next event-day start.
     */
    @Test
    fun eventIntroShowsUntilDeclined() {
        val event = DashboardEvent.SCIENTISTS_NIGHT
        SharedPreferencesManager.setIsEventHeld(app, true)
        openDashboard(ComposeDashboardActivity.createIntent(app, event))
        val intro = shadowOf(app).nextStartedActivity
        assertEquals(DashboardEventActivity::class.java.name, intro.component?.className)

        open(intro)
        rule.waitForText(app.getString(R.string.scientists_banner_title))
        rule.clickText(app.getString(R.string.scientists_banner_dont_show).uppercase())
        assertFalse(SharedPreferencesManager.getShowEventIntro(app, event.eventName))

        SharedPreferencesManager.setIsEventHeld(app, true)
        openDashboard(ComposeDashboardActivity.createIntent(app, event))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Profile → Modules shows a module's intro in full (the FAQ's seeded pages); one the
     * server has no intro for shows the error state.
     */
    @Test
    fun moduleIntroPreviewShowsPagesOrTheErrorState() {
        openDashboard()
        rule.clickText(app.getString(R.string.dashboard_nav_profile))
        rule.clickText(app.getString(R.string.intro_title))
        rule.clickText(app.getString(R.string.intro_header_news))
        rule.waitForText(app.getString(R.string.gamification_network_title))
        rule.topBarButton(0).performClick()
        rule.clickText(app.getString(R.string.intro_header_faq))
        rule.waitForText("Questions and answers")
    }

    /**
     * The start of a signed-in user shows the stand-in's news, today's menu and the
     * warnings of the user's audience in the home tab's widgets, with today's event of the
     * timetable and the task still to do.
     */
    @Test
    fun startShowsTheDaysDataInTheWidgets() {
        StandIn.signIn(app)
        val today = DateAndTimeUtils.getTimeAsUnixTime(DateAndTimeUtils.convertStringIntoDateObject(DateAndTimeUtils.todayDate()).time)
        runBlocking {
            TimetableLocalRepositoryImpl(app).insertSubject(SubjectEntity(subjectDate = today.toString(), subjectName = "Thesis consultation"))
            TodoLocalRepositoryImpl.getInstance(app).insert(TodoTask(id = null, title = "Return the library books"))
        }
        openDashboard()
        rule.waitForText("Open day")
        rule.waitForText("Vegetable risotto")
        rule.waitForText("Thesis consultation")
        rule.waitUntil(10_000) {
            var texts = emptyList<String>()
            scenario!!.onActivity { texts = it.texts() }
            texts.containsAll(listOf("Building Q closed", "Return the library books"))
        }
    }
}
