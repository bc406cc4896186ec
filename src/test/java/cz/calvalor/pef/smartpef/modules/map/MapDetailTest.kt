package cz.calvalor.pef.smartpef.modules.map

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.PicassoProvider
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.modules.map.activity.ClassroomDetailActivity
import cz.calvalor.pef.smartpef.modules.map.activity.DepartmentDetailActivity
import cz.calvalor.pef.smartpef.modules.map.activity.DepartmentMembersActivity
import cz.calvalor.pef.smartpef.modules.map.activity.MapPlaceDetailActivity
import cz.calvalor.pef.smartpef.modules.map.activity.MapSearchActivity
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity
import cz.calvalor.pef.smartpef.views.ReportProblemView
import cz.calvalor.pef.smartpef.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MapDetailTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun resetServer() {
        StandIn.reset()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stopKoinOfThisApplication() = stopKoin()

    /** The campus map on a building, as its card on the map entry opens it. */
    private fun mapOf(building: Long, lat: Double, lon: Double) = Intent(app, MapMainActivity::class.java)
        .putExtra("building_id", building).putExtra("building_centroid_lat", lat).putExtra("building_centroid_lon", lon)

    private fun RecyclerView.row(position: Int): View {
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun MapSearchActivity.results() = findViewById<RecyclerView>(R.id.searchResultRecyclerView)

    /** The Informatics department's point on building 1's map, tapped twice: opens its detail. */
    private fun MapMainActivity.openInformaticsDepartment(): DepartmentDetailActivity {
        val map = loadedMap()
        // points show from zoom 20 on
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(49.2108, 16.6155), 21f))
        waitUntil { map.markers.single { it.tag == 202L }.isVisible }
        val marker = map.markers.single { it.tag == 202L }
        map.clickMarker(marker)
        waitUntil { infoWindow()?.texts()?.contains("Department of Informatics - Informatics") == true }
        map.clickMarker(marker)
        return start(shadowOf(this).nextStartedActivity)
    }

    /**
     * On a building's map, a name the building lacks shows the hint, the offices category
     * lists both offices, a part of a name finds one; the picked office is highlighted on the map
     * and shown among the recent searches next time.
     */
    @Test
    fun searchesTheBuildingAndHighlightsThePick() {
        ActivityScenario.launch<MapMainActivity>(mapOf(1, 49.2107, 16.6154)).onActivity { activity ->
            val map = activity.loadedMap()
            activity.pickMenuItem()
            val request = shadowOf(activity).nextStartedActivityForResult
            val search = start<MapSearchActivity>(request.intent)
            val text = search.findViewById<android.widget.EditText>(R.id.search_edit_text)

            text.setText("zzz")
            waitUntil { search.findViewById<View>(R.id.hintContainer).isShown }
            text.setText("")
            search.findViewById<RecyclerView>(R.id.tagsRecyclerView).row(0).performClick()
            waitUntil { search.results().texts().containsAll(listOf("A101 - Office of the head", "A002 - Statistics office")) }
            text.setText("a10")
            waitUntil { search.results().texts().let { "A101" in it && "A002" !in it } }
            search.results().row(0).performClick()

            val result = shadowOf(search)
            assertEquals(101L, result.resultIntent.getLongExtra("object_id", -1))
            assertEquals(1003, result.resultIntent.getIntExtra("object_type", -1))
            shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)
            waitUntil { activity.infoWindow()?.texts()?.contains("A101 - Office of the head") == true }
            assertEquals(app.getColor(R.color.highlightRoomColor), map.polygon(101).fillColor)

            val again = start<MapSearchActivity>(request.intent)
            waitUntil { "A101 - Office of the head" in again.results().texts() }
        }
    }

    /** Submitting a search that found nothing, after one that found something, picks nothing. */
    @Test
    fun submittingASearchThatFoundNothingPicksNothing() {
        ActivityScenario.launch<MapMainActivity>(mapOf(1, 49.2107, 16.6154)).onActivity { activity ->
            activity.loadedMap()
            activity.pickMenuItem()
            val search = start<MapSearchActivity>(shadowOf(activity).nextStartedActivityForResult.intent)
            val text = search.findViewById<android.widget.EditText>(R.id.search_edit_text)
            text.setText("a10")
            waitUntil { "A101" in search.results().texts() }
            text.setText("zzz")
            waitUntil { search.findViewById<View>(R.id.hintContainer).isShown }
            text.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertFalse(search.isFinishing)
        }
    }

    /**
     * A person's detail shows her job, department and office; with no dialer the call says
     * so, the e-mail opens a chooser, the office opens the map on it.
     */
    @Test
    fun showsAPersonAndHerContacts() {
        val person = start<PersonDetailActivity>(PersonDetailActivity.createIntent(app, 1L, false))
        waitUntil { "A101, Building: A, Floor: 1" in person.texts() }
        assertTrue(person.texts().containsAll(listOf("Jana Nováková", "Head of department (Department of Informatics)")))

        person.findViewById<View>(R.id.personPhone).performClick()
        assertEquals(app.getString(R.string.map_found_no_app_to_handle_calls), ShadowToast.getTextOfLatestToast())
        person.findViewById<View>(R.id.personEmail).performClick()
        val mail = shadowOf(person).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("jana.novakova@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        person.findViewById<View>(R.id.personOffice).performClick()
        val map = shadowOf(person).nextStartedActivity
        assertEquals(1L, map.getLongExtra("building_id", -1))
        assertEquals(101L, map.getLongExtra("object_id", -1))
    }

    /** An id the server doesn't know shows the not-found placeholder. */
    @Test
    fun unknownPersonShowsThePlaceholder() {
        val person = start<PersonDetailActivity>(PersonDetailActivity.createIntent(app, 99L, false))
        assertTrue(person.findViewById<View>(R.id.placeholder_content).isShown)
    }

    /**
     * A department tapped twice on the map opens its detail with its head and secretary and
     * its web page; its members open from there, and a member opens her detail.
     */
    @Test
    fun showsADepartmentAndItsMembers() {
        ActivityScenario.launch<MapMainActivity>(mapOf(1, 49.2107, 16.6154)).onActivity { activity ->
            val department = activity.openInformaticsDepartment()
            waitUntil { department.texts().containsAll(listOf("Jana Nováková", "Petr Svoboda")) }

            department.findViewById<View>(R.id.http_container).performClick()
            assertEquals("https://www.example.com/informatics", shadowOf(department).nextStartedActivity.getStringExtra("url"))
            department.findViewById<View>(R.id.department_members_button).performClick()
            val members = start<DepartmentMembersActivity>(shadowOf(department).nextStartedActivityForResult.intent)
            val list = members.window.decorView.descendants().filterIsInstance<RecyclerView>().first()
            waitUntil { list.texts().containsAll(listOf("Nováková Jana", "Svoboda Petr")) }
            list.row(0).performClick()
            assertEquals(1L, shadowOf(members).nextStartedActivityForResult.intent.getLongExtra("person_id", -1))
        }
    }

    /** A department's detail shows its members button's label in a colour that can be seen. */
    @Test
    fun departmentMembersButtonLabelCanBeSeen() {
        ActivityScenario.launch<MapMainActivity>(mapOf(1, 49.2107, 16.6154)).onActivity { activity ->
            val department = activity.openInformaticsDepartment()
            val label = department.findViewById<View>(R.id.department_members_button).findViewById<TextView>(R.id.transparentButton)
            assertEquals(app.getString(R.string.map_department_members), label.text.toString())
            assertNotEquals(0, Color.alpha(label.currentTextColor))
        }
    }

    /** A classroom tapped twice on its building's map opens its detail with its seats and administrator. */
    @Test
    fun showsAClassroom() {
        ActivityScenario.launch<MapMainActivity>(mapOf(2, 49.2100, 16.6166)).onActivity { activity ->
            val map = activity.loadedMap()
            map.clickPolygon(map.polygon(102))
            waitUntil { activity.infoWindow() != null }
            map.clickPolygon(map.polygon(102))
            val classroom = start<ClassroomDetailActivity>(shadowOf(activity).nextStartedActivityForResult.intent)
            waitUntil { classroom.texts().containsAll(listOf("Q01 - Computer classroom", "30 seats", "Petr Svoboda")) }
        }
    }

    /** A place the map data lacks: its detail says it could not be loaded, and its report button opens nothing. */
    @Test
    fun unknownPlaceSaysSoAndReportsNothing() {
        val detail = start<MapPlaceDetailActivity>(MapPlaceDetailActivity.createIntent(app, 399L, 1))
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.common_error_try_again) }
        detail.window.decorView.descendants().first { it is ReportProblemView }
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertNull(shadowOf(detail).nextStartedActivity)
    }
}
