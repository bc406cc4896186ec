/*
 * Room DAO for the locations table that adds id lookup and a full listing to the write operations
 * it inherits from BaseDao.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.database

import androidx.room.Dao
import androidx.room.Query

import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation

@Dao
interface UnlockedLocationDao : BaseDao<UnlockedLocation> {

    /**
     * Room binds id to locationId; this returns null when no row matches, while getAll returns an
     * empty list for an empty table.
     */
    @Query("SELECT * FROM locations WHERE locationId=:id")
    suspend fun findById(id: Int): UnlockedLocation?

    @Query("SELECT * FROM locations")
    suspend fun getAll(): List<UnlockedLocation>
}
