/*
 * Process-wide singleton that implements IUnlockedLocationRepository by passing every call
 * unchanged to the Room DAO for unlocked locations. The DAO is fetched once from AppDatabase at
 * construction. Because the constructor is private, callers must use getInstance.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.database

import android.app.Application

import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation

class UnlockedLocationRepositoryImpl private constructor(
    private val app: Application
) : IUnlockedLocationRepository {

    /**
     * Resolved once per repository instance; since the repository is a singleton, every caller
     * shares this DAO.
     */
    private val unlockedLocationDao = AppDatabase.getInstance(app).unlockedLocationDao()

    override suspend fun insert(location: UnlockedLocation): Long {
        return unlockedLocationDao.insert(location)
    }

    override suspend fun update(location: UnlockedLocation) {
        unlockedLocationDao.update(location)
    }

    override suspend fun delete(location: UnlockedLocation) {
        unlockedLocationDao.delete(location)
    }

    override suspend fun findById(id: Int): UnlockedLocation? {
        return unlockedLocationDao.findById(id)
    }

    override suspend fun getAll(): List<UnlockedLocation> {
        return unlockedLocationDao.getAll()
    }

    companion object {
        @Volatile
        private var instance: UnlockedLocationRepositoryImpl? = null

        /**
         * Double-checked locking: the unsynchronized read of the volatile field handles the common
         * case, and the second check inside synchronized stops two threads from both constructing
         * an instance. Only the first call uses its app argument; later calls ignore it.
         */
        fun getInstance(app: Application): UnlockedLocationRepositoryImpl {
            return instance ?: synchronized(this) {
                instance ?: UnlockedLocationRepositoryImpl(app).also {
                    instance = it
                }
            }
        }
    }
}
