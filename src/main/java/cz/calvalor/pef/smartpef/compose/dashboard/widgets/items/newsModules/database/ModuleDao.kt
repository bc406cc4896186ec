/*
 * Room queries on the modules table; insert, update and delete come from BaseDao, which the
 * repository calls directly.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database

import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao

@Dao
interface ModuleDao: BaseDao<ModuleEntity> {
    @Query("SELECT * FROM modules WHERE name = :name")
    suspend fun getModuleByName(name: String): ModuleEntity

    @Query("SELECT * FROM modules")
    suspend fun getAll(): List<ModuleEntity>

    /**
     * The comparison is strict, so a module whose moduleNewUntil equals time no longer counts as
     * new. SQL never matches rows with a null moduleNewUntil.
     */
    @Query("SELECT * FROM modules WHERE moduleNewUntil > :time")
    suspend fun getAllNewModules(time: Long): List<ModuleEntity>
}
