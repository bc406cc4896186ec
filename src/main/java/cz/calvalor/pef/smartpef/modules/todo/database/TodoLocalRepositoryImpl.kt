/*
 * Implements the task repository over the app's Room database by handing each call straight to one
 * of three DAOs: tasks, notifications or places. The DAOs are fetched once, when the object is
 * built, and every call shares them. Only one instance is created, through getInstance. No method
 * spans more than one DAO. Keeping a task in step with its notification or place therefore takes
 * separate calls from the caller.
 */
package cz.calvalor.pef.smartpef.modules.todo.database

import android.app.Application
import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.todo.model.TaskNotification
import cz.calvalor.pef.smartpef.modules.todo.model.TaskPlace
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask

/**
 * The constructor is private, so callers must use getInstance and the DAOs are fetched only once.
 */
class TodoLocalRepositoryImpl private constructor(private val app: Application) :
    ITodoTaskRepository {

    private val todoDao: TaskDao
    private val notificationDao: TodoNotificationDao
    private val placeDao: TodoPlaceDao

    /**
     * All three DAOs come from the same database object, and they are set before any method can
     * run.
     */
    init {
        val db = AppDatabase.getInstance(app)
        todoDao = db.todoDao()
        notificationDao = db.notificationDao()
        placeDao = db.todoPlaceDao()
    }

    override suspend fun getAll(): List<TodoTask>? {
        return todoDao.getAll()
    }

    override suspend fun getAllForCount(): List<TodoTask>? {
        return todoDao.getAllForCount()
    }

    override suspend fun findById(id: Long): TodoTask? {
        return todoDao.findById(id)
    }

    /**
     * Not suspend: the returned LiveData does its own loading and pushes a new list whenever the
     * table changes.
     */
    override fun getAllUndone(): LiveData<List<TodoTask>> {
        return todoDao.getAllUndone()
    }

    override fun getAllDone(): LiveData<List<TodoTask>> {
        return todoDao.getAllDone()
    }

    override suspend fun insert(task: TodoTask): Long {
        return todoDao.insert(task)
    }

    override suspend fun update(task: TodoTask) {
        return todoDao.update(task)
    }

    override suspend fun delete(task: TodoTask) {
        return  todoDao.delete(task)
    }

    override suspend fun findNotificationById(id: Long): TaskNotification? {
        return notificationDao.findById(id)
    }

    override suspend fun updateNotification(notification: TaskNotification) {
        return notificationDao.update(notification)
    }

    override suspend fun deleteNotification(notification: TaskNotification) {
        return  notificationDao.delete(notification)
    }

    override suspend fun insertNotification(notification: TaskNotification): Long {
        return notificationDao.insert(notification)
    }

    override suspend fun findByPlaceId(id: Long): TaskPlace? {
        return placeDao.findById(id)
    }

    override suspend fun insertPlace(place: TaskPlace): Long {
        return placeDao.insert(place)
    }

    override suspend fun updatePlace(place: TaskPlace) {
        return placeDao.update(place)
    }

    override suspend fun deletePlace(place: TaskPlace) {
        return placeDao.delete(place)
    }

    /**
     * A null id clears the task's notification link.
     */
    override suspend fun removeNotificationFromTask(taskId: Long, id: Long?) {
        return todoDao.removeNotificationFromTask(taskId, id)
    }

    override suspend fun markAsDone(taskId: Long, done: Boolean) {
        return  todoDao.markAsDone(taskId, done)
    }

    companion object {
        /**
         * Volatile makes an instance assigned inside the synchronized block visible to threads
         * that read it outside the lock.
         */
        @Volatile
        private var instance: TodoLocalRepositoryImpl? = null

        /**
         * Double-checked locking: once instance is set, the first check skips the lock. The second
         * check, inside the lock, stops two threads that both saw null from each building an
         * instance.
         */
        fun getInstance(app: Application) =
            instance ?: synchronized(this) {
                instance ?: TodoLocalRepositoryImpl(app)
                    .also { instance = it }
            }
    }

}
