/*
 * Robolectric tests drive the emergency screen through the Compose rule inherited from
 * StandInScreenTest, each launching EmergencyMainActivity as an authenticated user. The student
 * test simulates a GPS fix, types a message, confirms the dialog and then checks the last report
 * in the StandIn store. The back test checks that the send button stays enabled after the confirm
 * dialog is dismissed with back. The staff test posts a report over HTTP with sendSos while the
 * student is still signed in, then signs in as staff, so the token used for the post is the
 * student's.
 */
package cz.calvalor.pef.smartpef.modules.emergency

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.google.android.gms.maps.GoogleMap
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.StandInScreenTest
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyMainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmergencyTest : StandInScreenTest() {
    /** Opens emergency as the dashboard tile does for a logged-in user. */
    private fun open() = ActivityScenario.launch<EmergencyMainActivity>(
        Intent(app, EmergencyMainActivity::class.java).putExtra("isAuthenticated", true)
    )

    /**
     * Polls for up to 10 000 ms until at least one node shows exactly this text; if the time runs
     * out, waitUntil throws and the test fails.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * A student's SOS (its button off while the message is blank) goes out with the
     * device's location, and the result screen follows.
     */
    @Test
    fun sendsAnSosWithTheLocation() {
        // Both location permissions are granted on the shadow application and a fix stamped with
        // the current time is simulated on the GPS provider, all before the activity is launched.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 49.2099; longitude = 16.6152; time = System.currentTimeMillis() }
        )
        StandIn.signIn(app)
        open()
        val send = app.getString(R.string.emergency_send_button_label)
        waitForText(send)
        // Matching text together with a click action picks out the button itself rather than any
        // other node showing the label; it must be disabled while the message is blank.
        rule.onNode(hasText(send) and hasClickAction()).assertIsNotEnabled()

        // hasSetTextAction assumes the screen has exactly one editable field, since onNode fails
        // when several nodes match.
        rule.onNode(hasSetTextAction()).performTextInput("Help, a fire in Q02!")
        rule.onNode(hasText(send) and hasClickAction()).assertIsEnabled().performClick()
        // The send tap only opens a dialog; the report goes out after its confirm button is
        // tapped.
        rule.onNode(hasText(app.getString(R.string.emergency_send_dialog_confirm_text)) and hasClickAction()).performClick()

        waitForText(app.getString(R.string.emergency_result_first_text))
        // last() takes the newest entry, so earlier reports in the store cannot affect the checks;
        // coordinates are compared within 1e-9.
        val sent = StandIn.store("emergency_reports").asJsonArray.last().asJsonObject
        assertEquals("Help, a fire in Q02!", sent["text"].asString)
        assertEquals("xnovak", sent["xlogin"].asString)
        assertEquals(49.2099, sent["latitude"].asDouble, 1e-9)
        assertEquals(16.6152, sent["longitude"].asDouble, 1e-9)
    }

    /** The send dialog closed with back leaves the send button ready for another try. */
    @Test
    fun backFromTheSendDialogLeavesTheButtonReady() {
        StandIn.signIn(app)
        open()
        val send = app.getString(R.string.emergency_send_button_label)
        val confirm = app.getString(R.string.emergency_send_dialog_confirm_text)
        waitForText(send)
        rule.onNode(hasSetTextAction()).performTextInput("Help, a fire in Q02!")
        rule.onNode(hasText(send) and hasClickAction()).performClick()
        waitForText(confirm)
        Espresso.pressBack()
        // The confirm text must be gone before the assertion, otherwise the button could be
        // checked while the dialog is still closing.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(confirm).fetchSemanticsNodes().isEmpty() }
        rule.onNode(hasText(send) and hasClickAction()).assertIsEnabled()
    }

    /**
     * The emergency staff see the last day's SOS under current and the older ones under
     * past, and a message's map shows its place.
     */
    @Test
    fun staffReadCurrentAndPastMessagesAndTheirMap() {
        StandIn.signIn(app)
        // Sent while the first user is signed in, so the bearer token read in sendSos is that
        // user's; the staff login follows before the screen opens.
        sendSos("Someone is stuck in the lift.", 49.2107, 16.6166)
        StandIn.signIn(app, "xdvorak", "staff-pass")
        val scenario = open()
        waitForText("Someone is stuck in the lift.")
        // A message only on the past tab must have no node while the current tab shows.
        assertEquals(0, rule.onAllNodesWithText("Smoke in the corridor of building Q.").fetchSemanticsNodes().size)

        rule.onNodeWithText(app.getString(R.string.emergency_past_tab)).performClick()
        waitForText("Smoke in the corridor of building Q.")
        rule.onNodeWithText("Someone fainted in the canteen.").assertExists()

        rule.onNodeWithText(app.getString(R.string.emergency_current_tab)).performClick()
        waitForText("Someone is stuck in the lift.")
        rule.onNode(hasContentDescription(app.getString(R.string.emergency_show_on_map))).performClick()
        // Waiting for idle lets the map and its marker settle before the view tree is searched.
        rule.waitForIdle()
        scenario.onActivity { activity ->
            val map = findMap(activity.window.decorView)!!
            // single() fails unless exactly one marker exists; the 1e-4 tolerance still separates
            // 49.2107 from the other coordinates used here.
            val marker = map.markers.single().position
            assertEquals(49.2107, marker.latitude, 1e-4)
            assertEquals(16.6166, marker.longitude, 1e-4)
        }
    }

    /**
     * Depth-first search: returns the view's tag if it is a GoogleMap, otherwise the first
     * non-null result among its children in order, and null for a leaf without such a tag.
     */
    private fun findMap(view: View): GoogleMap? = view.tag as? GoogleMap
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findMap(group.getChildAt(it)) } }

    /** Sends an SOS to the server as the signed-in user, as the app's send does. */
    private fun sendSos(text: String, latitude: Double, longitude: Double) {
        val connection = URL("https://api.unicampus.example/v1/emergency/report/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer " + SharedPreferencesManager.getAccessToken(app))
        connection.setRequestProperty("Content-Type", "application/json")
        // Doubles go into the JSON through Kotlin's toString, so 16.6166 is written as 16.6166.
        connection.outputStream.use { it.write("""{"text":"$text","latitude":$latitude,"longitude":$longitude}""".toByteArray()) }
        // Reading responseCode sends the request; 201 means the server created the report.
        assertEquals(201, connection.responseCode)
    }
}
