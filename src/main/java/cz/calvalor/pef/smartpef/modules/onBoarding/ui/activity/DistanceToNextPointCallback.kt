/*
 * Turns a device location into the text shown in the bottom sheet's top panel. With a location, it
 * shows the straight-line distance to the given marker, with the distance in bold. Without a
 * location, it shows a prompt to turn GPS on.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.graphics.Typeface
import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.google.android.gms.maps.model.Marker
import cz.calvalor.pef.smartpef.R

class DistanceToNextPointCallback(private val marker: Marker?, private val activity: OnBoardingMapActivity) : (Location?) -> (Unit) {
    override fun invoke(location: Location?) {
        if(location != null){
            // A null marker leaves the panel text unchanged.
            marker?.let {
                var locationPOIA = Location("endpoint")
                locationPOIA.latitude = marker.position.latitude
                locationPOIA.longitude = marker.position.longitude

                // Distances over 1000 m are shown in kilometres with two decimals, and others in
                // whole metres. For example, 1534.2 m becomes "1.53 km" and 850.4 m becomes "850
                // m". The decimal sign follows the default locale.
                val distance = if (location.distanceTo(locationPOIA) > 1000) {
                    "${"%.2f".format(location.distanceTo(locationPOIA) / 1000)} km"
                } else {
                    "${"%.0f".format(location.distanceTo(locationPOIA))} m"
                }
                // The words around the distance come from string resources, so their order and
                // wording depend on the app language.
                val message = activity.getString(R.string.you_are) + " " + distance + " " + activity.getString(R.string.from_your_next_point)

                val spannableString = SpannableString(message)

                // Highlight the distance part of the message in bold
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    message.indexOf(distance),
                    message.indexOf(distance) + distance.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                activity.binding.bottomSheetTopPanelTV.text = spannableString
            }
        } else {
            activity.binding.bottomSheetTopPanelTV.text = activity.getString(R.string.turn_gps_on)
        }
    }
}
