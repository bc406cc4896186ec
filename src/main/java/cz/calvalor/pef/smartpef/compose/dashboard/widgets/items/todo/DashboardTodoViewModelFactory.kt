package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cz.calvalor.pef.smartpef.modules.todo.database.TodoLocalRepositoryImpl

class DashboardTodoViewModelFactory(private val repository: TodoLocalRepositoryImpl) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and a DashboardTodoViewModel is always
     * built; the unchecked cast holds only when that class or a supertype is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DashboardTodoViewModel(repository) as T
    }
}
