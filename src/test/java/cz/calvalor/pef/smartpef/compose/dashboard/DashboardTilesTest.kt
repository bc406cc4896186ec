/*
 * Opens the dashboard under Robolectric and walks its tiles in turn: each tile's label is resolved
 * from the module's string resource, scrolled into view in the first scrollable list, clicked, and
 * the activity that the click asked Robolectric to start is compared with the expected class.
 * Started activities are only recorded and never launched, so the dashboard stays on screen for
 * the next tile.
 */
package cz.calvalor.pef.smartpef.compose.dashboard

import android.app.Application
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity
import cz.calvalor.pef.smartpef.modules.absolvents.activity.AbsolventsMainActivity
import cz.calvalor.pef.smartpef.modules.attendance.activity.AttendanceMainActivity
import cz.calvalor.pef.smartpef.modules.compose_study.activity.NewStudyMainActivity
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyMainActivity
import cz.calvalor.pef.smartpef.modules.faq.activity.FAQActivity
import cz.calvalor.pef.smartpef.modules.food.activity.NewFoodMainActivity
import cz.calvalor.pef.smartpef.modules.map.activity.MapSelectionActivity
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.OnBoardingMainActivity
import cz.calvalor.pef.smartpef.modules.reporting.activity.ReportingMainActivity
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableComposeActivity
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoMainActivity
import cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsComposeMainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each of the 13 tiles of the home tab opens its module (News, Warnings, Emergency logged out). */
@RunWith(RobolectricTestRunner::class)
class DashboardTilesTest {
    // The application starts Koin once per process; each test builds a new application.
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    /**
     * Launches ComposeDashboardActivity before each test, and its compose tree is what every
     * finder below searches.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComposeDashboardActivity>()

    @Test
    fun eachTileOpensItsModule() {
        // Tile labels are read from the application's resources, so the test matches whatever
        // string each module's text id resolves to in the test configuration.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Each module object is paired with the activity class its tile must start. A wrong
        // pairing shows up as an assertion failure naming that module.
        val tiles = listOf(
            ModulesBaseClass.timetableModule to TimetableComposeActivity::class.java,
            ModulesBaseClass.foodModule to NewFoodMainActivity::class.java,
            ModulesBaseClass.newsModule to NewsMainActivity::class.java,
            ModulesBaseClass.mapModule to MapSelectionActivity::class.java,
            ModulesBaseClass.todoModule to ToDoMainActivity::class.java,
            ModulesBaseClass.FAQModule to FAQActivity::class.java,
            ModulesBaseClass.studyDepartmentModule to NewStudyMainActivity::class.java,
            ModulesBaseClass.warningsModule to WarningsComposeMainActivity::class.java,
            ModulesBaseClass.onBoardingModule to OnBoardingMainActivity::class.java,
            ModulesBaseClass.emergencyModule to EmergencyMainActivity::class.java,
            ModulesBaseClass.reportingModule to ReportingMainActivity::class.java,
            ModulesBaseClass.absolventsModule to AbsolventsMainActivity::class.java,
            ModulesBaseClass.attendanceModule to AttendanceMainActivity::class.java,
        )
        for ((module, activity) in tiles) {
            val name = app.getString(module.text)
            // A tile in a lazy container has no semantics node until it is composed, so without
            // this scroll the click finder below would find nothing for tiles off screen.
            rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(name))
            // Requiring a click action picks the tile itself rather than a plain text node with
            // the same label. onNode fails if more than one node matches.
            rule.onNode(hasText(name) and hasClickAction()).performClick()
            rule.waitForIdle()
            // nextStartedActivity removes the oldest recorded intent, so each pass consumes only
            // its own click's intent. A click that started nothing gives null and fails, with the
            // label as message.
            assertEquals(name, activity.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
