/*
 * Declares suspend operations on stored modules: insert returning a Long, update, delete, lookup
 * by name, full listing, and modules still new at a time.
 */
package cz.calvalor.pef.smartpef.common.dashboard.database

interface IModuleRepository {

    suspend fun insert(module: ModuleEntity) : Long

    suspend fun update(module: ModuleEntity)

    suspend fun delete(module: ModuleEntity)

    suspend fun getModuleByName(name: String) : ModuleEntity?

    suspend fun getAll(): List<ModuleEntity>

    suspend fun getAllNewModules(time: Long) : List<ModuleEntity>

}
