/*
 * Shows one free appointment slot as a row, with a coloured label strip beside a start–end time
 * string. The row inflates its own layout, and callers fill it through setLabelColor and
 * setTimeTitle in either order.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlot
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils

class AppointmentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val appointmentLabel: ImageView
    private val timeText: TextView

    init {
        // The layout must be inflated into this view before the findViewById lookups below, or
        // they would find nothing.
        View.inflate(context, R.layout.appointment_row_layout, this)

        appointmentLabel = findViewById(R.id.appointmentLabel)
        timeText = findViewById(R.id.appointmentTimeTitle)
    }

    fun setLabelColor(color: Int){
        appointmentLabel.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    /**
     * The start and end of the slot, and their hour and minute fields, must all be non-null; if
     * any is missing, the !! operators throw NullPointerException before any text is set.
     */
    fun setTimeTitle(freeTimeSlot: FreeTimeSlot){
        timeText.text = StudyDateAndTimeUtils.getTimeSlotString(
            freeTimeSlot.startOfFreeSlot?.hour!!,
            freeTimeSlot.startOfFreeSlot?.minute!!,
            freeTimeSlot.endOfFreeSlot?.hour!!,
            freeTimeSlot.endOfFreeSlot?.minute!!
        )
    }
}
