/*
 * Connects the UI to the to-do repository. List queries return LiveData straight from the shared
 * repository instance. Writes whose result is not needed are launched on the view model's
 * coroutine scope and return at once. Inserts and lookups are suspend functions that the caller
 * awaits. findById joins a task with its notification and place through further lookups.
 */
package cz.calvalor.pef.smartpef.modules.todo.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartpef.modules.todo.database.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.todo.model.TaskNotification
import cz.calvalor.pef.smartpef.modules.todo.model.TaskPlace
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Delegating to MainScope runs launch on the main dispatcher under a supervisor job, so one failed
 * write does not cancel the others.
 */
class TasksViewModel(val app: Application)  : AndroidViewModel(app), CoroutineScope by MainScope()  {
    private val localRepository: TodoLocalRepositoryImpl = TodoLocalRepositoryImpl.getInstance(app)

    fun getAllUndone(): LiveData<List<TodoTask>> {
        return localRepository.getAllUndone()
    }

    fun getAllDone(): LiveData<List<TodoTask>> {
        return localRepository.getAllDone()
    }

    fun remove(task: TodoTask) {
        // The caller cannot tell when the delete completes, or whether it succeeds.
        launch {
            localRepository.delete(task)
        }
    }

    suspend fun insert(task: TodoTask): Long {
        return localRepository.insert(task)
    }

    suspend fun update(task: TodoTask) {
        return localRepository.update(task)
    }

    fun updateNotification(notification: TaskNotification) {
        launch {
            localRepository.updateNotification(notification)
        }
    }

    fun deleteNotification(taskId: Long, notification: TaskNotification) {
        // Both steps run in one coroutine, so the task's notification link is cleared with null
        // before the notification record is deleted.
        launch {
            localRepository.removeNotificationFromTask(taskId, null)
            localRepository.deleteNotification(notification)
        }
    }

    suspend fun insertNotification(notification: TaskNotification): Long {
        return localRepository.insertNotification(notification)
    }

    fun updatePlace(place: TaskPlace) {
        launch {
            localRepository.updatePlace(place)
        }
    }

    fun deletePlace(place: TaskPlace) {
        launch {
            localRepository.deletePlace(place)
        }
    }

    suspend fun insertPlace(place: TaskPlace): Long {
        return localRepository.insertPlace(place)
    }

    suspend fun findById(id: Long): TodoTask? {
        // A missing task yields null, and each related lookup runs only when its id is set.
        val task = localRepository.findById((id))
        task?.notificationId?.let {
            task?.notification = findByNotificationId(it)
        }
        task?.placeId?.let {
            task?.taskPlace = findPlaceById(it)
        }
        Log.e("TasksViewModel",task.toString())
        return task
    }

    suspend fun findByNotificationId(id: Long): TaskNotification?  {
        return localRepository.findNotificationById(id)
    }

    suspend fun findPlaceById(id: Long): TaskPlace? {
        return localRepository.findByPlaceId(id)
    }

    suspend fun markAsDone(taskId: Long, done: Boolean){
        localRepository.markAsDone(taskId, done)
    }
}
