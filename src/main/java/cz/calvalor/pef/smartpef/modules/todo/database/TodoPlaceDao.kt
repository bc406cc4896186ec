package cz.calvalor.pef.smartpef.modules.todo.database

import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.modules.todo.model.TaskPlace

/**
 * Insert, update and delete come from BaseDao. Only the lookup is declared here.
 */
@Dao
interface TodoPlaceDao: BaseDao<TaskPlace> {

    @Query("SELECT * FROM TodoPlace WHERE id = :id")
    suspend fun findById(id: Long): TaskPlace
}
