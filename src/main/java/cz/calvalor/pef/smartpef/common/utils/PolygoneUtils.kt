package cz.calvalor.pef.smartpef.common.utils

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlin.math.cos
import kotlin.math.log2

/**
 * Geometry of the map's room polygons: where a polygon's centre is, the camera zoom that frames
 * it, and the zoom from which it is big enough on screen to carry its title.
 */
object PolygoneUtils {

    /** Metres per screen pixel at zoom 0 on the equator (256 px web-mercator tiles). */
    private const val METERS_PER_PIXEL_AT_ZOOM_0 = 156543.03392

    /** On-screen width, in pixels, of a polygon the camera zooms to. */
    private const val FRAMED_POLYGON_PIXELS = 300.0

    /** On-screen width, in pixels, from which a polygon shows its title. */
    private const val TITLE_POLYGON_PIXELS = 80.0

    private const val MIN_ZOOM = 15f
    private const val MAX_ZOOM = 21f

    /**
     * The centre of the polygon's bounding box.
     */
    @JvmStatic
    fun getPolygonCenter(points: List<LatLng>): LatLng = bounds(points).center

    /**
     * The zoom at which the polygon spans about FRAMED_POLYGON_PIXELS on screen.
     */
    @JvmStatic
    fun getPolygonZoomThreshold(points: List<LatLng>): Float = zoomFor(points, FRAMED_POLYGON_PIXELS)

    /**
     * The zoom from which the polygon spans at least TITLE_POLYGON_PIXELS, so smaller rooms show
     * their title only when the map is zoomed further in.
     */
    @JvmStatic
    fun getTitleZoomThreshold(points: List<LatLng>): Float = zoomFor(points, TITLE_POLYGON_PIXELS)

    private fun bounds(points: List<LatLng>): LatLngBounds {
        val builder = LatLngBounds.Builder()
        points.forEach { builder.include(it) }
        return builder.build()
    }

    private fun zoomFor(points: List<LatLng>, pixels: Double): Float {
        val bounds = bounds(points)
        val extent = SphericalUtil.computeDistanceBetween(bounds.southwest, bounds.northeast)
        if (extent <= 0.0) return MAX_ZOOM
        val metersPerPixel = extent / pixels
        val zoom = log2(METERS_PER_PIXEL_AT_ZOOM_0 * cos(Math.toRadians(bounds.center.latitude)) / metersPerPixel)
        return zoom.toFloat().coerceIn(MIN_ZOOM, MAX_ZOOM)
    }
}
