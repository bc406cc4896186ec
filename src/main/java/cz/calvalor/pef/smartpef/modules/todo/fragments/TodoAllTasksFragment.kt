/*
 * Shows the user's undone to-do tasks as a list with day headers and lets the user tick them off.
 * Each delivery of the view model's undone tasks starts an IO coroutine that fills in each task's
 * notification and place. When that coroutine finishes normally, the main thread sorts the tasks,
 * wraps them in header-tagged items and refreshes the adapter. The adapter is created with
 * taskList, which later deliveries clear and refill before notifying it. Ticking a task marks it
 * done through the view model and cancels its alarm.
 */
package cz.calvalor.pef.smartpef.modules.todo.fragments

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMListFragment
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.todo.adapters.OnTaskCheckedChangedListener
import cz.calvalor.pef.smartpef.modules.todo.adapters.TodoAdapter
import cz.calvalor.pef.smartpef.modules.todo.adapters.items.ToDoTaskItem
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import cz.calvalor.pef.smartpef.modules.todo.utils.FilterUtils
import cz.calvalor.pef.smartpef.modules.todo.viewmodel.TasksViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseMVVMListFragment::class)
class TodoAllTasksFragment: Hilt_TodoAllTasksFragment<TasksViewModel>(TasksViewModel::class.java),
    CoroutineScope,
    OnTaskCheckedChangedListener {
    /**
     * MainScope runs on the main dispatcher with a supervisor job, and onDestroy cancels it.
     */
    private val mainScope = MainScope()
    /**
     * Because the fragment is its own scope, a bare launch below runs on the main thread unless it
     * is given a dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
    /**
     * Null until the first list after each setUpLayout, and setList uses that to choose between
     * building an adapter and notifying the one it has.
     */
    private var adapter: TodoAdapter? = null
    @Inject
    lateinit var alarmScheduler: AndroidAlarmScheduler


    override val layout = R.layout.common_fragment_list

    override var recyclerViewId: Int = R.id.recyclerView
    override var placeholderViewId: Int = R.id.listPlaceholder
    override var progressBarId: Int? = R.id.progressBar

    /**
     * Backing list handed to the adapter; it is refilled in place rather than replaced.
     */
    private var taskList = mutableListOf<ToDoTaskItem>()

    /**
     * Kept so that a newer delivery can cancel a lookup that is still running.
     */
    private var detailsJob: Job? = null

    override fun setUpLayout(rootView: View) {
        // The spinner stays visible until managePlaceholder hides it after a list has been set.
        progressBar!!.visibility = View.VISIBLE

        // a new view needs the adapter attached again, so it is recreated on the next delivery
        adapter = null
        // Bound to the view lifecycle, so the observer goes away with the view and every emission
        // starts a fresh detail lookup.
        viewModel.getAllUndone().observe(viewLifecycleOwner){
                activeList -> getTaskDetails(activeList)
        }

        listPlaceholder.text = getString(R.string.todo_main_empty_message)
        listPlaceholder.setImage(R.drawable.no_tasks)
        listPlaceholder.visibility = View.GONE
    }

    // get tasks details, like notification and associated place
    private fun getTaskDetails(items: List<TodoTask>) {
        // The lookups run on the IO dispatcher and write into the same task objects. The list is
        // not updated when the fragment has no activity or the lookup was cancelled.
        detailsJob?.cancel()
        // Each lookup in the loop runs only after the previous one has returned.
        detailsJob = launch(Dispatchers.IO) {
            items.forEach { task ->
                // get notification by an ID
                task.notificationId?.let {
                    task.notification = viewModel.findByNotificationId(it)
                }
                // get place
                task.placeId?.let {
                    task.taskPlace = viewModel.findPlaceById(it)
                }
            }
        }
        // If two deliveries arrive close together, the first job is cancelled and its handler gets
        // a non-null cause, so only the second list is shown.
        detailsJob?.invokeOnCompletion { cause ->
            if (cause != null) return@invokeOnCompletion
            // downstream work must be done in the UI thread
            activity?.runOnUiThread {
                setList(items)
            }
        }
    }

    private fun setList(items: List<TodoTask>) {
        taskList.clear()

        // convertToListItems puts a header on the first task of each group that it meets, so the
        // order returned here decides which task carries each header.
        val tasks = convertToListItems(
            FilterUtils.getSortedItems(
                checked = false,
                tasks = items.toMutableList()
            )
        )

        taskList.addAll(tasks)

        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        }else {
            // The fragment passes itself as the listener, so ticks come back to checkedChanged.
            adapter = TodoAdapter(requireContext(), taskList, true, false, this)
            val linearLayoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = linearLayoutManager
        }

        managePlaceholder()
    }

    /**
     * Header ids are 0 for today, 1 for tomorrow, 2 for the day after and 3 for any other date,
     * with that date as the text. For example, tasks for today, today and a date five days ahead
     * come out as header 0, no header, and header 3 with that date.
     */
    private fun convertToListItems(inputs: List<TodoTask>): List<ToDoTaskItem> {
        val outputs = arrayListOf<ToDoTaskItem>()
        inputs.forEach { task ->
            val listItem = ToDoTaskItem()
            var today = false
            var tomorrow = false
            var nextDay = false
            task.datetime?.let { datetime ->
                today = DateAndTimeUtils.isToday(DateAndTimeUtils.getDateFromUnixTime(datetime))
                tomorrow = DateAndTimeUtils.isTomorrow(DateAndTimeUtils.getDateFromUnixTime(datetime))
                nextDay = DateAndTimeUtils.isDayAfterTomorrow(DateAndTimeUtils.getDateFromUnixTime(datetime))
            } ?: run {
                // tasks without a date are listed under today
                today = true
            }
            if(today && !isHeaderInList(outputs,0)){
                listItem.headerIdentification = 0
            }else if (tomorrow && !isHeaderInList(outputs,1)){
                listItem.headerIdentification = 1
            }else if(nextDay && !isHeaderInList(outputs,2)){
                listItem.headerIdentification = 2
            }else if ((!today && !tomorrow && !nextDay)
                && !isHeaderInList(outputs,3, DateAndTimeUtils.getDateFromUnixTime(task.datetime!!))){
                listItem.headerIdentification = 3
                listItem.headerText = DateAndTimeUtils.getDateFromUnixTime(task.datetime!!)
            }
            listItem.item = task
            outputs.add(listItem)
        }
        return outputs
    }

    /**
     * Header text is null for types 0 to 2, so those match on type alone. Type 3 matches only when
     * both texts are equal: an existing "X" header does not block a new "Y" header.
     */
    private fun isHeaderInList(toDoTaskItems: ArrayList<ToDoTaskItem>, headerType: Int, header: String? = null): Boolean {
        for (item in toDoTaskItems) {
            item.headerIdentification?.let {
                if (headerType == it) {
                    if(item.headerText == null || header == null || item.headerText == header){
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun managePlaceholder() {
        progressBar?.visibility = View.GONE
        if (taskList.size > 0){
            listPlaceholder.visibility = View.GONE
        }
        else{
            // The empty-state placeholder is shown only when no task survived the sort and
            // conversion.
            listPlaceholder.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also stops a pending detail lookup and any markAsDone call that has not finished.
        mainScope.cancel()
    }

    override fun checkedChanged(task: TodoTask, checked: Boolean) {
        launch {
            viewModel.markAsDone(task.id!!, checked)
        }

        // cancel the alarm of the notification belonging to the task
        if(checked && task.notification != null){
            // This runs at once, without waiting for markAsDone. The alarm is cancelled only if
            // the detail lookup has already filled in task.notification.
            alarmScheduler.cancel(task.notification!!.notificationID)
        }
    }
}
