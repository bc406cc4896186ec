/*
 * Shows one to-do task, loaded by id from the view model, and lets the user mark it done, edit it
 * in another screen, or delete it after a Compose confirmation dialog. The id arrives in the
 * launching intent, built by createIntent, and is kept across recreation through
 * onSaveInstanceState. getTaskAndSetLayout loads the task on the main-scope coroutine and fills
 * the views, or finishes the activity if nothing is found. It runs again after an edit returns
 * RESULT_OK. Delete, back and up all end in returnToPreviousActivity, which gives the caller the
 * id, the original tab and a removal flag.
 */
package cz.calvalor.pef.smartpef.modules.todo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.databinding.TodoActivityTodoTaskDetailBinding
import cz.calvalor.pef.smartpef.modules.todo.constants.IntentCodes
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import cz.calvalor.pef.smartpef.modules.todo.viewmodel.TasksViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Activity to show detail of task
 */
@AndroidEntryPoint(BaseMVVMActivity::class)
class ToDoDetailActivity :
    Hilt_ToDoDetailActivity<TasksViewModel>(TasksViewModel::class.java),
    CoroutineScope by MainScope(){

    companion object {
        /**
         * Only the task id and the tab number are put in the intent, not the task itself. The keys
         * must match the ones read in getIntentData.
         */
        fun createIntent(context: Context, tabNumber: Int, task: TodoTask) : Intent {
            return Intent(context, ToDoDetailActivity::class.java)
                .putExtra("task_id", task.id)
                .putExtra("TAB_OPTION", tabNumber)
        }
    }

    @Inject
    lateinit var alarmScheduler: AndroidAlarmScheduler

    lateinit var binding: TodoActivityTodoTaskDetailBinding

    /**
     * This stays -1 when the caller sent no TAB_OPTION. It is passed back unchanged in the result.
     */
    private var returnTab = -1

    private var task: TodoTask? = null
    /**
     * -1 means no id was supplied. A null lookup result for it makes getTaskAndSetLayout finish
     * the activity.
     */
    private var taskID: Long = -1

    override fun getLayout(): Int = R.layout.todo_activity_todo_task_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setToolbar runs, because setToolbar reads the toolbar from
        // it.
        binding = TodoActivityTodoTaskDetailBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        setToolbar()
        getIntentData()
        // The saved id wins over the intent value. If the bundle lacks the key, the id read from
        // the intent is kept.
        if (savedInstanceState != null)
            taskID = savedInstanceState.getLong("task_id", taskID)

        getTaskAndSetLayout()
    }

    private fun getTaskAndSetLayout() {
        // The loaded task is stored in the field that editTask and the delete dialog later
        // dereference. Until this coroutine completes, that field is null.
        launch(Dispatchers.Main) {
            task = viewModel.findById(taskID)

            if(task != null) {
                setInitialValues(task!!)
            } else {
                // task wasn't found --> finish the activity
                finish()
            }
        }
    }

    /**
     * Receive data from intent
     */
    private fun getIntentData() {
        intent
        // Both values fall back to -1 when the extra is absent.
        taskID = intent.getLongExtra("task_id", -1)
        returnTab = intent.getIntExtra("TAB_OPTION", -1)

        intent.removeExtra("task_id")

        // From here on, the id and tab live only in fields and the saved-state bundle.
        intent = null
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setTitle(R.string.todo_task_detail)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setInitialValues(task: TodoTask) {

        // title
        binding.todoContent.titleView.setTitle(task.title!!)

        // date
        if(task.datetime == null && task.notification == null)
            // The date row is hidden only when both datetime and notification are null. A task
            // with only a notification still shows it.
            binding.todoContent.dateView.visibility = View.GONE
        else {
            binding.todoContent.dateView.setValues(task)
            binding.todoContent.dateView.visibility = View.VISIBLE
        }

        // place
        if (task.taskPlace != null && task.taskPlace!!.name!!.isNotEmpty()) {
            // The place row appears only for a place with a non-empty name. A place with an empty
            // name is treated like no place.
            binding.todoContent.placeView.visibility = View.VISIBLE
            binding.todoContent.placeView.setTitle(task.taskPlace!!.name!!)
        }
        else {
            binding.todoContent.placeView.visibility = View.GONE
        }

        // done button
        if(!task.taskCompleted!!)
            // This method only ever makes the button visible and never hides it. A reload of a
            // completed task keeps whatever visibility the button already had.
            binding.todoContent.doneButton.visibility = View.VISIBLE

        binding.todoContent.doneButton.setOnClickListener {
            // The flag is set before the update is launched, so further taps skip the update while
            // it is still running.
            if(!task.taskCompleted!!){
                task.taskCompleted = true

                // The completion handler also runs if the job is cancelled, for example by
                // onDestroy, so the button is hidden even when the update did not finish.
                launch {
                    // update task in database
                    viewModel.update(task)

                }.invokeOnCompletion {
                    // make done button invisible
                    binding.todoContent.doneButton.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The MenuItem parameter is unused. This only opens the confirmation dialog.
     */
    fun deleteTask(item: MenuItem) {
        deleteTask()
    }

    fun editTask(item: MenuItem) {
        // The task must already be loaded, or the non-null assertion fails. The edit result is
        // handled in onActivityResult.
        startActivityForResult(
            Intent(this, ToDoAddTaskActivity::class.java)
                .putExtra("task_id", task!!.id),
            IntentCodes.CODE_EDIT_TASK)
    }

    /**
     * Show dialog to confirm deleting of the task
     */
    private fun deleteTask() {
        // created and added here so we can remove it after click on button
        var view = ComposeView(this)

        // The dialog's visibility state lives inside this composition. Removing the view from its
        // parent discards it, so each delete request starts with the dialog showing.
        view.setContent {

            // alert dialog section
            var showDialog by remember { mutableStateOf(true) }

            // open Dialog
            if (showDialog) {
                // Dismiss and "no" both hide the dialog and detach the view. "Yes" leaves the view
                // attached because the activity finishes right away.
                AlertDialog(
                    title = getString(R.string.todo_delete_task),
                    message = getString(R.string.todo_delete_confirmation_dialog_message),
                    type = AlertDialogType.DELETE,
                    onDismissRequest = {
                        // dismiss dialog
                        showDialog = false
                        // remove dialog from main view
                        val parent = view.parent
                        if(parent is ViewGroup){
                            parent.removeView(view)
                        }
                    },
                    primaryButton = DialogButtonConfig(
                        text = getString(android.R.string.yes),
                        onClick = {
                            // delete task
                            viewModel.remove(task!!)

                            // delete notification in alarm manager and database
                            if(task!!.notification != null) {
                                // The scheduled alarm is cancelled by its notification id before
                                // the notification record is deleted.
                                alarmScheduler.cancel(task!!.notification!!.notificationID)
                                viewModel.deleteNotification(task!!.id!!, task!!.notification!!)
                            }

                            // delete place
                            if(task!!.taskPlace != null)
                                viewModel.deletePlace(task!!.taskPlace!!)

                            returnToPreviousActivity(true)
                        }
                    ),
                    secondaryButton = DialogButtonConfig(
                        text = getString(android.R.string.no),
                        onClick = {
                            // dismiss dialog
                            showDialog = false
                            // remove dialog from main view
                            val parent = view.parent
                            if(parent is ViewGroup){
                                parent.removeView(view)
                            }
                        }
                    )
                )
            }
        }
        binding.root.addView(view)
    }

    /**
     * Intent for receive result in ToDoMainActivity in onActivityResult
     * If removeTask = true, task was removed -> we communicate it to main activity
     */
    private fun returnToPreviousActivity(removeTask: Boolean) {
        // The caller reads the tab, the id and the remove flag from this intent. The id is the one
        // this screen loaded.
        val result = Intent(this, ToDoMainActivity::class.java)
            .putExtra("TAB_OPTION", returnTab)

        result.putExtra("task_id", taskID)
        result.putExtra("remove_task", removeTask)

        setResult(RESULT_OK, result)
        this.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit leaves the shown values untouched.
        if (resultCode != RESULT_OK) return

        if(requestCode == IntentCodes.CODE_EDIT_TASK)
            getTaskAndSetLayout()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_todo_task_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // Back always reports that nothing was removed. super is not called, so the activity ends
        // only through returnToPreviousActivity.
        returnToPreviousActivity(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId)
        {
            android.R.id.home ->
            {
                // The toolbar up arrow behaves like back.
                returnToPreviousActivity(false)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is stored so that a recreated activity reloads the same task.
        outState.putLong("task_id", taskID)
    }

    override fun onDestroy() {
        // Cancelling the MainScope stops any pending lookup or update started with launch in this
        // activity.
        super.onDestroy()
        // cancel coroutine job
        cancel()
    }
}
