/*
 * Shows a list of CalendarDayItem as day cells and keeps one active day, which starts as the
 * current date. Taps move the active day, redraw the old and new cells and report the date to
 * EventHandler. setOpenHours sets each day's open or closed indicator and redraws everything. bind
 * combines the active and today state, the indicator type and the disabling of days that
 * isDayBefore places after today.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.adapter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.study.parts.openhours.StudyOpenHoursResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.CalendarDayIndicatorType
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.CalendarDayItem
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view.CalendarDayView
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.study.utils.isDayBefore

import java.util.Calendar
import java.util.Date

class CalendarDayAdapter(
    private val context: Context,
    private val days: List<CalendarDayItem>,
    private val eventHandler: EventHandler
) : BaseRecyclerViewAdapter<CalendarDayAdapter.DayViewHolder>() {
    private var activeDay: Date? = Date()
    private var activePosition: Int = 0

    private val today = Date()

    /**
     * These are declared above init, so the activity and metrics exist before init reads them.
     */
    private val activity = unwrap(context)
    private val displayMetrics = DisplayMetrics()

    init {
        // If no Activity is found, displayMetrics stays zeroed and every cell width computes to 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // The last day matching today wins. If none matches, activePosition stays 0 while
        // activeDay is still today.
        days.forEachIndexed { index, componentMonthDayModel ->
            if (StudyDateAndTimeUtils.isSameDay(componentMonthDayModel.date, activeDay)) {
                activePosition = index
            }
        }

        // The handler receives today's date at construction, before any tap.
        eventHandler.onDayPress(activeDay!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        DayViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.calendar_day_row_layout,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as DayViewHolder).let {
            // Layout params are set before bind on every bind, because recycled views keep the
            // params of the cell they last showed.
            setParams(it.adapterPosition, it.dayView)
            it.bind(days[it.adapterPosition])
        }
    }

    private fun setParams(position: Int, dayView: CalendarDayView) {
        // Cells share 94% of the screen width in sevenths. At 1080 px, 1080 × 0.94 = 1015.2
        // truncates to 1015, and 1015 / 7 = 145 px.
        val calendarDayCellWidth =
            (displayMetrics.widthPixels * DAY_VIEWS_SCREEN_WIDTH_PERCENTAGE).toInt() / 7
        // The remaining 6% is split in half around each row. At 1080 px, 64.8 truncates to 64,
        // giving 32 px at each end.
        val marginLeft = (displayMetrics.widthPixels * MARGIN_PERCENTAGE).toInt()

        val layoutParams = ViewGroup.MarginLayoutParams(
            calendarDayCellWidth,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )

        // This applies to first-column cells: positions 0, 7, 14 and so on.
        if (position == 0 || position % 7 == 0) {
            layoutParams.marginStart = marginLeft / 2
        }

        // This applies to last-column cells: positions 6, 13, 20 and so on.
        if (position % 7 == 6) {
            layoutParams.marginEnd = marginLeft / 2
        }

        dayView.layoutParams = layoutParams
    }

    private fun isDayActive(dayDate: Date): Boolean {
        activeDay?.let { return StudyDateAndTimeUtils.isSameDay(dayDate, it) }

        return false
    }

    fun setOpenHours(openHoursList: List<StudyOpenHoursResponse>) {
        days.forEach { itemDay ->
            val openHours = openHoursList.first { it.dayNumber == itemDay.dayNumber }
            // A day counts as CLOSED only when both times are null or empty. One time alone makes
            // it OPEN.
            if (openHours.openTime.isNullOrEmpty() && openHours.closeTime.isNullOrEmpty()) {
                itemDay.indicatorType = CalendarDayIndicatorType.CLOSED
            } else {
                itemDay.indicatorType = CalendarDayIndicatorType.OPEN
            }
        }

        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // The active or today styling is cleared so a reused view starts from the non-active look.
        super.onViewRecycled(holder)

        (holder as DayViewHolder).dayView.setDayAsNonactive()
    }

    inner class DayViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val calendar: Calendar = Calendar.getInstance()

        val dayView: CalendarDayView

        init {
            dayView = itemView.findViewById(R.id.calendar_day_item_view)

            val holder = this

            dayView.setClickListener {
                // The old position is saved so both the previously active cell and the new one get
                // redrawn.
                val oldPosition = activePosition
                activePosition = holder.adapterPosition
                activeDay = days[activePosition].date

                notifyItemChanged(activePosition)
                notifyItemChanged(oldPosition)

                eventHandler.onDayPress(activeDay!!)
            }
        }

        fun bind(calendarDay: CalendarDayItem) {
            calendar.time = calendarDay.date
            // This holds Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday), converted before the
            // header text lookup.
            val dayAndMonth = calendar.get(Calendar.DAY_OF_WEEK)

            val dayOfTheWeekText: String? = DateAndTimeUtils.getDayOfTheWeekText(
                context, DateAndTimeUtils.convertDayOfWeekIntoNumber(dayAndMonth)
            )

            dayView.setDayHeader(dayOfTheWeekText!!)
            dayView.setDay(calendar.get(Calendar.DATE).toString())

            // Order matters: the active-and-today branch must come before the plain active branch,
            // or today would lose its combined style.
            when {
                isDayActive(calendarDay.date) && StudyDateAndTimeUtils.isSameDay(today, calendarDay.date) -> {
                    dayView.setTodayActiveDay()
                    dayView.disableDay(false)
                }
                isDayActive(calendarDay.date) -> {
                    dayView.setDayAsActive()
                    dayView.disableDay(false)
                }
                !isDayActive(calendarDay.date) && StudyDateAndTimeUtils.isSameDay(today, calendarDay.date) -> {
                    dayView.setTodayDay()
                    dayView.enableDay()
                }
                !isDayActive(calendarDay.date) -> {
                    dayView.setDayAsNonactive()
                    dayView.enableDay()
                }
                else -> {
                    dayView.setDayAsNonactive()
                    dayView.enableDay()
                }
            }

            // EMPTY hides the indicator, while OPEN and CLOSED show it in their own style.
            when (calendarDay.indicatorType){
                CalendarDayIndicatorType.EMPTY -> {
                    dayView.indicatorEnabled(false)
                }
                CalendarDayIndicatorType.OPEN -> {
                    dayView.indicatorEnabled(true)
                    dayView.setOpenIndicator()
                }
                CalendarDayIndicatorType.CLOSED -> {
                    dayView.indicatorEnabled(true)
                    dayView.setClosedIndicator()
                }
                else -> {
                }
            }

            // This runs last, so when isDayBefore holds for today against the cell's date, it
            // overrides the indicator and enabled state set above.
            if(today.isDayBefore(calendarDay.date)){
                dayView.indicatorEnabled(false)
                dayView.disableDay(true)
            }
        }
    }

    interface EventHandler {
        fun onDayPress(date: Date)
    }

    /**
     * Walks the baseContext chain of ContextWrapper until it reaches an Activity. It returns null
     * if the chain ends without one.
     */
    private fun unwrap(contextActivity: Context?): Activity? {
        var c = contextActivity

        while (c !is Activity && c is ContextWrapper) {
            c = c.baseContext
        }
        return c as? Activity
    }

    companion object {
        private const val DAY_VIEWS_SCREEN_WIDTH_PERCENTAGE = 0.94
        /**
         * This gives the 6% of screen width left over for the outer row margins.
         */
        private const val MARGIN_PERCENTAGE = 1 - DAY_VIEWS_SCREEN_WIDTH_PERCENTAGE
    }
}
