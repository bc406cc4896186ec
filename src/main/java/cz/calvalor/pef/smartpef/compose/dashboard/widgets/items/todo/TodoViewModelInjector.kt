package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import cz.calvalor.pef.smartpef.modules.todo.database.TodoLocalRepositoryImpl

class TodoViewModelInjector(
        val context: Context,
) : TodoViewModelAccessor {
    /**
     * The cast runs on first access, and the init block forces that during construction, so a
     * context that is not a FragmentActivity throws ClassCastException at once.
     */
    private val activityDelegate: Lazy<FragmentActivity> = lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Not valid context")
        }
    }
    override val activity: FragmentActivity
        get() = activityDelegate.value

    override lateinit var viewModel: DashboardTodoViewModel

    init {
        val repository = TodoLocalRepositoryImpl.getInstance(activity.application)
        // The view model is scoped to the activity, so injectors in the same activity get the same
        // instance.
        viewModel = ViewModelProviders.of(activity, DashboardTodoViewModelFactory(repository))
            .get(DashboardTodoViewModel::class.java)
    }
}
