/*
 * Renders one day cell of a calendar strip: a weekday header, the day number, a card container
 * that takes clicks, and a small circle indicator below. Its look comes only from the caller's
 * calls to paired setters that overwrite the text colours and the card background, so a cell shows
 * whatever the last calls left. setDayAsNonactive is the call that clears the active background
 * and resets both texts to the main colour.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R

class CalendarDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val dayHeader: TextView
    private val day: TextView
    private val dayContainer: CardView
    private val circleIndicator: ImageView

    init {
        View.inflate(context, R.layout.calendar_day_layout, this)

        dayHeader = findViewById(R.id.dayHeaderTV)
        day = findViewById(R.id.dayTV)
        dayContainer = findViewById(R.id.dayContainerCV)
        circleIndicator = findViewById(R.id.dayIndicatorIV)
    }

    /**
     * Disabling the card stops its click listener from firing. When disabledColor is true both
     * texts also turn gray. enableDay changes only the enabled flag, so the gray stays until
     * setDayAsNonactive or another colour setter runs.
     */
    fun disableDay(disabledColor: Boolean) {
        dayContainer.isEnabled = false
        if (disabledColor){
            dayHeader.setTextColor(ContextCompat.getColor(context, R.color.gray))
            day.setTextColor(ContextCompat.getColor(context, R.color.gray))
        }
    }

    fun enableDay() {
        dayContainer.isEnabled = true
    }

    fun setTodayDay() {
        dayHeader.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        day.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    /**
     * Combines today's header colour with the active circle background, and makes the number white
     * so it stands out on that circle.
     */
    fun setTodayActiveDay() {
        dayHeader.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        dayContainer.background = context.getDrawable(R.drawable.calendar_circle)
        day.setTextColor(ContextCompat.getColor(context, R.color.whiteBackground))
    }

    fun setDayAsActive() {
        dayContainer.background = context.getDrawable(R.drawable.calendar_circle)
        day.setTextColor(ContextCompat.getColor(context, R.color.whiteBackground))
    }

    fun setDayAsNonactive() {
        dayContainer.background = null
        dayHeader.setTextColor(ContextCompat.getColor(context, R.color.textMain))
        day.setTextColor(ContextCompat.getColor(context, R.color.textMain))
    }

    fun setClickListener(onDayClickListener: OnClickListener) {
        dayContainer.setOnClickListener(onDayClickListener)
    }

    /**
     * Skips setText when the shown text already equals name; the Int overload of setDay, by
     * contrast, always assigns.
     */
    fun setDayHeader(name: String) {
        if (dayHeader.text != name) dayHeader.text = name
    }

    fun setDay(numberOfDayInMonth: Int) {
        day.text = numberOfDayInMonth.toString()
    }

    fun setDay(numberOfDayInMonth: String) {
        if (day.text != numberOfDayInMonth) day.text = numberOfDayInMonth
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so the cell's height stays the same
     * whether or not the indicator shows.
     */
    fun indicatorEnabled(enabled: Boolean) {
        if (enabled)
            circleIndicator.visibility = VISIBLE
        else
            circleIndicator.visibility = INVISIBLE
    }

    /**
     * Only swaps the indicator drawable; whether the indicator is visible is controlled separately
     * by indicatorEnabled.
     */
    fun setOpenIndicator() {
        circleIndicator.background = context.getDrawable(R.drawable.calendar_circle_indicator_open)
    }

    fun setClosedIndicator() {
        circleIndicator.background = context.getDrawable(R.drawable.calendar_circle_indicator)
    }
}
