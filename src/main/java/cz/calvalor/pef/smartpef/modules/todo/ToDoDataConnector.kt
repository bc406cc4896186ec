package cz.calvalor.pef.smartpef.modules.todo

import android.content.Context

import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.faq.data.model.Task
import cz.calvalor.pef.smartpef.modules.todo.database.TaskDao
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ToDoDataConnector {

    companion object {

        /**
         * Only a failure while launching the coroutine reaches the outer catch and becomes
         * IllegalArgumentException; errors during inserts are caught and printed inside the
         * coroutine, so the caller never sees them.
         */
        @Throws(IllegalArgumentException::class)
        fun saveTasks(context: Context, tasks: List<Task>){

            val dao = AppDatabase.getInstance(context).todoDao()

            try {
                GlobalScope.launch(Dispatchers.IO) { // Work launched in the global scope keeps running even after the user leaves the screen, so the tasks are still saved to the DB.

                    try {
                    tasks.forEach {

                        val timestamp =
                            Calendar.getInstance().timeInMillis

                        val timeFormat: SimpleDateFormat
                        if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk") {
                            timeFormat = SimpleDateFormat("dd. MM. yyyy", Locale.getDefault())
                        } else {
                            timeFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        }

                        // Each new row gets a null id, the task name as its title, the moment of
                        // the transfer as Unix time and the whole-day flag.
                        dao.insert(TodoTask().apply {
                            this.id = null
                            this.title = it.name
                            this.datetime = DateAndTimeUtils.getTimeAsUnixTime(timestamp)
                            this.wholeDay = true
                        })
                    }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw IllegalArgumentException("Failed to transfer task from FAQ")
            }
        }

        /**
        Returns how many uncompleted tasks are available for today
         */
        suspend fun getTaskCount(context: Context): Int {
            val dao = AppDatabase.getInstance(context).todoDao()
            var taskCount = 0
            val tasks = dao.getAllForCount()

            // A null list from the DAO leaves the count at 0. Undated tasks always count, while
            // dated ones count only when their converted date equals today's; for example, two
            // open undated tasks plus one open task for today give 3.
            tasks?.forEach { task ->

                if(task.datetime == null){
                    if (!task.taskCompleted!!) {
                        taskCount++
                    }
                } else {
                    val datetime = task.datetime
                    if (datetime != null && DateAndTimeUtils.getDateFromUnixTime(datetime) == DateAndTimeUtils.getOnlyCurrentDate()) {
                        if (!task.taskCompleted!!) {
                            taskCount++
                        }
                    }
                }
            }

            return taskCount
        }
    }
}
