/*
 * Follows a problem report from a place's detail on the map to the server. The detail's
 * ReportProblemView starts ProblemNewActivity with the place prefilled, and the form's menu action
 * checks the description and place before sending. Photos are added through the last tile of the
 * images list, the gallery entry of its bottom sheet, and a PNG written to the cache directory and
 * returned as a file Uri. The sent report and its image ids are then read back from
 * StandIn.store("reports").
 */
package cz.calvalor.pef.smartpef.modules.sendproblem

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.PicassoProvider
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.modules.map.activity.MapPlaceDetailActivity
import cz.calvalor.pef.smartpef.modules.map.descendants
import cz.calvalor.pef.smartpef.modules.map.pickMenuItem
import cz.calvalor.pef.smartpef.modules.map.start
import cz.calvalor.pef.smartpef.modules.map.texts
import cz.calvalor.pef.smartpef.modules.sendproblem.activity.ProblemNewActivity
import cz.calvalor.pef.smartpef.views.ReportProblemView
import cz.calvalor.pef.smartpef.views.inputs.InputTextView
import cz.calvalor.pef.smartpef.waitUntil
import java.io.File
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

@RunWith(RobolectricTestRunner::class)
class ProblemNewTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StandIn.reset()
        // Robolectric does not start manifest content providers by itself, so PicassoProvider is
        // set up here before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stopKoinOfThisApplication() = stopKoin()

    private fun Activity.input(id: Int) = findViewById<InputTextView>(id)

    /**
     * The error text under the field's TextInputLayout, or null when the field shows no error.
     */
    private fun InputTextView.error() = findViewById<TextInputLayout>(R.id.editTextLayout).error?.toString()

    /** Picks [name] in the gallery through the add-photo tile and its bottom sheet. */
    private fun ProblemNewActivity.addPhoto(name: String) {
        val photos = findViewById<RecyclerView>(R.id.problems_add_images)
        // The last item of the images list is the add tile, which comes after any photos added so
        // far.
        photos.findViewHolderForAdapterPosition(photos.adapter!!.itemCount - 1)!!
            .itemView.findViewById<View>(R.id.problems_add_image_item).performClick()
        // The tap opens a bottom sheet fragment, and the gallery entry is taken from whichever
        // fragment's view contains it.
        waitUntil { supportFragmentManager.fragments.isNotEmpty() }
        supportFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<View>(R.id.food_detail_bottom_sheet_gallery) }.performClick()
        val pick = shadowOf(this).nextStartedActivityForResult
        val file = File(app.cacheDir, "$name.png")
        // A 40x30 PNG is written so that the Uri handed back points at a real, decodable image
        // file.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * From a place's detail on the map, an idea with two photos; an empty description, then an
     * empty place, are refused first. The server holds the report, its target and both photos.
     */
    @Test
    fun sendsAnIdeaWithPhotosFromAPlaceOnTheMap() {
        // Place 302 is opened, and the stored report's target must read map/302.
        val detail = start<MapPlaceDetailActivity>(MapPlaceDetailActivity.createIntent(app, 302L, 1))
        waitUntil { "Canteen" in detail.texts() }
        // the view hears the tap itself: it takes no performClick
        detail.window.decorView.descendants().first { it is ReportProblemView }
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // ReportProblemView starts the form with a plain startActivity, so the intent is taken
        // from nextStartedActivity rather than the for-result queue.
        val activity = start<ProblemNewActivity>(shadowOf(detail).nextStartedActivity)
        val place = activity.input(R.id.problemPlace)
        assertEquals("Canteen (Cafeteria)", place.text)

        // With the description empty, the first send shows the description error. Once the place
        // is also cleared, the next send shows the place error, and the place is then restored.
        activity.pickMenuItem()
        assertEquals(app.getString(R.string.problems_description_error_message), activity.input(R.id.problemDescription).error())
        place.text = ""
        activity.pickMenuItem()
        assertEquals(app.getString(R.string.problems_place_error_message), place.error())
        place.text = "Canteen (Cafeteria)"

        activity.input(R.id.problemDescription).text = "More benches outside"
        activity.findViewById<View>(R.id.problems_add_radio_idea).performClick()
        activity.addPhoto("bench")
        activity.addPhoto("lawn")
        activity.pickMenuItem()
        // A valid send finishes the form at once.
        assertTrue(activity.isFinishing)

        // The upload can end after the form has finished, so the store is polled until the newest
        // report has both image ids.
        waitUntil { StandIn.store("reports").asJsonArray.last().asJsonObject["imageIds"].asJsonArray.size() == 2 }
        val report = StandIn.store("reports").asJsonArray.last().asJsonObject
        assertEquals("idea", report["type"].asString)
        assertEquals("map/302", report["target"].asString)
        assertEquals("Canteen (Cafeteria)", report["location"].asString)
    }
}
