/*
 * A single shared repository that gets ModuleDao from AppDatabase once and passes every
 * IModuleRepository call to it unchanged. The constructor is private, so callers must go through
 * getInstance.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database

import android.app.Application
import cz.calvalor.pef.smartpef.data.database.AppDatabase

class ModuleRepositoryImpl private constructor(private val app: Application) : IModuleRepository{
    private val moduleDao: ModuleDao

    /**
     * This runs only when the singleton is first built, so the database and DAO are looked up
     * once.
     */
    init {
        val database = AppDatabase.getInstance(app)
        moduleDao = database.moduleDao()
    }

    companion object {
        @Volatile
        private var instance: ModuleRepositoryImpl? = null

        fun getInstance(app: Application): ModuleRepositoryImpl {
            // Double-checked locking: the volatile read skips the lock once an instance exists.
            // The second check inside synchronized stops two threads from each creating one.
            return instance ?: synchronized(this) {
                // Any Application passed on later calls is ignored.
                instance ?: ModuleRepositoryImpl(app).also { instance = it }
            }
        }
    }

    override suspend fun insert(module: ModuleEntity): Long {
        return moduleDao.insert(module)
    }

    override suspend fun update(module: ModuleEntity) {
        moduleDao.update(module)
    }

    override suspend fun delete(module: ModuleEntity) {
        moduleDao.delete(module)
    }

    override suspend fun getModuleByName(name: String): ModuleEntity {
        return moduleDao.getModuleByName(name)
    }

    override suspend fun getAll(): List<ModuleEntity> {
        return moduleDao.getAll()
    }

    override suspend fun getAllNewModules(time: Long): List<ModuleEntity>{
        return moduleDao.getAllNewModules(time)
    }
}
