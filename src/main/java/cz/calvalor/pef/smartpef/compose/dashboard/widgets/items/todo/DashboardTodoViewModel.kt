/*
 * View model over a local to-do repository: it exposes the undone tasks as live data and passes
 * done-marking and place and notification lookups straight to the repository as suspend calls.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import cz.calvalor.pef.smartpef.modules.todo.database.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.todo.model.TaskNotification
import cz.calvalor.pef.smartpef.modules.todo.model.TaskPlace
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask

class DashboardTodoViewModel(
    private val localRepository: TodoLocalRepositoryImpl
) : ViewModel() {

    /**
     * Obtained from the repository once, at construction; allUndone returns this same instance to
     * every caller.
     */
    private var liveData: LiveData<List<TodoTask>> = localRepository.getAllUndone()

    val allUndone: LiveData<List<TodoTask>>
        get() = liveData


    suspend fun markAsDone(taskId: Long, done: Boolean) {
        localRepository.markAsDone(taskId, done)
    }

    suspend fun findPlaceById(id: Long): TaskPlace? {
        return localRepository.findByPlaceId(id)
    }

    suspend fun findByNotificationId(id: Long): TaskNotification? {
        return localRepository.findNotificationById(id)
    }
}
