/*
 * Room data-access interface for the searched-absolvent history table. Rows are inserted or
 * updated one at a time, read back newest first by createdAt (all of them or only ten), and
 * cleared in a single delete.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent

@Dao
interface AbsolventsDao {

    /**
     * With IGNORE, inserting a row whose primary key already exists leaves the stored row
     * unchanged instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertSearchedAbsolvent(searchedAbsolvent: SearchedAbsolvent)

    @Update
    suspend fun updateSearchedAbsolvent(searchedAbsolvent: SearchedAbsolvent)

    @Query("SELECT * FROM table_searched_absolvent ORDER BY createdAt DESC")
    suspend fun getAllSearchedAbsolvents(): List<SearchedAbsolvent>

    @Query("DELETE FROM table_searched_absolvent")
    suspend fun deleteSearchedAbsolvents()

    @Query("SELECT * FROM table_searched_absolvent ORDER BY createdAt DESC LIMIT 10")
    suspend fun getLastSearchAbsolvents(): List<SearchedAbsolvent>

}
