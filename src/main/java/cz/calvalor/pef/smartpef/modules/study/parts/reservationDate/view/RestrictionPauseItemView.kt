/*
 * Displays a restriction or pause entry as a collapsible row: a coloured label, a time range, and
 * a title and subtitle that switchHiddenText reveals or hides. The time range comes either from
 * two LocalTime values or from a start string plus a duration in minutes, and
 * StudyDateAndTimeUtils does the formatting. Set the description texts before expanding, because
 * the subtitle's visibility is decided from its text at that moment.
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
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.LocalTime
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils

class RestrictionPauseItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val labelIV: ImageView
    private val timeTextTV: TextView
    private val descTitleTV: TextView
    private val descSubtitleTV: TextView
    private val arrowIconIV: ImageView

    init {
        View.inflate(context, R.layout.restriction_pause_row_layout, this)

        // This layout reuses the appointment row's view ids for the label and the time text.
        labelIV = findViewById(R.id.appointmentLabel)
        timeTextTV = findViewById(R.id.appointmentTimeTitle)
        descTitleTV = findViewById(R.id.descTitleTV)
        descSubtitleTV = findViewById(R.id.descSubtitleTV)
        arrowIconIV = findViewById(R.id.arrowIconIV)
    }

    fun setLabelColor(color: Int){
        labelIV.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setTimeTitle(timeFrom: LocalTime?, timeTo: LocalTime?){
        // Both times and their fields must be non-null. Once timeFrom?.hour!! succeeds, timeFrom
        // is smart-cast to non-null, so the plain timeFrom.minute access compiles.
        timeTextTV.text = StudyDateAndTimeUtils.getTimeSlotString(
            timeFrom?.hour!!,
            timeFrom.minute!!,
            timeTo?.hour!!,
            timeTo.minute!!
        )
    }

    fun setTimeTitle(startTime: String?, minutesDuration: Int?){
        // If either argument is null, the previous time text stays in place.
        if (startTime != null && minutesDuration != null) {
            timeTextTV.text = resources.getString(
                R.string.study_date_selection_time_slot,
                startTime,
                StudyDateAndTimeUtils.getEndTime(startTime, minutesDuration)
            )
        }
    }

    fun setDescTitle(descTitle: String){
        descTitleTV.text = descTitle
    }

    fun setDescSubtitle(descSubtitle: String){
        descSubtitleTV.text = descSubtitle
    }

    fun switchHiddenText(){
        // The collapsed state is read from the title's visibility alone. Expanding shows the
        // subtitle only when it has text; collapsing hides both texts and flips the arrow back.
        if (descTitleTV.visibility == View.GONE){
            descTitleTV.visibility = View.VISIBLE
            arrowIconIV.setImageResource(R.drawable.ic_expand_less)
            if (descSubtitleTV.text.isNotEmpty()) {
                descSubtitleTV.visibility = View.VISIBLE
            } else {
                descSubtitleTV.visibility = View.GONE
            }
        } else {
            descTitleTV.visibility = View.GONE
            descSubtitleTV.visibility = View.GONE
            arrowIconIV.setImageResource(R.drawable.ic_expand_more)
        }
    }
}
