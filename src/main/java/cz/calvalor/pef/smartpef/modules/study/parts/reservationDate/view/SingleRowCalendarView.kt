/*
 * Shows a horizontally scrolling strip of 140 consecutive days, starting from Monday of the
 * current week, and reports the day the user taps through the observable actualDate. initCalendar
 * builds the day list, adapter and week-snapping. The snap listener records the first visible
 * position in actualPosition, and the previous and next buttons read that field to decide where to
 * scroll or whether to disable themselves. Tapping a day posts the date and updates the day and
 * year labels. setOpenHours forwards data to the adapter, which exists once construction finishes.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.takusemba.multisnaprecyclerview.MultiSnapHelper
import com.takusemba.multisnaprecyclerview.OnSnapListener
import com.takusemba.multisnaprecyclerview.SnapGravity
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.databinding.SingleRowCalendarViewBinding
import cz.calvalor.pef.smartpef.modules.study.parts.openhours.StudyOpenHoursResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.adapter.CalendarDayAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.CalendarDayIndicatorType
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.CalendarDayItem
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils
import java.util.Calendar
import java.util.Date

class SingleRowCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Multiplied by 7 in initCalendar, giving 140 day items, so the last week starts at index
         * 133.
         */
        private const val NUMBER_OF_WEEKS = 20 //count of weeks shown in the calendar
    }

    private lateinit var binding: SingleRowCalendarViewBinding
    private lateinit var adapter: CalendarDayAdapter
    private val days: MutableList<CalendarDayItem> = mutableListOf()
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Index of the first visible day after the last snap, kept in 0..133 by the snap listener;
     * both button handlers depend on it.
     */
    private var actualPosition: Int = 0

    //we will need to observe actualDate
    var actualDate: MutableLiveData<Date> = MutableLiveData()

    /**
     * Inflation must come before initCalendar and initClickEvents, since both use the binding's
     * views.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = SingleRowCalendarViewBinding.inflate(layoutInflater, this, true)
        binding.previousButton.setImage(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_baseline_keyboard_arrow_left_24
            )!!
        )
        binding.nextButton.setImage(ContextCompat.getDrawable(context, R.drawable.ic_open)!!)
        initCalendar()
        initClickEvents()
    }

    private fun initClickEvents() {
        binding.previousButton.setOnClickListener {
            binding.nextButton.isEnabled = true
            binding.nextButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundEnabled)
            // Going back one week from actualPosition 14 scrolls to 7; below 7 there is no full
            // week behind, so the button turns off instead of scrolling.
            if (actualPosition >= 7) {
                binding.calendarRV.smoothScrollToPosition(actualPosition - 7)
            } else {
                binding.previousButton.isEnabled = false
                binding.previousButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundDisabled)
            }
        }

        binding.nextButton.setOnClickListener {
            binding.previousButton.isEnabled = true
            binding.previousButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundEnabled)
            // With 140 days the limit is 132, so from 126 it scrolls to 134; at 133 it only
            // disables itself. The snap that follows updates actualPosition and the button states.
            if (actualPosition < days.size - 8) {
                binding.calendarRV.smoothScrollToPosition(actualPosition + 8)
            } else {
                binding.nextButton.isEnabled = false
                binding.nextButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundDisabled)
            }
        }
    }

    /**
     * Calendar.set on DAY_OF_WEEK stays in the current week as the calendar's locale defines it.
     * Each loop pass then advances one day, so the items run day by day without gaps.
     */
    private fun initCalendar() {
        //we will set actual week
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        /** Number of days which will be shown = NUMBER_OF_WEEKS*7 */
        for (i in 0 until NUMBER_OF_WEEKS * 7) {
            days.add(
                CalendarDayItem(
                    calendar.time,
                    StudyDateAndTimeUtils.convertDateIntoNumber(calendar.time),
                    CalendarDayIndicatorType.EMPTY
                )
            )
            calendar.add(Calendar.DATE, 1)
        }
        binding.calendarRV.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = CalendarDayAdapter(context, days, object : CalendarDayAdapter.EventHandler {
            override fun onDayPress(date: Date) {
                // postValue hands the date to observers on the main thread later, not before the
                // labels below change.
                actualDate.postValue(date)
                getActiveDayStringDate(date)
            }
        })
        binding.calendarRV.adapter = adapter
        //snaps a whole week (7 days) at a time, aligned to the start
        val snapHelper = MultiSnapHelper(
            SnapGravity.START,
            7,
            0.0f
        )
        snapHelper.attachToRecyclerView(binding.calendarRV)
        snapHelper.setListener(object : OnSnapListener {
            override fun snapped(position: Int) {
                //clamp to the start of the last week
                actualPosition = if (position >= 133) {
                    133
                } else {
                    position
                }
                if (actualPosition == 0) {
                    binding.previousButton.isEnabled = false
                    binding.previousButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundDisabled)
                } else {
                    binding.previousButton.isEnabled = true
                    binding.previousButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundEnabled)
                }
                // Same limit as the next button: 126 keeps it enabled, 133 disables it.
                if ((actualPosition) < days.size - 8) {
                    binding.nextButton.isEnabled = true
                    binding.nextButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundEnabled)
                } else {
                    binding.nextButton.isEnabled = false
                    binding.nextButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundDisabled)
                }
            }
        })
        //we want to force disable "paging left" - it makes no sense
        binding.previousButton.isEnabled = false
        binding.previousButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundDisabled)
        binding.nextButton.setIconBackground(R.color.dateSelectionNextWeekButtonBackgroundEnabled)
    }

    /**
     * Fills the day label from the shared formatter and the year label from a separate Calendar,
     * so the class's own calendar field, already advanced past the last day, is left untouched.
     */
    private fun getActiveDayStringDate(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        binding.dayDescTV.text = DateAndTimeUtils.getStudyStringDateFromUnix(date)
        binding.yearDescTV.text = calendar[Calendar.YEAR].toString()
    }

    fun setOpenHours(openHours: List<StudyOpenHoursResponse>) {
        adapter.setOpenHours(openHours)
    }

}
