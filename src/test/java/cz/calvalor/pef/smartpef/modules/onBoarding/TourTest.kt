/*
 * Drives the on-boarding tour screens under Robolectric. Each screen is started from the intent
 * the previous one launched for a result, and its answer is fed back with receiveResult, because
 * Robolectric does not launch started activities itself. GPS fixes go in through the shadow
 * LocationManager after the main looper has advanced a second. The main test walks the list, map,
 * detail, QR scan, quiz and GPS unlock, then reads the saved progress from the unlocked-location
 * repository. The other tests open a place screen directly: once for a place that is missing, and
 * three times to recreate it as on rotation.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.budiyev.android.codescanner.CodeScanner
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayout
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.modules.map.start
import cz.calvalor.pef.smartpef.modules.map.texts
import cz.calvalor.pef.smartpef.modules.onBoarding.database.UnlockedLocationRepositoryImpl
import cz.calvalor.pef.smartpef.modules.onBoarding.other.TestCompletedDialogFragment
import cz.calvalor.pef.smartpef.modules.onBoarding.other.TestErrorDialogFragment
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.OnBoardingMainActivity
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity.OnBoardingMapActivity
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity.OnBoardingQRCodeScannerActivity
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity.OnBoardingTourDetailActivity
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity.OnBoardingUnlockedLocationActivity
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.fragments.OnBoardingLocationTestFragment
import cz.calvalor.pef.smartpef.waitUntil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A phone's screen: the tour map fits its places in with 250 px to spare on each side. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class TourTest {
    /**
     * Application context of the current Robolectric run; permission grants, the location service
     * and every string lookup in this class go through it.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StandIn.reset()
        // Both permissions are granted before any screen starts, because the tests feed GPS fixes
        // to the map and scan QR codes through the camera scanner.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
    }

    @After
    fun stopKoinOfThisApplication() = stopKoin()

    /**
     * The map's bottom-sheet button. Its label shows the tour's current step (start_tour,
     * study_scan_qr_code, unlock_location), and a click acts on that step, so the tests wait for a
     * label before each click.
     */
    private fun Activity.button() = findViewById<TextView>(R.id.bottomSheetBtn)

    /** The device is at this place now (the GPS provider's fix). */
    private fun standAt(lat: Double, lon: Double) {
        // the screen takes a GPS fix at most once a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The fix is stamped with now on both the wall clock and the elapsed-realtime clock, so it
        // carries the moment it was simulated rather than a zero age.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Shows [text] to the scanner the map opened and hands its answer back to the map. */
    private fun OnBoardingMapActivity.scan(text: String) {
        // The click starts the scanner for a result. The request is popped from the map's shadow,
        // so the next request found there is a new one.
        button().performClick()
        val request = shadowOf(this).nextStartedActivityForResult
        val scanner = start<OnBoardingQRCodeScannerActivity>(request.intent)
        // The test fails if scan returns false. Otherwise it waits for the scanner to finish and
        // hands its result code and intent back to the map, as the platform would on return.
        assertTrue(CodeScanner.scan(text))
        waitUntil { scanner.isFinishing }
        shadowOf(this).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    /**
     * Dialogs are looked up one level down, in each top-level fragment's child manager; that is
     * where the quiz's error and completion dialogs are found.
     */
    private fun FragmentActivity.dialogs() = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /**
     * The campus tour from the tour list: its map with three places and its detail; the first
     * place refuses another place's QR code and takes its own; its quiz refuses a wrong answer and
     * keeps the right one; the second place unlocks by GPS only within 15 m.
     */
    @Test
    fun takesTheCampusTour() {
        val list = start<OnBoardingMainActivity>(Intent(app, OnBoardingMainActivity::class.java))
        // The list must show both tour names and the " out of 3 places" progress text before the
        // first row can be clicked.
        waitUntil { list.texts().containsAll(listOf("Campus tour", "Library tour", " out of 3 places")) }
        // Row 0 is the campus tour; clicking it starts the map for a result.
        list.findViewById<RecyclerView>(R.id.scenarios_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val tour = start<OnBoardingMapActivity>(shadowOf(list).nextStartedActivityForResult.intent)
        var map: GoogleMap? = null
        (tour.supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).getMapAsync { map = it }
        waitUntil { tour.button().text == app.getString(R.string.start_tour) }
        // Marker tags are the place ids, in order 11, 12 and 13. Place 11 is unlocked by QR code
        // and place 12 by GPS below.
        assertEquals(listOf(11, 12, 13), map!!.markers.map { it.tag })
        assertTrue(map!!.markers.all { it.isVisible })

        // The fullscreen button opens the tour's detail. Only its description is checked; the map
        // remains the screen the rest of the test drives.
        tour.findViewById<View>(R.id.fullscreen_fab).performClick()
        val detail = start<OnBoardingTourDetailActivity>(shadowOf(tour).nextStartedActivityForResult.intent)
        waitUntil { "Three stops around the campus." in detail.texts() }

        // Starting the tour turns the button into the QR-scan step.
        tour.button().performClick()
        waitUntil { tour.button().text == app.getString(R.string.study_scan_qr_code) }
        // While place 11 is the current one, place 13's code is refused with the wrong_qr toast.
        // Place 11's own code then makes the map start that place's screen for a result.
        tour.scan("tour-location-13")
        assertEquals(app.getString(R.string.wrong_qr), ShadowToast.getTextOfLatestToast())
        tour.scan("tour-location-11")
        waitUntil { shadowOf(tour).peekNextStartedActivityForResult() != null }
        val placeRequest = shadowOf(tour).nextStartedActivityForResult
        val place = start<OnBoardingUnlockedLocationActivity>(placeRequest.intent)
        waitUntil { "What is in Building A?" in place.texts() }
        // Exactly one quiz fragment must be on the place screen; single() fails on none or on two.
        val quiz = place.supportFragmentManager.fragments.filterIsInstance<OnBoardingLocationTestFragment>().single()
        val answers = quiz.requireView().findViewById<RecyclerView>(R.id.answersRecycleView)
        // Answer 0 is wrong and brings up the error dialog. Answer 1 is right and brings up the
        // completion dialog, which means the quiz is counted as done.
        answers.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { place.dialogs().any { it is TestErrorDialogFragment } }
        answers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { place.dialogs().any { it is TestCompletedDialogFragment } }
        // nextLocation finishes the place screen with a result code. Passing that code back with
        // no data moves the map on to place 12 and its unlock step.
        place.findViewById<View>(R.id.nextLocation).performClick()
        shadowOf(tour).receiveResult(placeRequest.intent, shadowOf(place).resultCode, null)

        waitUntil { tour.button().text == app.getString(R.string.unlock_location) }
        // The first fix is shown as 222 m away, beyond the 15 m that unlocking needs, so the click
        // only gives the get-closer toast.
        standAt(49.2120, 16.6166)
        waitUntil { tour.findViewById<TextView>(R.id.bottomSheetTopPanelTV).text.endsWith(" 222 m") }
        tour.button().performClick()
        assertEquals(app.getString(R.string.get_closer_to_unlock_location), ShadowToast.getTextOfLatestToast())
        // The second fix is shown as 1 m away, so the click starts place 12's screen. Its id
        // travels in the LOCATION_ID extra, and -1 would mean the extra is missing.
        standAt(49.21001, 16.61661)
        waitUntil { tour.findViewById<TextView>(R.id.bottomSheetTopPanelTV).text.endsWith(" 1 m") }
        tour.button().performClick()
        waitUntil { shadowOf(tour).peekNextStartedActivityForResult() != null }
        assertEquals(12, shadowOf(tour).nextStartedActivityForResult.intent.getIntExtra("cz.calvalor.pef.smartpef.modules.onBoarding.LOCATION_ID", -1))

        // Tour 1's stored progress lists places 11 and 12 as unlocked. testsDone is 1 for place
        // 11, whose quiz was passed, and 0 for place 12, whose screen was never answered.
        // runBlocking is needed because findById suspends.
        val progress = runBlocking { UnlockedLocationRepositoryImpl.getInstance(app).findById(1)!! }
        assertEquals(listOf(11, 12), progress.locations)
        assertEquals(listOf(1, 0), progress.testsDone)
    }

    /** A place the server no longer has: its screen stops loading and says so. */
    @Test
    fun aMissingPlaceStopsLoadingWithAMessage() {
        // Place 99 is not on the server. The test passes when the progress bar leaves VISIBLE and
        // the latest toast is study_something_went_wrong.
        val place = start<OnBoardingUnlockedLocationActivity>(OnBoardingUnlockedLocationActivity.createIntent(app, 99, "Gone", false, 1, "1"))
        waitUntil { place.findViewById<View>(R.id.onBoardingLocationProgressBar).visibility != View.VISIBLE }
        assertEquals(app.getString(R.string.study_something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    /** The place's screen, recreated as on rotation, shows [text] again. */
    private fun recreatePlace(location: Int, text: String): OnBoardingUnlockedLocationActivity {
        // Robolectric.buildActivity is used instead of start so that the controller's recreate()
        // can destroy the screen and rebuild it from its saved state. The same text is awaited
        // before and after the rebuild.
        val place = Robolectric.buildActivity(OnBoardingUnlockedLocationActivity::class.java,
            OnBoardingUnlockedLocationActivity.createIntent(app, location, "Place", false, 1, "1")).setup()
        waitUntil { text in place.get().texts() }
        place.recreate()
        waitUntil { text in place.get().texts() }
        return place.get()
    }

    /** A place with only its about tab survives being recreated. */
    @Test
    fun placeAboutTabSurvivesRecreation() {
        // Place 13 has only an about tab, and its text must come back after recreation.
        recreatePlace(13, "Scan the QR code at the desk.")
    }

    /** A place with its description tab survives being recreated and shows its tabs once. */
    @Test
    fun recreatedPlaceShowsItsTabsOnce() {
        val place = recreatePlace(12, "A computer classroom for 30 students.")
        // Exactly two tabs after recreation shows the tabs were not added a second time on top of
        // the restored ones.
        assertEquals(2, place.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }

    /** A place with its quiz tab survives being recreated, the quiz keeping its place. */
    @Test
    fun placeQuizTabSurvivesRecreation() {
        val place = recreatePlace(11, "The archive is in the basement.")
        // The quiz fragment restored after recreation must still hold location 11, not a blank or
        // default location.
        assertEquals(11, place.supportFragmentManager.fragments.filterIsInstance<OnBoardingLocationTestFragment>().single().location.id)
    }
}
