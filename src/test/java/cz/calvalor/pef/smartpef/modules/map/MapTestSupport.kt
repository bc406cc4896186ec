package cz.calvalor.pef.smartpef.modules.map

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Polygon
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.waitUntil
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The map of the campus map screen, once its buildings have been read (2 s after the start) and drawn. */
fun MapMainActivity.loadedMap(): GoogleMap {
    var map: GoogleMap? = null
    (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    waitUntil { map?.polygons?.isNotEmpty() == true }
    return map!!
}

/** Starts the activity an intent names, as the system would; ToDoDetailActivity clears its intent, so no ActivityScenario. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> start(intent: Intent): A =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()

fun GoogleMap.polygon(id: Long): Polygon = polygons.first { it.tag == id }

fun View.descendants(): Sequence<View> =
    sequenceOf(this) + if (this is ViewGroup) (0 until childCount).asSequence().flatMap { getChildAt(it).descendants() } else emptySequence()

/** The texts shown in the view and its children. */
fun View.texts(): List<String> = descendants().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

fun Activity.texts(): List<String> = window.decorView.texts()

/** The info window open over the map, or null. */
fun FragmentActivity.infoWindow(): View? = supportFragmentManager.findFragmentById(R.id.infowindow_container)?.view

/** Picks the toolbar menu item at [index] as a tap does (the items name their handlers by android:onClick). */
fun Activity.pickMenuItem(index: Int = 0) {
    val menu = findViewById<Toolbar>(R.id.toolbar).menu as MenuBuilder
    menu.performItemAction(menu.getItem(index), 0)
}
