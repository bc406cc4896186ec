/*
 * Lets the user create a new to-do task or edit an existing one, with a title, an optional place,
 * a date or time, and an optional reminder notification. A task id of -1 means add mode; any other
 * id loads the task through the view model before the toolbar and fields are set up. Date, time
 * and reminder pickers are Compose dialogs. Click listeners open them by setting observable flags,
 * and their confirm actions write the result back into the time-and-notification view. Saving
 * first changes the task, place and notification objects in memory. A coroutine then inserts,
 * updates or deletes them, schedules or cancels alarms, and closes the screen with RESULT_OK.
 */
package cz.calvalor.pef.smartpef.modules.todo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.alarm.AlarmItem
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.DatePickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.TimePickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.picker.SimplePickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.databinding.TodoActivityTodoAddTaskBinding
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import cz.calvalor.pef.smartpef.modules.todo.model.TaskNotification
import cz.calvalor.pef.smartpef.modules.todo.model.TaskPlace
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import cz.calvalor.pef.smartpef.modules.todo.viewmodel.TasksViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Coroutines started with launch run on the main dispatcher of this MainScope, and onDestroy
 * cancels that scope.
 */
@AndroidEntryPoint(BaseMVVMActivity::class)
class ToDoAddTaskActivity :
    Hilt_ToDoAddTaskActivity<TasksViewModel>(TasksViewModel::class.java),
    CoroutineScope by MainScope() {

    @Inject
    lateinit var dataStore: DataStoreRepository

    @Inject
    lateinit var alarmScheduler: AndroidAlarmScheduler
    /**
     * Holds the last alarm built in scheduleNotification or in the delete branch of saveTask.
     */
    private var alarmItem: AlarmItem? = null

    private lateinit var binding: TodoActivityTodoAddTaskBinding

    override fun getLayout(): Int = R.layout.todo_activity_todo_add_task

    /**
     * True in add mode; onCreate sets it to false when a task id was passed in.
     */
    private var add = true
    /**
     * -1 means no task id was given, so the screen runs in add mode.
     */
    private var taskId = -1L
    private var task: TodoTask? = null
    private var place: TaskPlace? = null

    /**
     * These states are written by the click listeners in initViews and read by the composition in
     * setupPickerDialogs, so changing one shows, hides or refills a dialog.
     */
    private var isDatePickerVisible = mutableStateOf(false)
    private var currentDateForPicker = mutableStateOf(LocalDate.now())
    private var isTimePickerVisible = mutableStateOf(false)
    /**
     * This 09:00 default is replaced by the view's current time whenever the time listener fires.
     */
    private var currentTimeForPicker = mutableStateOf(LocalTime.of(9, 0))
    private var isNotificationPickerVisible = mutableStateOf(false)
    private var notificationItems = mutableStateOf<List<String>>(emptyList())
    private var selectedNotificationIndex = mutableStateOf(0)

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, ToDoAddTaskActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TodoActivityTodoAddTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The picker overlay is added before the fields are filled, so it exists before any
        // listener can open a dialog.
        setupPickerDialogs()

        place = TaskPlace()

        // A saved bundle takes priority over the launching intent, so the same task stays open
        // after the activity is recreated.
        taskId = savedInstanceState?.getLong("task_id", -1L) ?: intent.getLongExtra("task_id", -1)
        // Once removed, the intent no longer carries the id, and onSaveInstanceState becomes the
        // only way it survives recreation.
        intent.removeExtra("task_id")

        if (taskId != -1L) {
            add = false
            // In edit mode the toolbar and fields are set up only after findById returns, because
            // initViews reads task with non-null assertions.
            launch {
                task = viewModel.findById(taskId)
                runOnUiThread {
                    setToolbar()
                    initViews()
                }
            }
        } else {
            setToolbar()
            initViews()
        }
    }


    /**
     * Stores the id, or -1 in add mode, which onCreate reads back first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("task_id", taskId)
    }

    override fun onDestroy() {
        // Cancelling the scope stops a pending load or save when the screen is destroyed.
        cancel()
        super.onDestroy()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        if (add) {
            supportActionBar!!.setTitle(R.string.todo_new_task_title)
        } else {
            supportActionBar!!.setTitle(R.string.todo_edit_task_title)
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The close icon replaces the default up arrow; onOptionsItemSelected handles it as
        // android.R.id.home.
        val icon = AppCompatResources.getDrawable(this, R.drawable.ic_close)!!
        DrawableCompat.setTint(
            icon,
            ContextCompat.getColor(this, R.color.iconControl)
        )
        binding.toolbarLayout.toolbar.navigationIcon = icon
    }

    private fun initViews() {
        binding.todoContent.taskTimeAndNotification.setOnDateClickListener { currentLong ->
            currentDateForPicker.value = if (currentLong != null) {
                // The stored value is in epoch seconds and is turned into a date in the system
                // time zone, e.g. 0 in a UTC zone gives 1970-01-01. With no value, today's date is
                // shown.
                Instant.ofEpochSecond(currentLong).atZone(ZoneId.systemDefault()).toLocalDate()
            } else {
                LocalDate.now()
            }
            isDatePickerVisible.value = true
        }

        binding.todoContent.taskTimeAndNotification.setOnTimeClickListener { hour, minute ->
            currentTimeForPicker.value = LocalTime.of(hour, minute)
            isTimePickerVisible.value = true
        }

        // The view provides the reminder choices and the current index; both are copied into state
        // before the dialog is shown.
        binding.todoContent.taskTimeAndNotification.setOnNotificationClickListener { items, selectedIndex ->
            notificationItems.value = items
            selectedNotificationIndex.value = selectedIndex
            isNotificationPickerVisible.value = true
        }

        if (add) {
            binding.todoContent.taskTimeAndNotification.initViewForAdd()
        } else {
            // In edit mode, title and wholeDay are expected to be non-null; a null value throws
            // here.
            binding.todoContent.taskName.setText(task!!.title!!)

            if (task!!.taskPlace != null) {
                if (task!!.taskPlace!!.name != null) {
                    binding.todoContent.taskPlace.setText(task!!.taskPlace!!.name!!)
                }
            }

            binding.todoContent.taskTimeAndNotification.initViewForEdit(
                task!!.datetime,
                task!!.wholeDay!!,
                task!!.notification?.datetime
            )
        }
    }

    /**
     * Runs in two phases. The synchronous part copies the form into task and records which place
     * and notification to delete. The coroutine then writes to the database in the order: new
     * place, new notification, task, and then any deletions.
     */
    private fun saveTask() {
        if (task == null) {
            task = TodoTask()
        }

        // An id of -1 becomes null so that oldTaskId is null below and the task is inserted, not
        // updated.
        if (task!!.id == -1L) {
            task!!.id = null
        }

        var placeToBeDeleted: TaskPlace? = null
        var notificationToBeDeleted: TaskNotification? = null

        task!!.title = binding.todoContent.taskName.text
        // Clearing the place field only marks the old place for deletion and clears placeId; the
        // row is deleted after the task update, so the task no longer references it at that point.
        if (binding.todoContent.taskPlace.text.isEmpty()) {
            if (task!!.taskPlace != null) {
                placeToBeDeleted = task!!.taskPlace
                task!!.placeId = null
            }
        } else {
            // A new TaskPlace has a null id, so the coroutine inserts it and links its id. An
            // existing place is renamed and updated at once.
            if (task!!.taskPlace == null) {
                task!!.taskPlace = TaskPlace()
                task!!.taskPlace!!.name = binding.todoContent.taskPlace.text
            } else {
                task!!.taskPlace!!.name = binding.todoContent.taskPlace.text
                viewModel.updatePlace(task!!.taskPlace!!)
            }
        }
        task!!.wholeDay = binding.todoContent.taskTimeAndNotification.isWholeDay()
        task!!.datetime = binding.todoContent.taskTimeAndNotification.getDateTime()

        // There are three cases: an existing reminder with a changed time is updated and
        // rescheduled; an existing reminder whose time was cleared is marked for deletion; a new
        // reminder time creates an unsaved TaskNotification.
        if (task!!.notification != null) {
            if (binding.todoContent.taskTimeAndNotification.getNotificationDateTime() != null) {
                if (binding.todoContent.taskTimeAndNotification.getNotificationDateTime() != task!!.notification!!.datetime) {
                    task!!.notification!!.datetime = binding.todoContent.taskTimeAndNotification.getNotificationDateTime()!!
                    viewModel.updateNotification(task!!.notification!!)
                    NotificationDefinition.Builder(binding.todoContent.taskName.text)
                        .text(task!!.title)
                        .color(R.color.colorPrimary)
                        .tag(task!!.notification?.id.toString())
                        .build()
                    scheduleNotification(task!!.id!!, task!!.notification!!)
                }
            } else {
                notificationToBeDeleted = task!!.notification
            }
        } else {
            if (binding.todoContent.taskTimeAndNotification.getNotificationDateTime() != null) {
                // The null id is what makes the coroutine insert this notification.
                task!!.notification = TaskNotification(null, -1L, -1)
                task!!.notification!!.datetime =
                    binding.todoContent.taskTimeAndNotification.getNotificationDateTime()!!
            }
        }
        // The insertions must finish before the task is written so that placeId and notificationId
        // point to the new rows.
        launch {
            val oldTaskId = task!!.id

            var newPlaceId = -1L
            if (task!!.taskPlace != null && task!!.taskPlace!!.id == null) {
                newPlaceId = viewModel.insertPlace(
                    task!!.taskPlace!!
                )
            }
            // -1 means no place was inserted, so an existing placeId is kept.
            if (newPlaceId != -1L) task!!.placeId = newPlaceId

            var newNotificationId = -1L
            if (task!!.notification != null && task!!.notification!!.id == null) {
                newNotificationId = viewModel.insertNotification(
                    task!!.notification!!
                )
            }
            // Both the task's foreign key and the notification object get the new id, so the later
            // updateNotification call in scheduleNotification targets the inserted row.
            if (newNotificationId != -1L) {
                task!!.notificationId = newNotificationId
                task!!.notification!!.id = newNotificationId
            }

            // new item
            if (oldTaskId == null) {
                // The id returned by insert, not the null oldTaskId, becomes the alarm tag and the
                // task_id extra.
                val newTaskId = viewModel.insert(task!!)
                if (newNotificationId != -1L) {
                    scheduleNotification(newTaskId, task!!.notification)
                }
                // edited item
            } else {
                viewModel.update(task!!)
                if (placeToBeDeleted != null)
                    viewModel.deletePlace(placeToBeDeleted)
                if (notificationToBeDeleted != null) {
                    val builder = NotificationDefinition.Builder(binding.todoContent.taskName.text)
                    builder.text(task!!.title)
                        .color(R.color.colorPrimary)
                        .tag(task!!.notification?.id.toString())
                        .build()
                    val date =
                        binding.todoContent.taskTimeAndNotification.createNotificationCalendar().timeInMillis
                    alarmItem = AlarmItem(
                        date,
                        builder.build()
                    )
                    // Cancels by the notificationID that scheduleNotification stored earlier for
                    // this task.
                    alarmScheduler.cancel(task!!.notification!!.notificationID)
                    viewModel.deleteNotification(
                        task!!.id!!,
                        notificationToBeDeleted
                    )
                }
                if (newNotificationId != -1L) {
                    scheduleNotification(oldTaskId, task!!.notification)
                }
            }
        }.invokeOnCompletion {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun scheduleNotification(id: Long, notification: TaskNotification?) {
        if (notification != null) {
            val builder = NotificationDefinition.Builder(binding.todoContent.taskName.text)
            // With no place, or a place with an empty name, the notification body is an empty
            // string.
            builder.text(if (task!!.taskPlace == null || task!!.taskPlace!!.name.isNullOrEmpty()) "" else task!!.taskPlace!!.name!!)
                .color(R.color.colorPrimary)
                .tag(id.toString())
                .addIntentItem("task_id", id)
                .intentClass(ToDoDetailActivity::class.java.name)
                .build()
            val date =
                binding.todoContent.taskTimeAndNotification.createNotificationCalendar().timeInMillis
            alarmItem = AlarmItem(date, builder.build())
            alarmItem?.let(alarmScheduler::schedule)
            // The task id is narrowed to Int here, and the cancel call in saveTask later passes
            // this Int back.
            notification.notificationID = id.toInt()
            viewModel.updateNotification(notification)
        }
    }

    /**
     * Checks the form in order: an empty title shows an error on the title field; a reminder time
     * not in the future shows a message; only when both checks pass does the task get saved.
     */
    @Throws(ParseException::class)
    fun saveTask(item: MenuItem) {
        if (binding.todoContent.taskName.text.length == 0) {
            binding.todoContent.taskName.showErrorMessage(getString(R.string.todo_empty_title_alert))
        } else if (!binding.todoContent.taskTimeAndNotification.isNotificationInFuture()) {
            InfoMessageUtil.showMessage(
                this,
                getString(R.string.todo_notification_warning)
            )
        } else {
            saveTask()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_todo_add_task, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Closing with the toolbar icon finishes without calling setResult, so nothing is
            // saved.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupPickerDialogs() {
        val composeView = ComposeView(this).apply {
            setContent {
                // The theme follows the stored theme mode; the flow starts as null until the first
                // value arrives, and that null is also passed to getColorTheme.
                AppTheme(colorTheme = dataStore.getThemeMode().collectAsState(initial = null).value.getColorTheme()) {
                    if (isDatePickerVisible.value) {
                        DatePickerDialog(
                            selectedDate = currentDateForPicker.value,
                            onDateSelected = { currentDateForPicker.value = it },
                            onDismiss = { isDatePickerVisible.value = false },
                            confirmButton = DialogButtonConfig(
                                text = getString(R.string.common_done),
                                onClick = {
                                    binding.todoContent.taskTimeAndNotification.setDate(currentDateForPicker.value.year,currentDateForPicker.value.monthValue-1,currentDateForPicker.value.dayOfMonth)
                                    isDatePickerVisible.value = false
                                }
                            ),
                            dismissButton = DialogButtonConfig(
                                text = getString(R.string.common_cancel),
                                onClick = { isDatePickerVisible.value = false }
                            )
                        )
                    }
                    // The picker changes only currentTimeForPicker; the view gets the hour and
                    // minute only when Done is pressed.
                    if (isTimePickerVisible.value) {
                        TimePickerDialog(
                            selectedTime = currentTimeForPicker.value,
                            onTimeSelected = { currentTimeForPicker.value = it },
                            onDismiss = { isTimePickerVisible.value = false },
                            confirmButton = DialogButtonConfig(
                                text = getString(R.string.common_done),
                                onClick = {
                                    binding.todoContent.taskTimeAndNotification.setTime(currentTimeForPicker.value.hour,currentTimeForPicker.value.minute)
                                    isTimePickerVisible.value = false
                                }
                            ),
                            dismissButton = DialogButtonConfig(
                                text = getString(R.string.common_cancel),
                                onClick = { isTimePickerVisible.value = false }
                            )
                        )
                    }
                    // Unlike the date and time dialogs, a picked item goes to the view right away.
                    // Dismissing only hides the dialog.
                    if (isNotificationPickerVisible.value) {
                        val items = notificationItems.value
                        val selectedItem = selectedNotificationIndex.value
                        SimplePickerDialog(
                            title = getString(R.string.todo_notifications),
                            items = items,
                            selectedIndex = selectedItem,
                            onItemSelected = { index -> binding.todoContent.taskTimeAndNotification.setNotificationSelection(index) },
                            onDismissRequest = { isNotificationPickerVisible.value = false }
                        )
                    }
                }
            }
        }
        // The overlay sits on top of the inflated layout and draws nothing while all three flags
        // are false.
        binding.root.addView(composeView)
    }
}
