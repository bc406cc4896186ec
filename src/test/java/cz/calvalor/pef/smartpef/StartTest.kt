/*
 * A Robolectric test of app start: it launches the package's launcher intent and closes it at
 * once, then takes the next activity start that the shadow application recorded. It checks that
 * this intent names the dashboard and launches it to check that the dashboard reaches RESUMED.
 */
package cz.calvalor.pef.smartpef

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher forwards to the dashboard, which starts and stays. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    // The application starts Koin once per process; each test builds a new application.
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    @Test
    fun launcherForwardsToTheDashboard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The !! fails the test if the manifest declares no launcher activity for the package.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(launcher).close()

        // nextStartedActivity removes the intent it returns; if the launcher started nothing it is
        // null, and reading its component throws.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ComposeDashboardActivity::class.java.name, next.component?.className)
        ActivityScenario.launch<ComposeDashboardActivity>(next).use {
            assertEquals(Lifecycle.State.RESUMED, it.state)
        }
    }
}
