/*
 * Room DAO for day templates, where insert, update and delete come from BaseDao and the queries
 * here read the templates of one contract or one template by id.
 */
package cz.calvalor.pef.smartpef.modules.attendance.database

import androidx.room.Dao
import androidx.room.Query
import cz.calvalor.pef.smartpef.data.database.interfaces.BaseDao
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface AttendanceDao : BaseDao<DayTemplateEntity> {

    /**
     * Emits again whenever the table changes, highest id first.
     */
    @Query("SELECT * FROM attendanceDayTemplates WHERE contractId = :contractId ORDER BY id DESC")
    fun getDayTemplatesFlow(contractId: String): Flow<List<DayTemplateEntity>>

    @Query("SELECT * FROM attendanceDayTemplates WHERE contractId = :contractId ORDER BY id DESC")
    suspend fun getDayTemplates(contractId: String): List<DayTemplateEntity>

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM attendanceDayTemplates WHERE id = :id")
    suspend fun getDayTemplateById(id:Long): DayTemplateEntity?
}
