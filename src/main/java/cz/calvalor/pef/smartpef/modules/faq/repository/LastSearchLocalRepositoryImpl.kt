/*
 * Keeps the user's recent FAQ searches in the app database through one shared instance, passing
 * each call to FAQLastSearchDao. Writes go through insertLastSearch, which first makes room when
 * five searches are stored and, if the row already exists, refreshes its timestamp instead. Reads
 * come back as a Flow.
 */
package cz.calvalor.pef.smartpef.modules.faq.repository

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.faq.data.model.FAQLastSearchDao
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.LastSearchEntity
import kotlinx.coroutines.flow.Flow

class LastSearchLocalRepositoryImpl private constructor(private val app: Application) : LastSearchLocalRepository {

    /**
     * The DAO is fetched once per instance, and getInstance keeps a single instance, so every
     * caller uses the same DAO.
     */
    private val lastSearchDao: FAQLastSearchDao = AppDatabase.getInstance(app).faqLastSearchDao()

    override fun getLastSearchItems(): Flow<List<LastSearchEntity>> = lastSearchDao.getLastSearchItems()

    override suspend fun insertLastSearch(obj: LastSearchEntity) {
        // at five stored searches one is dropped before inserting a search not yet stored
        if (getCount() == 5 && getLastSearchItemById(obj.objectID) == null) {
            deleteLastSearchItem()
        }

        // If the DAO rejects the row with SQLiteConstraintException, for example because its
        // objectID is already stored, the catch turns the insert into a timestamp update, so
        // repeating a search refreshes its row instead of failing.
        try {
            lastSearchDao.insert(obj)
        } catch (exc: SQLiteConstraintException) {
            updateLastSearch(obj)
        }

    }

    /**
     * Only the timestamp is written, matched by objectID; the other fields of obj are ignored.
     */
    override suspend fun updateLastSearch(obj: LastSearchEntity) {
        lastSearchDao.updateTimestamp(obj.objectID, obj.timestamp)
    }

    override suspend fun deleteSearchItem(obj: LastSearchEntity) {
        lastSearchDao.delete(obj)
    }

    override suspend fun removeAllLastSearchItems() {
        lastSearchDao.removeAllLastSearchItems()
    }

    override suspend fun deleteLastSearchItem() {
        lastSearchDao.deleteLastSearchItem()
    }

    override suspend fun getCount(): Int = lastSearchDao.getCount()

    override suspend fun getLastSearchItemById(id: String): LastSearchEntity? {
        return lastSearchDao.getSearchItemById(id)
    }

    companion object {
        @Volatile
        private var instance: LastSearchLocalRepositoryImpl? = null

        fun getInstance(app: Application): LastSearchLocalRepositoryImpl {
            // The @Volatile read skips the lock once the instance is set, and the second check
            // inside synchronized stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: LastSearchLocalRepositoryImpl(app).also { instance = it }
            }
        }
    }
}
