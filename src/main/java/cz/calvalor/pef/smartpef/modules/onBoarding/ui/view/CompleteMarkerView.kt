/*
 * Renders a map marker for a completed location by inflating its layout into this frame, and lets
 * callers tint the marker background with a color resource.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.databinding.OnBoardingCompleteLocationMarkerBinding

class CompleteMarkerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	/**
	 * Inflated with attachToParent set to true, so the marker layout becomes this frame's child
	 * during construction.
	 */
	private val binding =
		OnBoardingCompleteLocationMarkerBinding.inflate(LayoutInflater.from(context), this, true)

	@ColorRes
	fun setMarkerBackgroundColor(@ColorRes color: Int) {
		binding.doneMarkerBackground.setColorFilter(ContextCompat.getColor(context, color))
	}

}
