/*
 * Room DAO that adds read queries on the ModuleEntity table to the write operations inherited from
 * BaseDao.
 */
package cz.calvalor.pef.smartpef.common.dashboard.database

import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao

@Dao
interface ModuleDao: BaseDao<ModuleEntity> {

    @Query("SELECT * FROM ModuleEntity Where name = :name")
    suspend fun getModuleByName(name: String) : ModuleEntity?

    @Query("SELECT * FROM ModuleEntity")
    suspend fun getAll() : List<ModuleEntity>

    /**
     * Inclusive bound: a module whose moduleNewUntil equals time still counts as new; rows with a
     * null moduleNewUntil never match, since SQL comparisons with NULL are not true.
     */
    @Query("SELECT * FROM ModuleEntity WHERE moduleNewUntil >= :time")
    suspend fun getAllNewModules(time: Long) : List<ModuleEntity>

}
