package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo

import androidx.fragment.app.FragmentActivity

/**
 * Supplies the view model and host activity, which DashboardTodoView gets through delegation.
 */
interface TodoViewModelAccessor {

    /**
     * View model for fetching task from To Do module
     */
    var viewModel: DashboardTodoViewModel

    /**
     * Reference to host activity
     */
    val activity: FragmentActivity
}
