/*
 * Shows an icon beside a line of text inside a layout that BaseView inflates through
 * bindingInflater; assigning icon or text stores the value and immediately pushes it to the bound
 * views.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.architecture.customview.BaseView
import cz.calvalor.pef.smartpef.databinding.LayoutOutlineIconTextBinding

class OutlineIconTextView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseView<LayoutOutlineIconTextBinding>(context, attrs, defStyleAttr) {

	@DrawableRes
	var icon: Int? = null
		set(value) {
			field = value
			setIcon()
		}

	var text: String? = null
		set(value) {
			field = value
			setText()
		}

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutOutlineIconTextBinding
		get() = LayoutOutlineIconTextBinding::inflate

	private fun setText() {
		// A null text leaves the text view empty.
		binding.textView.text = text
	}

	private fun setIcon() {
		// A null icon leaves the current image in place rather than clearing it.
		icon?.let {
			binding.iconImageView.setImageDrawable(ContextCompat.getDrawable(context, it))
		}
	}
}
