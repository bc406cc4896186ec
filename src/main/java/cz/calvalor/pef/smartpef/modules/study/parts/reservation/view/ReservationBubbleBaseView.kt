/*
 * Shared behaviour for a labelled input bubble made of a label, a value text and a card container.
 * The class never inflates or assigns these views itself. Each subclass must set all three
 * lateinit views in its init before any method here runs, or access throws
 * UninitializedPropertyAccessException.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.R

open class ReservationBubbleBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    protected lateinit var valueTextView: TextView
    protected lateinit var container: CardView
    protected lateinit var initialValueTextView: TextView
    protected lateinit var initialiText: String

    /**
     * Keeps the raw label and shows it with a trailing colon, e.g. "What" is displayed as "What:".
     */
    fun setInitialText(text: String) {
        this.initialiText = text
        initialValueTextView.text = "$initialiText:"
    }

    /**
     * Null clears the value instead of leaving the previous text in place.
     */
    fun setText(text: String?) {
        if (text != null)
            valueTextView.text = text
        else
            valueTextView.text = ""
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        container.setOnClickListener(listener)
    }

    /**
     * Clears both flags and gives the card the disabled colour. enable reverses the same three
     * steps.
     */
    fun disable() {
        container.isEnabled = false
        container.isClickable = false
        container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.newReservationInputBubbleDisabledColor))
    }

    fun enable() {
        container.isEnabled = true
        container.isClickable = true
        container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cardBackground))
    }
}
