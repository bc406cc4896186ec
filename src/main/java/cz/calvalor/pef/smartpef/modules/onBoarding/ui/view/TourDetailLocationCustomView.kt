/*
 * Shows one tour stop as a list row: its number, localized name and a street address looked up
 * from the stop's coordinates. The row layout is inflated and its three text views found once in
 * init, and setLocation fills them, calling the geocoder on the calling thread for the address.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.view

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioLocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingLocalizationUtils

import java.util.Locale

class TourDetailLocationCustomView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private var number: TextView
	private var title: TextView
	private var address: TextView


	init {
		View.inflate(context, R.layout.on_boarding_tour_detail_list_item, this)

		number = findViewById(R.id.number_location)
		title = findViewById(R.id.location_title)
		address = findViewById(R.id.location_adress)
	}

	fun setLocation(locationNumber: Int, location: ScenarioLocationMobileResponse) {
		number.text = locationNumber.toString()
		// If no localized attributes are found, the title is set to null and shows empty.
		title.text = OnBoardingLocalizationUtils.getLocalizedAttributes(location.localizedAttributes)?.name
		address.text = getCompleteAddressString(location.position.lat, location.position.lon)
	}

	/**
	 * Returns the first address line of at most one geocoder result, or an empty string when the
	 * lookup returns null or throws.
	 */
	private fun getCompleteAddressString(LATITUDE: Double, LONGITUDE: Double): String {
		var strAdd: String = ""
		val context = SmartPEFApplication.appContext!!
		val geocoder = Geocoder(
			context,
			Locale.getDefault()
		)
		try {
			val addresses: List<Address>? = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1)
			if (addresses != null) {
				// An empty result list makes this index throw, which the catch below turns into an
				// empty string.
				val returnedAddress: Address = addresses[0]
				strAdd += returnedAddress.getAddressLine(0)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return strAdd
	}
}
