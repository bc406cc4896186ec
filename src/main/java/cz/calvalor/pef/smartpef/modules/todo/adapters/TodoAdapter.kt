package cz.calvalor.pef.smartpef.modules.todo.adapters

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.common.utils.extensions.setOnSafeClickListener
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoDetailActivity
import cz.calvalor.pef.smartpef.modules.todo.adapters.items.ToDoTaskItem
import cz.calvalor.pef.smartpef.modules.todo.holders.TodoBaseHeaderListRowViewHolder
import cz.calvalor.pef.smartpef.modules.todo.holders.TodoBasicListRowViewHolder
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TodoAdapter(
    private var context: Context,
    internal var tasks: MutableList<ToDoTaskItem>,
    private val showHeaders: Boolean,
    private val showSimpleInfo: Boolean,
    internal val listener: OnTaskCheckedChangedListener
) : BaseRecyclerViewAdapter<ToDoTaskItem>(), CoroutineScope by MainScope() {

    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val HEADER = 0
    private val CONTENT = 1

    /**
     * Title colors taken from the first bound row and restored on every bind, so a recycled row
     * does not keep the red overdue color.
     */
    private var defaultTitleColors: ColorStateList? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            // Without headers every row uses the plain layout, whatever the view type.
            !showHeaders -> {
                TodoBasicListRowViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.todo_row_base, parent, false)
                )
            }
            viewType == HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.todo_row_with_header, parent, false)
                TodoBaseHeaderListRowViewHolder(view)
            }
            viewType == CONTENT -> {
                TodoBasicListRowViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.todo_row_base, parent, false)
                )
            }
            else -> {
                TodoBasicListRowViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.todo_row_base, parent, false)
                )
            }
        }
    }

    override fun getItemCount(): Int = tasks.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A header holder also carries task content, so both the header and the task are bound for
        // it.
        if (holder is TodoBaseHeaderListRowViewHolder) {
            setHeader(holder, tasks[position])
            setContent(holder, tasks[position].item as TodoTask)
        } else {
            setContent(holder as TodoBasicListRowViewHolder, tasks[position].item as TodoTask)
        }
    }

    private fun setHeader(holder: TodoBaseHeaderListRowViewHolder, item: ToDoTaskItem) {
        // A null header identification leaves the header text as it was.
        item.headerIdentification?.let {
            when(it) {
                TODAY_HEADER -> {
                    holder.header.text = context.getString(R.string.common_today)
                }
                TOMORROW_HEADER -> {
                    holder.header.text = context.getString(R.string.timetable_main_tomorrow)
                }
                DAY_AFTER_TOMORROW_HEADER -> {
                    holder.header.text = context.getString(R.string.todo_header_day_after_tomorrow)
                }
                // Only date headers use text stored on the item. The other constants map to fixed
                // string resources, and an unknown value falls back to the today label.
                DATE_HEADER -> {
                    holder.header.text = item.headerText
                }
                else -> {
                    holder.header.text = context.getString(R.string.common_today)
                }
            }
        }
    }

    private fun setContent(holder: TodoBasicListRowViewHolder, task : TodoTask) {
        holder.content.setTitle(task.title)

        // In simple mode, location and date are hidden entirely.
        if(!showSimpleInfo) {
            // Location is shown only when the place exists and its name is non-empty.
            if(task.taskPlace != null && task.taskPlace!!.name!!.isNotEmpty()) {
                holder.content.location.visibility = View.VISIBLE
                holder.content.location.text = task.taskPlace!!.name
            } else {
                holder.content.location.visibility = View.GONE
            }

            // Whole-day tasks show only the whole-day label when the datetime is null, today or
            // matched by isSomeday. Any other date is prefixed to the label.
            if(task.wholeDay!!) {
                if(task.datetime != null && !DateAndTimeUtils.isToday(DateAndTimeUtils.getDateFromUnixTime(task.datetime!!)) && !DateAndTimeUtils.isSomeday(
                        DateAndTimeUtils.getDateFromUnixTime(task.datetime!!)
                    )) {
                    holder.content.setDateText(DateAndTimeUtils.getDateFromUnixTime(task.datetime!!) +
                            " " + context.getString(R.string.todo_whole_day))
                } else {
                    holder.content.setDateText(context.getString(R.string.todo_whole_day))
                }
            } else {
                // Timed tasks show just the time for today or isSomeday dates, and the date plus
                // the time otherwise. Nothing is set when datetime is null.
                if(task.datetime == null || DateAndTimeUtils.isToday(DateAndTimeUtils.getDateFromUnixTime(task.datetime!!)) || DateAndTimeUtils.isSomeday(
                        DateAndTimeUtils.getDateFromUnixTime(task.datetime!!)
                    )) {
                    task.datetime?.let { holder.content.setDateText(DateAndTimeUtils.getTimeFromUnixTime(it)) }
                } else {
                    task.datetime?.let { holder.content.setDateText(DateAndTimeUtils.getDateAndTimeFromUnixTime(it)) }
                }
            }

            // Reset the title to the cached default first, then turn it red below if the task date
            // is before today.
            val titleColors = defaultTitleColors ?: holder.content.titleTV.textColors.also { defaultTitleColors = it }
            holder.content.titleTV.setTextColor(titleColors)
            task.datetime?.let {
                if (isOlderThanToday(DateAndTimeUtils.getDateFromUnixTime(it))) {
                    holder.content.titleTV.setTextColor(ContextCompat.getColor(context, R.color.text_red))
                }
            }
        } else {
            holder.content.location.visibility = View.GONE
            holder.content.date.visibility = View.GONE
        }

        holder.content.setOnSafeClickListener {
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Context that is
            // not an Activity.
            val intent = ToDoDetailActivity.createIntent(context, 0, task)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // Restores the stored completion state on bind with false. The click handler below passes
        // true together with an animation listener.
        holder.content.checkBox.setChecked(task.taskCompleted!!, false)
        holder.content.checkBox.setOnClickListener {
            // Reads the task at the holder's current adapter position rather than the captured
            // task, so a shifted list still toggles the right item. The checkbox is set to the
            // inverse of the stored flag.
            holder.content.checkBox.setChecked(!(tasks[holder.adapterPosition].item as TodoTask).taskCompleted!!, true, object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The listener fires only after the animation ends, with the negated stored
                    // state. This adapter never changes taskCompleted itself.
                    launch {
                        listener.checkedChanged(tasks[holder.adapterPosition].item as TodoTask, !tasks[holder.adapterPosition].item!!.taskCompleted!!)
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        }
    }

    /**
     * With headers off, every position is CONTENT. Otherwise only items with a header
     * identification become HEADER.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            !showHeaders -> CONTENT
            tasks[position].headerIdentification != null -> HEADER
            else -> CONTENT
        }
    }

    /**
     * Header identification values matched in setHeader.
     */
    companion object {
        const val TODAY_HEADER = 0
        const val TOMORROW_HEADER = 1
        const val DAY_AFTER_TOMORROW_HEADER = 2
        const val DATE_HEADER = 3
    }

    /**
     * Compares calendar days only, because both calendars have their time-of-day fields cleared. A
     * task earlier today gives false, and one from yesterday at 23:00 gives true.
     */
    private fun isOlderThanToday(date: String) : Boolean {
        val today = Calendar.getInstance()
        today.clear(Calendar.HOUR)
        today.clear(Calendar.HOUR_OF_DAY)
        today.clear(Calendar.MINUTE)
        today.clear(Calendar.SECOND)
        today.clear(Calendar.MILLISECOND)
        today.clear(Calendar.AM_PM)

        val dateNew = Calendar.getInstance()
        dateNew.time = DateAndTimeUtils.convertStringIntoDateObject(date)
        dateNew.clear(Calendar.HOUR)
        dateNew.clear(Calendar.HOUR_OF_DAY)
        dateNew.clear(Calendar.MINUTE)
        dateNew.clear(Calendar.SECOND)
        dateNew.clear(Calendar.MILLISECOND)
        dateNew.clear(Calendar.AM_PM)

        // A negative compareTo means dateNew falls before the start of today.
        return dateNew.compareTo(today) < 0
    }
}
