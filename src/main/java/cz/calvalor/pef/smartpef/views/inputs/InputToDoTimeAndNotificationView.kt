/*
 * Provides a form block for a to-do item where the user can set a date, a time or a whole-day
 * flag, and a reminder offset, and read them back as Unix times in seconds. The date part and the
 * reminder part each have a top placeholder layout and a bottom editing layout, and which one is
 * visible is the state that getDateTime, isWholeDay and getNotificationDateTime consult. Taps on
 * date, time and reminder only invoke listeners set by the host, which can answer through setDate,
 * setTime and setNotificationSelection. initViewForAdd or initViewForEdit must run first, since
 * they install the click handlers. The reminder is kept only as a spinner index and is turned into
 * a timestamp when it is read.
 */
package cz.calvalor.pef.smartpef.views.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.deprecatedDependencies.FoodServerDataManager
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.common.utils.extensions.toCalendar
import cz.calvalor.pef.smartpef.views.CircularView
import cz.calvalor.pef.smartpef.views.TransparentButton
import cz.calvalor.pef.smartpef.views.inputs.interfaces.InputToDoTimeAndNotificationAPI
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class InputToDoTimeAndNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), InputToDoTimeAndNotificationAPI {

    private val iconViewTimeTop: CircularView
    private val iconViewTimeBottom: CircularView
    private val iconViewAlarmTop: CircularView
    private val iconViewAlarmBottom: CircularView
    private val addDate: TextView
    private val wholeDay: Switch
    private val addTime: TextView
    private val cancelTimeButton: TransparentButton
    private val notificationSpinner: Spinner
    private val cancelNotificationButton: TransparentButton
    private val addDateTopLayout: ConstraintLayout
    private val addDateBottomLayout: ConstraintLayout
    private val alarmTopLayout: ConstraintLayout
    private val alarmBottomLayout: ConstraintLayout
    /**
     * Base date of the task in seconds, since every use multiplies it by 1000 for Calendar; null
     * in edit mode means no stored task date.
     */
    private var timeDateRaw: Long? = null
    private var todoNotificationDateRaw: Long? = null
    /**
     * The labels currently in the spinner's adapter, passed to the notification listener so the
     * host can show the same choices.
     */
    private var currentNotificationItems: List<String> = listOf()

    /**
     * The three host callbacks are optional; each tap uses ?.invoke, so with no listener set the
     * tap does nothing.
     */
    private var onDateClickListener: ((Long?) -> Unit)? = null
    private var onTimeClickListener: ((Int, Int) -> Unit)? = null
    private var onNotificationClickListener: ((List<String>, Int) -> Unit)? = null

    init {
        inflate(context, R.layout.input_to_do_date_and_time_view, this)

        iconViewTimeTop = findViewById(R.id.iconViewTimeTop)
        iconViewTimeBottom = findViewById(R.id.iconViewTimeBottom)
        iconViewAlarmTop = findViewById(R.id.iconViewAlarmTop)
        iconViewAlarmBottom = findViewById(R.id.iconViewAlarmBottom)
        addDate = findViewById(R.id.addDate)
        wholeDay = findViewById(R.id.wholeDay)
        addTime = findViewById(R.id.addTime)
        cancelTimeButton = findViewById(R.id.cancelTimeButton)
        notificationSpinner = findViewById(R.id.notificationSpinner)
        cancelNotificationButton = findViewById(R.id.cancelNotificationButton)
        addDateTopLayout = findViewById(R.id.addDateTopLayout)
        addDateBottomLayout = findViewById(R.id.addDateBottomLayout)
        alarmTopLayout = findViewById(R.id.alarmTopLayout)
        alarmBottomLayout = findViewById(R.id.alarmBottomLayout)
    }

    override fun getDateTime(): Long? {
        var dateTime: Long? = null

        // A GONE top layout means the user has opened the date section, so only then does a date
        // count; otherwise null is returned.
        if (addDateTopLayout.visibility == GONE) {
            val time: String = addTime.text.toString()
            dateTime = if (timeDateRaw != null) {
                DateAndTimeUtils.addStringTimeToUnixTime(time, timeDateRaw!!)
            } else {
                // With no base date, the shown time is applied to the current time instead.
                DateAndTimeUtils.addStringTimeToUnixTime(time, DateAndTimeUtils.getCurrentUnixTimeIndex())
            }
        }
        return dateTime
    }

    override fun isWholeDay(): Boolean {
        // With no date chosen, the task is reported as whole-day regardless of the switch.
        return if (addDateTopLayout.visibility == GONE) {
            wholeDay.isChecked
        } else {
            true
        }
    }

    override fun getNotificationDateTime(): Long? {
        var notificationDateTime: Long? = null
        // The reminder counts only while its placeholder is hidden; the timestamp is computed from
        // the current spinner index, not from a stored value.
        if (alarmTopLayout.visibility == GONE) {
            notificationDateTime = convertNotificationTypeToDateTime()
        }
        return notificationDateTime
    }

    override fun initViewForAdd() {
        setOnClickListeners()
        // Starts from the current time so getDateTime has a base even before the user picks a
        // date.
        timeDateRaw = DateAndTimeUtils.getCurrentUnixTimeIndex()

        addDate.text = FoodServerDataManager.getDateWithDayName(
            context,
            DateAndTimeUtils.getOnlyCurrentDate()
        )
        addTime.text =
            DateAndTimeUtils.getNearestHour(System.currentTimeMillis())

        // The switch may already be checked from the layout, so the time field is hidden to match.
        if (wholeDay.isChecked) {
            addTime.isClickable = false
            addTime.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
            addTime.visibility = View.GONE
        }
    }

    override fun initViewForEdit(
        taskDatetime: Long?,
        isWholeDay: Boolean,
        notificationDateTime: Long?
    ) {
        // Listeners are installed before the switch is set below, so setting isChecked can fire
        // the switch listener and rebuild the spinner items once more when the state changes.
        setOnClickListeners()

        if (taskDatetime != null) {
            addDateBottomLayout.visibility = View.VISIBLE
            addDateTopLayout.visibility = View.GONE

            addDate.text = FoodServerDataManager.getDateWithDayName(
                context,
                DateAndTimeUtils.getDateFromUnixTime(taskDatetime)
            )
            addTime.text = DateAndTimeUtils.getTimeFromUnixTime(taskDatetime)
            timeDateRaw = taskDatetime
            // Here the top layout is already GONE, so the timed list is built unless isWholeDay is
            // true.
            setNotificationTypes(isWholeDay, addDateTopLayout.visibility == VISIBLE)
        } else {
            addDateTopLayout.visibility = View.VISIBLE
            addDateBottomLayout.visibility = View.GONE

            addDate.text = FoodServerDataManager.getDateWithDayName(
                context,
                DateAndTimeUtils.getOnlyCurrentDate()
            )
            addTime.text = DateAndTimeUtils.getCurrentHoursAndMinutes()
            timeDateRaw = null
            setNotificationTypes(isWholeDay, addDateTopLayout.visibility == VISIBLE)
        }

        // Must precede convertDatetimeToNotificationType, which reads the switch to choose between
        // the day-based and the minute-based index tables.
        wholeDay.isChecked = isWholeDay

        if (notificationDateTime != null) {
            alarmBottomLayout.visibility = View.VISIBLE
            alarmTopLayout.visibility = View.GONE

            todoNotificationDateRaw = notificationDateTime
            // Needs timeDateRaw set above; with no task date the conversion falls back to index 0.
            notificationSpinner.setSelection(
                convertDatetimeToNotificationType(
                    notificationDateTime
                )
            )
        } else {
            alarmTopLayout.visibility = View.VISIBLE
            alarmBottomLayout.visibility = View.GONE
        }

        if (wholeDay.isChecked) {
            addTime.isClickable = false
            addTime.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
            addTime.visibility = View.GONE
        }
    }


    private fun setOnClickListeners() {
        // Opening the date section asks the host for a date, starting from the current base, and
        // rebuilds the reminder list because a time may now apply.
        addDateTopLayout.setOnClickListener {
            onDateClickListener?.invoke(timeDateRaw)

            addDateTopLayout.visibility = View.GONE
            addDateBottomLayout.visibility = View.VISIBLE

            setNotificationTypes(
                wholeDay.isChecked,
                addDateTopLayout.visibility == VISIBLE
            )
        }

        alarmTopLayout.setOnClickListener {
            alarmTopLayout.visibility = View.GONE
            alarmBottomLayout.visibility = View.VISIBLE

            if (alarmTopLayout.visibility == GONE) {
                val calendar = Calendar.getInstance()
                // Defaults the reminder to the first entry when no date or whole day is chosen,
                // and to index 2, fifteen minutes before, when a time applies.
                if (addDateTopLayout.visibility == VISIBLE) {
                    setNotificationTypes(
                        wholeDay.isChecked,
                        addDateTopLayout.visibility == VISIBLE
                    )
                    notificationSpinner.setSelection(0)
                } else {
                    if (wholeDay.isChecked) {
                        setNotificationTypes(
                            wholeDay.isChecked,
                            addDateTopLayout.visibility == VISIBLE
                        )
                        notificationSpinner.setSelection(0)
                    } else {
                        if (timeDateRaw == null) {
                            val dateTimeUnix =
                                DateAndTimeUtils.addStringTimeToUnixTime(
                                    addTime.text.toString(),
                                    DateAndTimeUtils.getCurrentUnixTimeIndex()
                                )
                            calendar.timeInMillis = dateTimeUnix * 1000L
                        } else {
                            val timeDateRaw = timeDateRaw!!
                            val dateTimeUnix =
                                DateAndTimeUtils.addStringTimeToUnixTime(
                                    addTime.text.toString(), timeDateRaw
                                )
                            calendar.timeInMillis = dateTimeUnix * 1000L
                        }
                        calendar.add(Calendar.MINUTE, -15)

                        setNotificationTypes(
                            wholeDay.isChecked,
                            addDateTopLayout.visibility == VISIBLE
                        )
                        notificationSpinner.setSelection(2)
                    }
                }
            }
        }

        // Clearing the date returns to the placeholder, which switches the reminder list back to
        // the day-based entries.
        cancelTimeButton.setOnClickListener {
            addDateTopLayout.visibility = View.VISIBLE
            addDateBottomLayout.visibility = View.GONE

            setNotificationTypes(
                wholeDay.isChecked,
                addDateTopLayout.visibility == VISIBLE
            )
        }

        cancelNotificationButton.setOnClickListener {
            alarmTopLayout.visibility = View.VISIBLE
            alarmBottomLayout.visibility = View.GONE
        }

        // Hiding or showing the time also changes which reminder entries make sense, so the list
        // is rebuilt with the new state.
        wholeDay.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                addTime.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
                addTime.visibility = View.GONE
            } else {
                addTime.setTextColor(ContextCompat.getColor(context, R.color.text_black))
                addTime.isClickable = !checked
                addTime.visibility = View.VISIBLE
            }

            setNotificationTypes(checked, addDateTopLayout!!.visibility == VISIBLE)
        }

        addDate.setOnClickListener {
            onDateClickListener?.invoke(timeDateRaw)
        }

        addTime.setOnClickListener {
            val timeText: String = addTime.text.toString()
            // Expects text of the form "HH:mm"; for "09:30" the listener gets 9 and 30, and text
            // that is not two numbers split by a colon makes toInt throw.
            val timeArray = timeText.split(":".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val hour = timeArray[0].toInt()
            val minute = timeArray[1].toInt()
            onTimeClickListener?.invoke(hour, minute)
        }

        // Returning true consumes every touch, so the spinner never opens its own dropdown; on
        // finger release the host gets the items and current index and can reply through
        // setNotificationSelection.
        notificationSpinner.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onNotificationClickListener?.invoke(
                    currentNotificationItems,
                    notificationSpinner.selectedItemPosition
                )
            }

            true
        }
    }

    /**
     * Builds the reminder choices: four day-based entries when there is no task time or the task
     * is whole-day, otherwise eight timed entries. Their order must match the index tables in
     * convertDatetimeToNotificationType and convertNotificationTypeToDateTime.
     */
    private fun setNotificationTypes(checked: Boolean, noTaskTime: Boolean) {
        val itemsDate = mutableListOf(
            // `context` zde odkazuje na `getContext()` nebo `this.context`
            context.getString(R.string.alert_day_of_event),
            context.getString(R.string.alert_day_before_all_day),
            context.getString(R.string.alert_two_days_before_all_day),
            context.getString(R.string.alert_week_before_all_day)
        )

        val itemsDateTime = mutableListOf(
            context.getString(R.string.alert_at_time_of_event),
            context.getString(R.string.alert_minutes_before, 5),
            context.getString(R.string.alert_minutes_before, 15),
            context.getString(R.string.alert_hour_before),
            context.getString(R.string.alert_hours_before, 2),
            context.getString(R.string.alert_day_before),
            context.getString(R.string.alert_days_before, 2),
            context.getString(R.string.alert_week_before)
        )

        val itemList: List<String> = if (noTaskTime || checked) {
            itemsDate
        } else {
            itemsDateTime
        }

        // Kept in step with the adapter so the notification listener reports the same labels the
        // spinner shows.
        currentNotificationItems = itemList

        // Vytvoření adaptéru
        val adapter = ArrayAdapter(
            context,
            R.layout.input_spinner_row, // Tento layout musí být definován v res/layout
            itemList
        )

        notificationSpinner.adapter = adapter
    }

    fun setOnDateClickListener(listener: (Long?) -> Unit) {
        onDateClickListener = listener
    }

    fun setOnTimeClickListener(listener: (Int, Int) -> Unit) {
        onTimeClickListener = listener
    }

    fun setOnNotificationClickListener(listener: (List<String>, Int) -> Unit) {
        onNotificationClickListener = listener
    }

    fun setDate(year: Int, month: Int, day: Int) {
        // month follows Calendar's zero-based numbering, as it is passed straight to Calendar.set.
        addDate.text = FoodServerDataManager.getDateWithDayName(context, getDateString(year, month, day))
        // Only the date fields are replaced, so the base keeps the current clock time; getDateTime
        // later combines it with the shown time text.
        timeDateRaw = getDateUnixTime(year, month, day)
    }

    fun setTime(hour: Int, minute: Int) {
        val hourString = FoodServerDataManager.fixTimeFormatBefore(hour)
        val minuteString = FoodServerDataManager.fixTimeFormatBefore(minute)
        // Updates only the visible text; getDateTime reads this text back, so no raw time is
        // stored.
        addTime.text = context.getString(R.string.todo_time_display_format, hourString, minuteString)
    }

    fun setNotificationSelection(index: Int) {
        notificationSpinner.setSelection(index)
    }

    /**
     * Maps a stored reminder time back to a spinner index using its day and minute difference from
     * the task base. Whole-day: 0, 1, 2 days give indices 0, 1, 2, anything else 3. Timed: a day
     * difference of 1 gives 5, 2 gives 6, any other nonzero one 7; within the same day 0, 5, 15
     * and 60 minutes give 0 to 3, and any other minute value gives 4.
     */
    private fun convertDatetimeToNotificationType(datetime: Long): Int {
        timeDateRaw?.let {
           val day = DateAndTimeUtils.getDayDifference(it, datetime)
            val minute = DateAndTimeUtils.getMinuteDifference(it, datetime)

            return if (wholeDay.isChecked) {
                when (day) {
                    0L -> 0
                    1L -> 1
                    2L -> 2
                    else -> 3
                }
            } else {
                when {
                    day != 0L -> when (day) {
                        1L -> 5
                        2L -> 6
                        else -> 7
                    }
                    else -> when (minute) {
                        0L -> 0
                        5L -> 1
                        15L -> 2
                        60L -> 3
                        else -> 4
                    }
                }
            }
        }
        // Reached only when there is no task base.
        return 0
    }

    /**
     * Computes the reminder time from the task time or, when there is none, from the start of
     * today. Day-based: time set to 09:00, then shifted back 1, 2 or 7 days for indices 1 to 3, so
     * index 2 on a task dated the 10th gives the 8th at 09:00. Timed: index 3 on a 14:00 task
     * gives 13:00, and index 0 keeps the task time.
     */
    private fun convertNotificationTypeToDateTime(): Long {
        val calendar = Calendar.getInstance()
        // getDateTime depends on layout visibility, so this result follows whatever the user
        // currently has open.
        val dateTime: Long? = getDateTime()
        if (dateTime != null) {
            calendar.timeInMillis = dateTime * 1000L
        } else {
            calendar.timeInMillis = DateAndTimeUtils.getOnlyCurrentDateUnix() * 1000L
        }
        val selectedItem: Int = notificationSpinner.selectedItemPosition
        if (addDateTopLayout!!.visibility == VISIBLE ||
            wholeDay.isChecked) {
            calendar[Calendar.HOUR_OF_DAY] = 9
            calendar[Calendar.MINUTE] = 0
            when (selectedItem) {
                1 -> calendar.add(Calendar.DAY_OF_YEAR, -1)
                2 -> calendar.add(Calendar.DAY_OF_YEAR, -2)
                3 -> calendar.add(Calendar.DAY_OF_YEAR, -7)
            }
        } else {
            when (selectedItem) {
                1 -> calendar.add(Calendar.MINUTE, -5)
                2 -> calendar.add(Calendar.MINUTE, -15)
                3 -> calendar.add(Calendar.HOUR_OF_DAY, -1)
                4 -> calendar.add(Calendar.HOUR_OF_DAY, -2)
                5 -> calendar.add(Calendar.DAY_OF_YEAR, -1)
                6 -> calendar.add(Calendar.DAY_OF_YEAR, -2)
                7 -> calendar.add(Calendar.DAY_OF_YEAR, -7)
                else -> {}
            }
        }
        val notificationUnixTime = calendar.timeInMillis
        // Calendar gives milliseconds here; the value returned is the one the callers pass to
        // getDateFromUnixTime and getTimeFromUnixTime.
        return DateAndTimeUtils.getTimeAsUnixTime(notificationUnixTime)
    }

    fun createNotificationCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // The reminder time is formatted to text and parsed back; the pattern chosen below must
        // match what DateAndTimeUtils prints for the locale.
        val notificationDateString: String = DateAndTimeUtils.getDateFromUnixTime(
            convertNotificationTypeToDateTime()
        ) + " " + DateAndTimeUtils.getTimeFromUnixTime(
            convertNotificationTypeToDateTime()
        )

        // Czech and Slovak use "dd. MM. yyyy", all other languages "yyyy-MM-dd"; a parse that
        // yields null throws here because of !!.
        return if (Locale.getDefault().language != "cs" && Locale.getDefault().language != "sk") {
            notificationDateString.toCalendar("yyyy-MM-dd HH:mm")!!
        } else {
            notificationDateString.toCalendar("dd. MM. yyyy HH:mm")!!
        }
    }

    @Throws(ParseException::class)
    fun isNotificationInFuture(): Boolean {
        val calendar = Calendar.getInstance()

        // No reminder set counts as being in the future, so true is returned.
        if (getNotificationDateTime() != null) {
            val notificationDateString: String = DateAndTimeUtils.getDateFromUnixTime(
                convertNotificationTypeToDateTime()
            ) + " " + DateAndTimeUtils.getTimeFromUnixTime(
                convertNotificationTypeToDateTime()
            )

            val cal = if (Locale.getDefault().language != "cs" && Locale.getDefault().language != "sk") {
                notificationDateString.toCalendar("yyyy-MM-dd HH:mm")
            } else {
                notificationDateString.toCalendar("dd. MM. yyyy HH:mm")
            }

            // Strictly later than the present; a reminder at the current millisecond returns
            // false.
            return (cal!!.timeInMillis - Calendar.getInstance().timeInMillis > 0)
        }

        return true
    }

    private fun getDateString(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        // Sets year, month and day through Calendar.set, keeping the current time of day.
        calendar[year, month] = day
        // Uses the same locale-dependent patterns as the parsing above, so the date text
        // round-trips.
        val dateFormat =
            if (Locale.getDefault().language != "cs" && Locale.getDefault().language != "sk") {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            } else {
                SimpleDateFormat("dd. MM. yyyy", Locale.getDefault())
            }
        return dateFormat.format(calendar.time)
    }

    private fun getDateUnixTime(year: Int, month: Int, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar[year, month] = day
        val timeInMillis: Long = calendar.timeInMillis
        // Integer division drops the milliseconds, giving seconds like the other raw times in this
        // view.
        return timeInMillis / 1000
    }

}
