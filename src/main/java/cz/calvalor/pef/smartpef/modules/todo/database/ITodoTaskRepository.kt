/*
 * Declares the data operations for tasks and for their notifications and places. One-off reads and
 * writes are suspend functions and must be called from a coroutine. The done and undone task lists
 * are LiveData instead, so observers receive a new list whenever the data changes.
 */
package cz.calvalor.pef.smartpef.modules.todo.database

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartpef.modules.todo.model.TaskNotification
import cz.calvalor.pef.smartpef.modules.todo.model.TaskPlace
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask

interface ITodoTaskRepository {
    suspend fun getAll(): List<TodoTask>?
    fun getAllUndone(): LiveData<List<TodoTask>>
    fun getAllDone(): LiveData<List<TodoTask>>
    /**
     * Runs the same query as getAll in the shown implementation.
     */
    suspend fun getAllForCount(): List<TodoTask>?
    suspend fun markAsDone(taskId: Long, done: Boolean)
    suspend fun findById(id: Long): TodoTask?
    suspend fun findNotificationById(id: Long): TaskNotification?
    suspend fun findByPlaceId(id: Long): TaskPlace?
    suspend fun update(task: TodoTask)
    suspend fun delete(task: TodoTask)
    suspend fun updateNotification(notification: TaskNotification)
    suspend fun deleteNotification(notification: TaskNotification)
    /**
     * Returns a Long to the caller, which update and delete do not.
     */
    suspend fun insertNotification(notification: TaskNotification): Long
    suspend fun insertPlace(place: TaskPlace): Long
    suspend fun updatePlace(place: TaskPlace)
    suspend fun deletePlace(place: TaskPlace)
    suspend fun insert(task: TodoTask): Long
    /**
     * Sets the task's notification reference to id; passing null clears it.
     */
    suspend fun removeNotificationFromTask(taskId: Long, id: Long?)
}
