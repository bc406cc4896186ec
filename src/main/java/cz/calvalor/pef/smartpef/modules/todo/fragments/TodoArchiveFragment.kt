/*
 * Shows the archive of completed to-do tasks as a list and re-arms or clears reminders when a
 * task's done state is toggled. setUpLayout observes the done tasks, and each emission goes to
 * getTaskDetails. That method fills each task's notification and place on an IO coroutine, then
 * posts setList to the UI thread. setList refills the shared taskList, creates or refreshes the
 * adapter, and calls managePlaceholder. All coroutines run in the fragment's MainScope, which
 * onDestroy cancels.
 */
package cz.calvalor.pef.smartpef.modules.todo.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMListFragment
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.alarm.AlarmItem
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.common.utils.extensions.toCalendar
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoDetailActivity
import cz.calvalor.pef.smartpef.modules.todo.adapters.OnTaskCheckedChangedListener
import cz.calvalor.pef.smartpef.modules.todo.adapters.TodoAdapter
import cz.calvalor.pef.smartpef.modules.todo.adapters.items.ToDoTaskItem
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import cz.calvalor.pef.smartpef.modules.todo.utils.FilterUtils
import cz.calvalor.pef.smartpef.modules.todo.viewmodel.TasksViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseMVVMListFragment::class)
class TodoArchiveFragment : Hilt_TodoArchiveFragment<TasksViewModel>(TasksViewModel::class.java), CoroutineScope by MainScope(), OnTaskCheckedChangedListener {


    override val layout: Int = R.layout.common_fragment_list
    override var recyclerViewId: Int = R.id.recyclerView
    override var placeholderViewId: Int = R.id.listPlaceholder
    override var progressBarId: Int? = R.id.progressBar

    private var adapter: TodoAdapter? = null
    private var taskList: MutableList<ToDoTaskItem> = ArrayList()
    /**
     * Holds the running detail lookup so that a newer emission can cancel it before it posts stale
     * data.
     */
    private var detailsJob: Job? = null

    @Inject
    lateinit var alarmScheduler: AndroidAlarmScheduler
    private var alarmItem: AlarmItem? = null

    override fun setUpLayout(rootView: View) {

        progressBar!!.visibility = View.VISIBLE

        // Dropping the adapter makes the first setList after each setUpLayout build a fresh
        // adapter and attach it to the current recycler view.
        adapter = null
        viewModel.getAllDone()
            .observe(viewLifecycleOwner) {
                getTaskDetails(it!!)
            }

        listPlaceholder.setText(getString(R.string.todo_tasks_archive_empty_title))
        listPlaceholder.setImage(R.drawable.archived_tasks)
        listPlaceholder.visibility = View.GONE
    }

    private fun getTaskDetails(taskList: List<TodoTask>) {
        // Cancelling first means only the latest emission reaches setList: a cancelled job
        // completes with a non-null cause, so its update is skipped.
        detailsJob?.cancel()
        detailsJob = launch(Dispatchers.IO) {
            // Tasks are changed in place, one after another, with one lookup for each notification
            // id and each place id that is present.
            taskList.forEach { item ->
                item.notificationId?.let { id ->
                    item.notification = viewModel.findByNotificationId(id)
                }
                item.placeId?.let { id ->
                    item.taskPlace = viewModel.findPlaceById(id)
                }
            }
        }
        detailsJob?.invokeOnCompletion { cause ->
            // invokeOnCompletion may run on any thread, so the list update is posted to the UI
            // thread. If the fragment is no longer attached, activity is null, or the lookup was
            // cancelled, the update is skipped.
            if (cause != null) return@invokeOnCompletion
            activity?.runOnUiThread {
                setList(taskList)
            }
        }
    }

    private fun setList(list: List<TodoTask>) {

        taskList.clear()
        // Tasks are sorted by FilterUtils before being wrapped; toMutableList passes a new list,
        // so the observed list is not handed over directly.
        taskList.addAll(convertToListItems(FilterUtils.getSortedItems(false, list.toMutableList())))

        if (adapter != null) {
            // The whole contents were replaced, so the adapter is told to rebind everything.
            adapter!!.notifyDataSetChanged()

        } else {

            adapter = TodoAdapter(
                requireContext(),
                taskList,
                showHeaders = false,
                showSimpleInfo = true,
                this
            )
            val linearLayoutManager = LinearLayoutManager(
                context
            )
            recyclerView.adapter = adapter
            recyclerView.layoutManager = linearLayoutManager

        }
        // Runs after both branches, so the progress bar is hidden and the placeholder matches the
        // new size; zero done tasks shows the empty-archive placeholder.
        managePlaceholder()
    }
    fun convertToListItems(todoTasks: List<TodoTask>): List<ToDoTaskItem>  {

        val listItems: MutableList<ToDoTaskItem> = ArrayList()

        for (task in todoTasks) {
            val item = ToDoTaskItem()
            item.item = task
            listItems.add(item)
        }

        return listItems
    }


    override fun managePlaceholder() {
        progressBar?.visibility = View.GONE
        if (taskList.size > 0) {
            listPlaceholder.visibility = View.GONE
        } else {
            listPlaceholder.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, which stops the detail job and any markAsDone launch still
        // pending.
        cancel()
    }

    override fun checkedChanged(task: TodoTask, checked: Boolean) {
        // Runs on MainScope's main dispatcher; the alarm changes below proceed without waiting for
        // it.
        launch {
            viewModel.markAsDone(task.id!!, checked)
        }
        // A checked task has its pending alarm cancelled by notification id; an unchecked task
        // gets a new alarm only if it has a notification.
        if (checked) {
            task.notification?.let {
                alarmScheduler.cancel(it.notificationID)
            }
        } else {
            if (task.notification != null) {
                scheduleNotification(task)
            }
        }
    }

    private fun scheduleNotification(task: TodoTask) {
        val dateFromUnixTime = DateAndTimeUtils.getDateFromUnixTime(task.notification!!.datetime)
        val timeFromUnixTime = DateAndTimeUtils.getTimeFromUnixTime(task.notification!!.datetime)
        val combinedDateTimeString = "$dateFromUnixTime $timeFromUnixTime"

        // The pattern is chosen by language and must match the date and time text DateAndTimeUtils
        // returned: Czech and Slovak use "dd. MM. yyyy HH:mm", all other languages use "yyyy-MM-dd
        // HH:mm".
        val combinedDateTime = if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk") {
            combinedDateTimeString.toCalendar("dd. MM. yyyy HH:mm")
        } else {
            combinedDateTimeString.toCalendar("yyyy-MM-dd HH:mm")
        }

        val currentTime = Calendar.getInstance()
        // Despite its name, this is a difference in milliseconds. A reminder at 10:00 checked at
        // 09:30 gives 1800000, so an alarm is set; a reminder at or before now is skipped.
        val isModifiedTimeAfterSystemTime = combinedDateTime!!.timeInMillis - currentTime.timeInMillis

        if (isModifiedTimeAfterSystemTime > 0) {
            // Notifikace
            val definition = NotificationDefinition.Builder(task.title)
                .text(if (task.taskPlace != null && !task.taskPlace!!.name.isNullOrEmpty()) task.taskPlace!!.name!! else "")
                .color(R.color.colorPrimary)
                .tag(task.id.toString())
                .addIntentItem("task_id", task.id)
                .intentClass(ToDoDetailActivity::class.java.name)
                .build()

            alarmItem = AlarmItem(combinedDateTime.timeInMillis, definition)
            alarmItem?.let(alarmScheduler::schedule)
            // The notification record is saved only when an alarm was actually scheduled.
            viewModel.updateNotification(task.notification!!)
        }
    }

}
