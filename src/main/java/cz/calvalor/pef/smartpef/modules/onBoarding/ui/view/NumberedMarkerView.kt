/*
 * Renders a numbered map marker: the layout is inflated into this frame once, and the color setter
 * and the two properties write straight into its views, tinting the marker shape and card together
 * and showing the number as text.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.databinding.OnBoardingLocationMarkerBinding

class NumberedMarkerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private val binding =
		OnBoardingLocationMarkerBinding.inflate(LayoutInflater.from(context), this, true)

	@ColorRes
	fun setMarkerBackgroundColor(@ColorRes color: Int) {
		binding.markerBackground.setColorFilter(ContextCompat.getColor(context, color))
		binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, color))
	}

	/**
	 * The 0 default is never pushed to the view; the text color only changes once this property is
	 * assigned.
	 */
	@ColorRes
	var textColor: Int = 0
		set(@ColorRes color) {
		field = color
		binding.numberText.setTextColor(ContextCompat.getColor(context, color))
	}

	var markerNumber: Int = 0
		set(number) {
		field = number
		binding.numberText.text = number.toString()
	}
}
