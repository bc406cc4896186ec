package cz.calvalor.pef.smartpef.modules.todo.activity

import androidx.lifecycle.ViewModel

/**
 * View model of the task lists screen. The lists themselves live in the tabs' fragments, each with
 * its own TasksViewModel.
 */
class ToDoMainViewModel : ViewModel()
