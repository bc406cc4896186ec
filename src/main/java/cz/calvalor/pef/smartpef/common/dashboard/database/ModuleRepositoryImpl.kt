/*
 * Process-wide singleton implementing IModuleRepository by passing each call straight to the
 * ModuleDao from AppDatabase. getInstance builds the object lazily under a lock. Once it exists,
 * the Application given to later calls is ignored and the first instance is returned.
 */
package cz.calvalor.pef.smartpef.common.dashboard.database

import android.app.Application
import cz.calvalor.pef.smartpef.data.database.AppDatabase

class ModuleRepositoryImpl private constructor(private val app: Application): IModuleRepository {

    /**
     * Fetched once when the singleton is built, so every caller shares this DAO.
     */
    private val moduleDao: ModuleDao = AppDatabase.getInstance(app).moduleDao()

    companion object {
        // @Volatile makes the assigned instance visible to other threads at once.
        @Volatile
        private var instance: ModuleRepositoryImpl? = null

        fun getInstance(app: Application): ModuleRepositoryImpl {
            // Double-checked locking: once the instance is set, the lock is skipped. The second
            // check inside synchronized stops two threads that both saw null from building two
            // repositories.
            return instance ?: synchronized(this) {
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

    override suspend fun getModuleByName(name: String): ModuleEntity? {
        return moduleDao.getModuleByName(name)
    }

    override suspend fun getAll(): List<ModuleEntity> {
        return moduleDao.getAll()
    }

    override suspend fun getAllNewModules(time: Long): List<ModuleEntity> {
        return moduleDao.getAllNewModules(time)
    }

}
