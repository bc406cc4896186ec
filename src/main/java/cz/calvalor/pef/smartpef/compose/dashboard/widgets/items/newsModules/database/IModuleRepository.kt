/*
 * Declares the suspending operations on stored news modules, so callers depend on this contract
 * while ModuleRepositoryImpl forwards each call to ModuleDao.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database

interface IModuleRepository {

    suspend fun getModuleByName(name: String): ModuleEntity

    suspend fun getAllNewModules(time: Long): List<ModuleEntity>

    suspend fun insert(module: ModuleEntity) : Long

    suspend fun getAll(): List<ModuleEntity>

    suspend fun update(module: ModuleEntity)

    suspend fun delete(module: ModuleEntity)

}
