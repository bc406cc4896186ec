/*
 * Room data-access interface for the NewEntity table; Room generates the SQL-backed implementation
 * that the local repository delegates to.
 */
package cz.calvalor.pef.smartpef.modules.news.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.modules.news.database.entities.NewEntity

@Dao
interface NewsDao: BaseDao<NewEntity> {

    /**
     * startDate is a string column, so SQLite sorts it as text, and in descending order rows with
     * a null startDate come last.
     */
    @Transaction
    @Query("SELECT * FROM NewEntity ORDER BY startDate DESC")
    suspend fun getNews(): List<NewEntity>

    /**
     * REPLACE overwrites any existing row with the same id, so inserting an item again updates it.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNew(newEntity: NewEntity)

    @Transaction
    @Delete
    suspend fun deleteNew(newEntity: NewEntity)

    /**
     * Returns null when no row has the given id.
     */
    @Transaction
    @Query("SELECT * FROM NewEntity WHERE id = :id")
    suspend fun getNewById(id: Long): NewEntity?

    @Transaction
    @Query("DELETE FROM NewEntity WHERE id = :id")
    suspend fun deleteNewById(id: Long)

}
