package cz.calvalor.pef.smartpef.modules.todo.database

import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.modules.todo.model.TaskNotification

@Dao
interface TodoNotificationDao: BaseDao<TaskNotification> {

    /**
     * Returns null when no notification has this id.
     */
    @Query("SELECT * FROM TodoNotification WHERE id = :id")
    suspend fun findById(id: Long): TaskNotification?
}
