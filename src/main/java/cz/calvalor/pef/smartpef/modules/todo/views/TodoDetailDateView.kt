package cz.calvalor.pef.smartpef.modules.todo.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import cz.calvalor.pef.smartpef.views.details.DetailBaseView
import java.util.Calendar

open class TodoDetailDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : DetailBaseView(context, attrs, defStyle), TodoDetailDateViewAPI {

    private val dayOfWeekTitle: TextView
    private val dateValue: TextView
    private val time: TextView
    private val notification: TextView
    private val dateContainer: ConstraintLayout
    private val timeContainer: ConstraintLayout
    private val notificationContainer: ConstraintLayout

    init {
        inflate(context, R.layout.todo_detail_date_view, this)
        setIconView(findViewById(R.id.iconView))
        dayOfWeekTitle = findViewById(R.id.dayOfWeekTV)
        dateValue = findViewById(R.id.dateTV)
        time = findViewById(R.id.timeTV)
        notification = findViewById(R.id.notificationTV)
        dateContainer = findViewById(R.id.dateContainer)
        timeContainer = findViewById(R.id.timeContainer)
        notificationContainer = findViewById(R.id.notificationContainer)

        // XML attributes are applied only when the view comes from a layout file; programmatic
        // construction passes null and skips them.
        attrs?.let {
            loadAttributes(it, defStyle)
        }
    }

    override fun setValues(task: TodoTask) {
        // Without a datetime both the date and time rows are hidden. Otherwise wholeDay must be
        // non-null, because it is force-unwrapped below.
        if (task.datetime == null) {
            dateContainer.visibility = View.GONE
            timeContainer.visibility = View.GONE
        } else {
            dateValue.text = DateAndTimeUtils.getDateFromUnixTime(task.datetime!!)
            dayOfWeekTitle.text = getDayOfWeek(task.datetime!!)
            // Whole-day tasks show the whole-day label in place of a clock time.
            if (task.wholeDay!!) {
                time.text = context.getString(R.string.todo_whole_day)
            } else {
                time.text = DateAndTimeUtils.getTimeFromUnixTime(task.datetime!!)
            }
            dateContainer.visibility = View.VISIBLE
            timeContainer.visibility = View.VISIBLE
        }

        // This row ignores datetime, so a notification on a task without datetime shows the row
        // with an empty string.
        if (task.notification != null) {
            notificationContainer.visibility = View.VISIBLE
            notification.text = convertDatetimeToNotificationType(task)
        } else {
            notificationContainer.visibility = View.GONE
        }
    }

    private fun getDayOfWeek(date: Long): String {
        val calendar = Calendar.getInstance().apply {
            // Calendar works in milliseconds, so seconds are scaled; for example 86400 s becomes
            // 86400000 ms.
            timeInMillis = date * 1000 // unix timestamp in seconds
        }
        // Calendar's DAY_OF_WEEK constant is renumbered through DateAndTimeUtils before the
        // localized weekday text is looked up.
        val dayNumber = DateAndTimeUtils.convertDayOfWeekIntoNumber(calendar.get(Calendar.DAY_OF_WEEK))
        return DateAndTimeUtils.getDayOfTheWeekText(context, dayNumber)
    }

    private fun convertDatetimeToNotificationType(task: TodoTask): String {
        return if (task.datetime != null) {
            // Both differences are computed with the task time first and the notification time
            // second.
            val dayDiff = DateAndTimeUtils.getDayDifference(task.datetime!!, task.notification!!.datetime)
            val minuteDiff = DateAndTimeUtils.getMinuteDifference(task.datetime!!, task.notification!!.datetime)
            if (task.wholeDay != null && task.wholeDay == true) {
                // For whole-day tasks only the day difference counts: 0, 1 and 2 have their own
                // labels, and any other value falls to the week-before label.
                when(dayDiff) {
                    0L -> context.getString(R.string.alert_day_of_event)
                    1L -> context.getString(R.string.alert_day_before_all_day)
                    2L -> context.getString(R.string.alert_two_days_before_all_day)
                    else -> context.getString(R.string.alert_week_before_all_day)
                }
            } else {
                when(dayDiff) {
                    // Same-day alerts are split by minutes: 0, 5, 15 and 60 have their own labels.
                    // Any other value, for example 30, is shown as two hours before.
                    0L -> when (minuteDiff) {
                        0L -> context.getString(R.string.alert_at_time_of_event)
                        5L -> context.getString(R.string.alert_minutes_before, 5)
                        15L -> context.getString(R.string.alert_minutes_before, 15)
                        60L -> context.getString(R.string.alert_hour_before)
                        else -> context.getString(R.string.alert_hours_before, 2)
                    }
                    1L -> context.getString(R.string.alert_day_before)
                    2L -> context.getString(R.string.alert_days_before, 2)
                    else -> context.getString(R.string.alert_week_before)
                }
            }
        } else {
            ""
        }
    }
}
