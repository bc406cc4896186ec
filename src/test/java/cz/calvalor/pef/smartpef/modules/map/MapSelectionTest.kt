/*
 * Robolectric tests of the map selection screen, which the compose rule launches before each test.
 * Tests wait on semantics nodes with a given text, and after typing they run the main looper on so
 * the people search starts. A building card's started intent is replayed into MapMainActivity to
 * check its polygons, camera, markers and floors. The failure test swaps in a view model whose
 * repository forwards to the real one but fails its first people search.
 */
package cz.calvalor.pef.smartpef.modules.map

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import cz.calvalor.pef.smartpef.modules.map.activity.OfficeDetailActivity
import cz.calvalor.pef.smartpef.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.map.api.MapApi
import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepository
import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepositoryImpl
import cz.calvalor.pef.smartpef.modules.map.compose.mapSelection.MapSelectionPeopleScreen
import cz.calvalor.pef.smartpef.modules.map.compose.mapSelection.MapSelectionViewModel
import cz.calvalor.pef.smartpef.modules.map.activity.MapSelectionActivity
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapSelectionTest {
    /**
     * The rule starts MapSelectionActivity for every test, so each test begins on its first screen
     * without launching it.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MapSelectionActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * StandIn.reset runs before each test, so no test sees what an earlier one left in the StandIn
     * store.
     */
    @Before
    fun resetServer() = StandIn.reset()

    /**
     * Koin is stopped after each test, so the next test does not begin with this test's Koin
     * context.
     */
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    /**
     * Waits up to 10 000 ms for at least one semantics node with exactly this text; onAllNodes
     * gives an empty list instead of failing when there are none.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The search starts when typing has paused for half a second. */
    private fun afterTyping() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * The buildings (sorted, the outdoor area last) and the people list; a search that finds
     * nobody shows its placeholder, one that finds a person shows only her; a tap opens her detail.
     */
    @Test
    fun listsBuildingsAndSearchesPeople() {
        // Building A shows once the buildings have loaded, so the other two can be checked at once
        // with assertExists.
        waitForText("Building A")
        rule.onNodeWithText("Building Q").assertExists()
        rule.onNodeWithText("Outdoor").assertExists()

        // The tab's label is matched in upper case, the form in which the tab shows it.
        rule.onNodeWithText(app.getString(R.string.map_people_tab).uppercase()).performClick()
        waitForText("Karel Dvořák")
        rule.onNodeWithText("Eva Černá").assertExists()

        // The only node with a set-text action is the people search field; onNode fails if it
        // matches more than one.
        val search = rule.onNode(hasSetTextAction())
        search.performTextInput("nobody")
        // Without running the looper past the pause, typing would start no search and the
        // placeholder would never show.
        afterTyping()
        waitForText(app.getString(R.string.absolvent_empty_search))
        // The field is cleared first, since performTextInput adds to the text already there.
        search.performTextClearance()
        search.performTextInput("novakova")
        afterTyping()
        waitForText("Jana Nováková")
        rule.onNodeWithText("Petr Svoboda").assertDoesNotExist()
        rule.onNodeWithText("Jana Nováková").performClick()
        // The detail is started on the application context, so its intent is read from the
        // application's shadow.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PersonDetailActivity::class.java.name, next.component?.className)
        assertEquals(1L, next.getLongExtra("person_id", -1))
    }

    /**
     * A building's card opens the campus map on it: its default floor's rooms and points are
     * drawn and the camera is on it; a tapped office is highlighted with its info window, a second
     * tap opens its detail; the floor list shows the other floor.
     */
    @Test
    fun opensTheMapOfABuilding() {
        waitForText("Building A")
        rule.onNodeWithText("Building A").performClick()
        ActivityScenario.launch<MapMainActivity>(shadowOf(app).nextStartedActivity).onActivity { activity ->
            val map = activity.loadedMap()
            // Two polygons, rooms 101 and 103, are on different floors; only the default floor's
            // room is visible.
            waitUntil { map.polygons.size == 2 }
            // The first camera move goes to the centroid passed in the card's intent.
            assertEquals(LatLng(49.2107, 16.6154), map.cameraMoves.first().target)
            assertTrue(map.polygon(101).isVisible)
            assertFalse(map.polygon(103).isVisible)
            assertEquals("6", map.markers.single { it.tag == 202L }.snippet)

            // The first tap highlights room 101 and opens its info window; the second tap starts
            // OfficeDetailActivity.
            map.clickPolygon(map.polygon(101))
            waitUntil { activity.infoWindow()?.texts()?.contains("A101 - Office of the head") == true }
            assertEquals(app.getColor(R.color.highlightRoomColor), map.polygon(101).fillColor)
            map.clickPolygon(map.polygon(101))
            assertEquals(OfficeDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

            val floors = activity.findViewById<RecyclerView>(R.id.list_of_floor)
            assertEquals(listOf("1", "0"), floors.texts())
            // Position 1 is floor "0", so tapping it shows room 103 and hides room 101.
            floors.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            waitUntil { map.polygon(103).isVisible }
            assertFalse(map.polygon(101).isVisible)
        }
    }

    /** A people search that fails shows the error under the search bar; searching again finds the person. */
    @Test
    fun searchesAgainAfterAFailedSearch() {
        // Built from the app's Retrofit connection, this is the same repository the screen would
        // use.
        val server = MapRepositoryImpl(RetrofitConnection.retrofit.create(MapApi::class.java))
        // Checked before the decrement: the first search sees 1 > 0 and fails, leaving 0, and
        // every later search reaches the server.
        var failures = 1
        // Delegation with by server forwards every member except the overridden people search.
        val viewModel = MapSelectionViewModel(app, object : MapRepository by server {
            override suspend fun fetchPeopleWithSearch(search: String): CommunicationResult<List<PeopleResponse>> =
                if (failures-- > 0) CommunicationResult.Exception(IOException("no connection")) else server.fetchPeopleWithSearch(search)
        })
        // Replaces the activity's content with the people screen alone, bound to this view model.
        rule.runOnUiThread { rule.activity.setContent { AppTheme { MapSelectionPeopleScreen(viewModel) } } }
        waitForText("Karel Dvořák")

        val search = rule.onNode(hasSetTextAction())
        search.performTextInput("novakova")
        afterTyping()
        waitForText(app.getString(R.string.absolvent_common_error_title))
        // The same query is typed again after clearing, which makes a second call that succeeds.
        search.performTextClearance()
        search.performTextInput("novakova")
        afterTyping()
        waitForText("Jana Nováková")
    }
}
