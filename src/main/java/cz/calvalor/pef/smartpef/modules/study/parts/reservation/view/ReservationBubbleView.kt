/*
 * A plain labelled bubble: init inflates study_view_reservation_bubble and binds the label, value
 * and container views the base class expects, so the base setters work right after construction.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.view

import android.content.Context
import android.util.AttributeSet

import cz.calvalor.pef.smartpef.R

open class ReservationBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ReservationBubbleBaseView(context, attrs, defStyleAttr) {

    init {
        inflate(getContext(), R.layout.study_view_reservation_bubble, this)

        initialValueTextView = findViewById(R.id.initialText)
        valueTextView = findViewById(R.id.value)
        container = findViewById(R.id.valueContainer)
    }
}
