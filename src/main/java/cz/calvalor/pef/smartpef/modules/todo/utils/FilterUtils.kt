/*
 * Orders and filters to-do tasks for display. getSortedItems sorts them by date with repeated
 * minimum-selection passes. getTodayTasks keeps only the unfinished tasks that are undated or
 * dated today. Both read dates from the Unix-time datetime field through DateAndTimeUtils.
 */
package cz.calvalor.pef.smartpef.modules.todo.utils

import cz.calvalor.pef.smartpef.common.utils.AppLogger
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FilterUtils {
    companion object {
        /**
         * Empties the caller's list, because each picked task is removed from it. Undated tasks
         * land between past and future ones: for [tomorrow, null, yesterday] the passes pick
         * yesterday, then null, then tomorrow. Setting checked reverses the final order.
         */
        fun getSortedItems(checked: Boolean, tasks: MutableList<TodoTask>):  List<TodoTask> {
            val result = ArrayList<TodoTask>()
            var size: Int = tasks.size
            if (size > 0) {
                // selection sort - loop that is used to order dates recyclerView
                var sortedItem = tasks[0]
                var format = if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk") SimpleDateFormat("dd. MM. yyyy", Locale.getDefault())
                else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // The outer range is fixed at the starting size, so there is one pick per task,
                // while the decremented size narrows the inner scan to the tasks that remain.
                for (i in 0 until size) {
                    for (j in 0 until size) {
                        try {
                            if ((tasks[j].datetime != null) && (sortedItem.datetime != null) && format.parse(DateAndTimeUtils.getDateAndTimeFromUnixTime(tasks[j].datetime!!)).compareTo(format.parse(DateAndTimeUtils.getDateAndTimeFromUnixTime(sortedItem.datetime!!))) == -1) {
                                sortedItem = tasks[j]
                            } else if (tasks[j].datetime == null && (sortedItem.datetime == null || Date().compareTo(format.parse(DateAndTimeUtils.getDateAndTimeFromUnixTime(sortedItem.datetime!!))) == -1)) {
                                sortedItem = tasks[j]
                            } else if (tasks[j].datetime != null && sortedItem.datetime == null && format.parse(DateAndTimeUtils.getDateAndTimeFromUnixTime(tasks[j].datetime!!)).compareTo(Date()) == -1) {
                                sortedItem = tasks[j]
                            }
                        } catch (e: ParseException) {
                            AppLogger.logError("TodoTaskDao", "error while parsing date in date sort: $e")
                        }
                    }
                    result.add(sortedItem)
                    tasks.remove(sortedItem)
                    sortedItem = if (tasks.size > 0) tasks[0]
                    else sortedItem
                    size--
                }
            }
            if (checked) result.reverse()
            return result
        }

        fun getTodayTasks(tasks: List<TodoTask>): List<TodoTask> {
            val resultList = ArrayList<TodoTask>()
            for(item in tasks) {
                item.apply {
                    // add task if the date is empty and task was not completed yet (unfinished tasks)
                    if (this.datetime == null) {
                        // The `!!` requires taskCompleted to be set, and a null value throws.
                        if (!this.taskCompleted!!) resultList.add(this)
                    }
                    // add task if date corresponds with current date and the task was not completed yet
                    else if ((datetime != null) && (DateAndTimeUtils.getDateFromUnixTime(datetime!!) == DateAndTimeUtils.getOnlyCurrentDate())) {
                        if (!this.taskCompleted!!) resultList.add(this)
                    }
                }
            }
            return resultList
        }
    }
}
