/*
 * Room DAO over the last_search table. It observes all entries as a Flow. It also has suspend
 * calls to count entries, look one up by id, change its timestamp, delete the oldest entry, or
 * clear the table.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model

import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.LastSearchEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FAQLastSearchDao : BaseDao<LastSearchEntity> {

    @Query("SELECT * FROM last_search")
    fun getLastSearchItems(): Flow<List<LastSearchEntity>>

    /**
     * If several rows share the smallest timestamp, all of them are deleted.
     */
    @Query("DELETE FROM last_search WHERE timestamp = (SELECT MIN(timestamp) FROM last_search)")
    suspend fun deleteLastSearchItem()

    @Query("DELETE FROM last_search")
    suspend fun removeAllLastSearchItems()

    @Query("SELECT * FROM last_search WHERE id = :id")
    suspend fun getSearchItemById(id: String?): LastSearchEntity?

    @Query("SELECT count(*) FROM last_search")
    suspend fun getCount(): Int

    @Query("UPDATE last_search SET timestamp = :timestamp WHERE id = :objectID")
    suspend fun updateTimestamp(objectID: String, timestamp: String)
}
