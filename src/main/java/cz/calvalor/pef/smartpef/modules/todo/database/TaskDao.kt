package cz.calvalor.pef.smartpef.modules.todo.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask

@Dao
interface TaskDao: BaseDao<TodoTask> {

    /**
     * isDone is compared to 0 and 1 because Room stores a Boolean as an integer column.
     */
    @Query("SELECT * FROM TodoTask WHERE isDone = 0")
    fun getAllUndone(): LiveData<List<TodoTask>>
    @Query("SELECT * FROM TodoTask")
    suspend fun getAll(): List<TodoTask>?
    @Query("SELECT * FROM TodoTask")
    suspend fun getAllForCount(): List<TodoTask>?
    @Query("SELECT * FROM TodoTask WHERE task_id = :id")
    suspend fun findById(id: Long) : TodoTask?
    @Query("SELECT * FROM TodoTask WHERE isDone = 1")
    fun getAllDone(): LiveData<List<TodoTask>>
    /**
     * Writes whatever id is given despite the name. A null id sets the column to NULL, which
     * detaches the notification.
     */
    @Query(
        "UPDATE TodoTask " +
                "SET task_notification_id = :id " +
                "WHERE task_id = :taskId"
    )
    suspend fun removeNotificationFromTask(taskId: Long, id: Long?)
    /**
     * Changes only the isDone flag of one row and leaves its other columns as they are.
     */
    @Query(
        "UPDATE TodoTask " +
        "SET isDone = :done " +
        "WHERE task_id = :taskId"
    )
    suspend fun markAsDone(taskId: Long, done: Boolean)
}
