/*
 * Shows today's undone tasks as a list. Each time the view model's undone tasks change, any
 * earlier lookup is cancelled and a new one fills in each task's notification and place on the IO
 * dispatcher. The list is then posted to the UI thread, filtered to today's tasks and shown by
 * creating or refreshing the adapter. Checking a task marks it done and cancels its alarm, and all
 * coroutines run in MainScope, which onDestroy cancels.
 */
package cz.calvalor.pef.smartpef.modules.todo.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMListFragment
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.modules.todo.adapters.OnTaskCheckedChangedListener
import cz.calvalor.pef.smartpef.modules.todo.adapters.TodoAdapter
import cz.calvalor.pef.smartpef.modules.todo.adapters.items.ToDoTaskItem
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import cz.calvalor.pef.smartpef.modules.todo.utils.FilterUtils
import cz.calvalor.pef.smartpef.modules.todo.viewmodel.TasksViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseMVVMListFragment::class)
class TodoTodayFragment: Hilt_TodoTodayFragment<TasksViewModel>(
    TasksViewModel::class.java
), CoroutineScope by MainScope(), OnTaskCheckedChangedListener {
    private var adapter: TodoAdapter? = null

    @Inject
    lateinit var alarmScheduler: AndroidAlarmScheduler

    override val layout: Int = R.layout.common_fragment_list
    override var recyclerViewId: Int = R.id.recyclerView
    override var placeholderViewId: Int = R.id.listPlaceholder
    override var progressBarId: Int? = R.id.progressBar

    /**
     * The adapter is given this same list object, so setList clears and refills it in place and a
     * notifyDataSetChanged call shows the new rows.
     */
    private var taskList: MutableList<ToDoTaskItem> = mutableListOf()

    private var detailsJob: Job? = null

    override fun onDestroy() {
        // Cancelling the scope stops any running detail lookup and any pending markAsDone call.
        cancel()
        super.onDestroy()
    }

    override fun setUpLayout(rootView: View) {
        progressBar!!.visibility = View.VISIBLE

        // Resetting the adapter makes the first setList after a new view is set up build an
        // adapter and attach it to that view's recycler view.
        adapter = null
        viewModel.getAllUndone().observe(viewLifecycleOwner) {
            getTaskDetails(it)
        }

        listPlaceholder.text = getString(R.string.todo_main_empty_message)
        listPlaceholder.setImage(R.drawable.no_tasks)
        // The placeholder stays hidden while loading, and managePlaceholder decides it once a list
        // is set.
        listPlaceholder.visibility = View.GONE

    }

    private fun getTaskDetails(tasks: List<TodoTask>) {
        // A newer emission replaces the older lookup, and the cancelled job's completion handler
        // gets a non-null cause, so the stale list is not shown.
        detailsJob?.cancel()
        detailsJob = launch(Dispatchers.IO) {
            // The task objects are changed in place, so the tasks handed to setList carry the
            // loaded notification and place.
            tasks.forEach {
                it.notificationId?.let { id ->
                    it.notification = viewModel.findByNotificationId(id)
                }
                it.placeId?.let { id ->
                    it.taskPlace = viewModel.findPlaceById(id)
                }
            }
        }
        detailsJob?.invokeOnCompletion { cause ->
            // The completion handler may run on the IO thread, so the list is posted to the UI
            // thread. If the fragment has no activity by then, or the lookup was cancelled, the
            // list is not shown.
            if (cause != null) return@invokeOnCompletion
            activity?.runOnUiThread {
                setList(tasks)
            }
        }
    }

    private fun setList(tasks: List<TodoTask>){
        taskList.clear()
        val list =
            convertToListItems(FilterUtils.getTodayTasks(tasks))
        taskList.addAll(list)
        if (adapter != null){
            adapter!!.notifyDataSetChanged()
        } else {
            adapter = TodoAdapter(context = requireContext(), taskList, showHeaders = false,
                showSimpleInfo = false,
                this)
            val linearLayoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = linearLayoutManager
        }

        managePlaceholder()
    }


    private fun convertToListItems(data: List<TodoTask>): List<ToDoTaskItem>{
        val list = mutableListOf<ToDoTaskItem>()
        data.forEach {
            val item = ToDoTaskItem()
            item.item = it
            list.add(item)
        }
        return list
    }

    override fun managePlaceholder() {
        progressBar?.visibility = View.GONE
        // For example, when no task falls on today, taskList is empty and the placeholder is
        // shown.
        if (taskList.size > 0){
            listPlaceholder.visibility = View.GONE
        } else {
            listPlaceholder.visibility = View.VISIBLE
        }
    }

    override fun checkedChanged(task: TodoTask, checked: Boolean) {
        // The alarm below is cancelled at once and does not wait for this call to finish.
        launch {
            viewModel.markAsDone(task.id!!, checked)
        }
        // A notification is only present if getTaskDetails loaded one, and unchecking a task does
        // not reschedule its alarm.
        if (checked && task.notification != null){
            alarmScheduler.cancel(task.notification!!.notificationID)
        }
    }

}
