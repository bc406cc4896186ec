package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.NotificationUtils
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.DashboardPlaceholderView
import android.graphics.Rect
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardBaseView
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoMainActivity
import cz.calvalor.pef.smartpef.modules.todo.adapters.OnTaskCheckedChangedListener
import cz.calvalor.pef.smartpef.modules.todo.adapters.TodoAdapter
import cz.calvalor.pef.smartpef.modules.todo.adapters.items.ToDoTaskItem
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import cz.calvalor.pef.smartpef.modules.todo.utils.FilterUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DashboardTodoView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DashboardBaseView(context, attrs, defStyleAttr),
    TodoViewModelAccessor by TodoViewModelInjector(context),
    CoroutineScope by MainScope(),
    OnTaskCheckedChangedListener {

    /**
     * Storage for list of [ToDoTaskItem]
     */
    private var tasks: MutableList<ToDoTaskItem> = mutableListOf()

    /**
     * Control if view is freshly initialized after full data load
     */
    private var firstInit = true

    private var detailsJob: Job? = null

    /**
     * List of [RecyclerView] for dashboard list of [ToDoTaskItem]s
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Instance of [TodoAdapter] for dashboard list of [ToDoTaskItem]
     */
    lateinit var dashboardTodoAdapter: TodoAdapter

    /**
     * Observer of [TodoTask] changes
     */
    private val observer = Observer<List<TodoTask>> {
        getTaskDetails(it)
    }

    /**
     * Widget displayed if the list of tasks is empty
     */
    lateinit var todoPlaceholder: DashboardPlaceholderView

    /**
     * Initializing Dashboard To Do view
     */
    init {
        inflate(context, R.layout.dashboard_todo_view, this)
        header = findViewById(R.id.dashboardHeader)
        header?.setText(context.getString(R.string.intro_dashboard_todo_title))
        header?.setOnMoreButtonClickListener(
            OnClickListener {
                context.startActivity(ToDoMainActivity.createIntent(context, true))
            }
        )
        recyclerView = findViewById(R.id.dashboardTasks)
        recyclerView.layoutManager = LinearLayoutManager(context)
        dashboardTodoAdapter = TodoAdapter(
            context = context,
            tasks = tasks,
            showHeaders = false,
            showSimpleInfo = true,
            listener = this,
        )
        recyclerView.adapter = dashboardTodoAdapter
        // Observing with the host activity as owner ties the observer's lifetime to the activity,
        // not to this view.
        viewModel
            .allUndone
            .observe(activity, observer)
        todoPlaceholder = findViewById(R.id.todoPlaceholder)
        todoPlaceholder.setOnPlaceholderClickListener(
            OnClickListener {
                activity.startActivity(
                    ToDoMainActivity.createIntent(context = activity, todayTab = true)
                )
            }
        )
    }

    /**
     * Loads full task details like attached [TaskPlace] and [TaskNotification]
     *
     * @param t Plain list of [TodoTask]
     */
    private fun getTaskDetails(t: List<TodoTask>) {
        // Each task is filled in place with its notification and place on the IO dispatcher. The
        // list built by map is discarded, so only these side effects matter.
        detailsJob?.cancel()
        launch(Dispatchers.IO) {
            t.map { task ->
                task.notificationId?.also { id: Long ->
                    task.notification = viewModel.findByNotificationId(id)
                }
                task.placeId?.also {
                    task.taskPlace = viewModel.findPlaceById(it)
                }
            }
        }.also { detailsJob = it }
            .invokeOnCompletion { cause ->
                // invokeOnCompletion can run off the main thread, so the list is updated on the UI
                // thread. A lookup cancelled by a newer one leaves the list to that one.
                if (cause != null) return@invokeOnCompletion
                activity.runOnUiThread {
                    // tasks is the same list the adapter was given, so it must be changed in
                    // place, never reassigned.
                    tasks.clear() // clear the current tasks
                    tasks.addAll(convertToListItems(FilterUtils.getTodayTasks(t))) // reload list of tasks
                    dashboardTodoAdapter.notifyDataSetChanged() // refresh the list
                    // The placeholder is only updated after the list has been laid out with the
                    // new items.
                    recyclerView.post {
                        if (tasks.size > 0) {
                            todoPlaceholder.visibility = GONE
                            firstInit = false
                        } else {
                            todoPlaceholder.setProperties(
                                image = R.drawable.no_tasks,
                                title = context.getString(R.string.intro_dashboard_todo_today_title),
                                subtitle = context.getString(R.string.intro_dashboard_todo_today_subtitle)
                            )
                            todoPlaceholder.visibility = VISIBLE

                            // The dashboard scrolls only when tasks ran out after a load had
                            // already finished, bringing the placeholder into view. On the very
                            // first empty load, only the flag is cleared.
                            if (!firstInit) {
                                todoPlaceholder.post {
                                    todoPlaceholder.requestRectangleOnScreen(Rect(0, 0, todoPlaceholder.width, todoPlaceholder.height), false)
                                }
                            } else
                                firstInit = false
                        }
                    }
                }
            }
    }

    /**
     * Converts set of tasks to set of a compatible list items
     */
    fun convertToListItems(data: List<TodoTask>): List<ToDoTaskItem> {
        val result = mutableListOf<ToDoTaskItem>()
        // Produces one item per task in the same order; an empty input gives an empty list.
        data.forEach { task ->
            val item = ToDoTaskItem()
            item.item = task

            result.add(item)
        }
        return result
    }

    /**
     * Callback triggered by [OnTaskCheckedChangedListener] interface to handle checked status change
     */
    override fun checkedChanged(task: TodoTask, checked: Boolean) {
        // task.id must be set or this throws. The notification is cancelled only when a task is
        // checked; unchecking does not reschedule it.
        launch {
            viewModel.markAsDone(task.id!!, checked)
        }
        if (checked && task.notification != null) {
            NotificationUtils.cancelScheduledNotification(task.notification!!.notificationID)
        }
    }
}
