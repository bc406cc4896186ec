/*
 * Generic Room DAO contract that gives each entity DAO suspend insert, delete and update for its
 * entity type.
 */
package cz.calvalor.pef.smartpef.data.database.interfaces

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    /**
     * Returns the row id, and a row with a clashing key is replaced rather than making the insert
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T): Long

    @Delete
    suspend fun delete(obj: T)

    @Update
    suspend fun update(obj: T)

}
