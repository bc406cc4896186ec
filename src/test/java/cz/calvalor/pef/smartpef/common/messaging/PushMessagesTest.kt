package cz.calvalor.pef.smartpef.common.messaging

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.picasso.PicassoProvider
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.StandInScreenTest
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyMainActivity
import cz.calvalor.pef.smartpef.modules.faq.activity.FAQActivity
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity
import cz.calvalor.pef.smartpef.modules.study.activity.ReservationDetailActivity
import cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsComposeMainActivity
import cz.calvalor.pef.smartpef.waitUntil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class PushMessagesTest : StandInScreenTest() {
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { it.extras.getString(Notification.EXTRA_TITLE) != null }

    /**
     * Hands a message to the app's messaging service as the Firebase stand-in does (its data as
     * string extras) and returns the screen the new notification's tap opens.
     */
    private fun push(module: String, target: String = "", extra: Pair<String, String>? = null): Intent? {
        val before = notifications().size
        // the notification id is the clock's millisecond
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val message = Intent(app, FCMService::class.java)
            .putExtra("target", """{"module":"$module"$target}""")
            .putExtra("notification", """{"cz":{"title":"Zpráva $module","text":"Text"},"en":{"title":"Message $module","text":"Text"}}""")
        extra?.let { message.putExtra(it.first, it.second) }
        Robolectric.buildService(FCMService::class.java, message).create().startCommand(0, 1)
        return try {
            waitUntil(3_000) { notifications().size > before }
            val posted = notifications().last { it.extras.getString(Notification.EXTRA_TITLE) == "Message $module" }
            shadowOf(posted.contentIntent).savedIntents.last()
        } catch (e: AssertionError) {
            null
        }
    }

    /**
     * The Firebase stand-in's new token reaches the app's service, which registers it with
     * the server; each message kind becomes its notification, whose tap opens the screen it names.
     */
    @Test
    fun turnsEachMessageKindIntoItsNotification() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        StandIn.signIn(app)
        val token = FirebaseMessaging.getInstance().token.result
        Robolectric.buildService(FCMService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitUntil { StandIn.store("devices").toString().contains(token) }
        assertEquals(token, SharedPreferencesManager.getToken(app))

        val faq = push("faq", ""","id":"question4"""")!!
        assertEquals(FAQActivity::class.java.name, faq.component?.className)
        assertEquals(4L, faq.getLongExtra("question_id", -1))

        runBlocking { DataStoreRepositoryImpl(app).setWarningsPreferences(false) }
        assertEquals(WarningsComposeMainActivity::class.java.name, push("warnings", ""","audience":[3]""")?.component?.className)

        val study = push("study", ""","id":"12"""", "wantedDay" to System.currentTimeMillis().toString())!!
        assertEquals(ReservationDetailActivity::class.java.name, study.component?.className)
        assertEquals("12", study.getStringExtra("id"))

        runBlocking { DataStoreRepositoryImpl(app).setNewsPreferencesSet(false) }
        val news = push("newsfeed", ""","id":"news7","audience":[1],"faculty":[1]""")!!
        assertEquals(NewsMainActivity::class.java.name, news.component?.className)
        assertEquals(7L, news.getLongExtra("id", -1))

        val emergency = push("emergency", ""","id":"2"""")!!
        assertEquals(EmergencyMainActivity::class.java.name, emergency.component?.className)
        assertEquals("2", emergency.getStringExtra("emergency_id"))
    }

    /** The new token reaches the server although the service ends as soon as it has it. */
    @Test
    fun registersTheTokenAlthoughTheServiceEndsAtOnce() {
        StandIn.signIn(app)
        val token = FirebaseMessaging.getInstance().token.result
        Robolectric.buildService(FCMService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).destroy()
        waitUntil { StandIn.store("devices").toString().contains(token) }
    }

    /** With an audience chosen, a warning is shown only when it is meant for that audience. */
    @Test
    fun showsAWarningOnlyForTheChosenAudience() {
        StandIn.signIn(app)
        runBlocking { DataStoreRepositoryImpl(app).setWarningsPreferences(true) }
        assertEquals(null, push("warnings", ""","audience":[3]"""))
        assertEquals(WarningsComposeMainActivity::class.java.name, push("warnings", ""","audience":[1,2]""")?.component?.className)
    }

    /** The emergency staff's tap on an emergency message opens their list (through the login, which signs in by itself). */
    @Test
    fun emergencyMessageOpensTheStaffList() {
        StandIn.signIn(app, "xdvorak", "staff-pass")
        ActivityScenario.launch<EmergencyMainActivity>(push("emergency", ""","id":"1"""")!!)
        rule.waitUntil(10_000) {
            rule.onAllNodesWithText(app.getString(R.string.emergency_screen_admin_title)).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
