/*
 * Contract for local storage of day templates: reading per contract as a one-shot list or a Flow,
 * lookup by id, and insert, update and delete.
 */
package cz.calvalor.pef.smartpef.modules.attendance.database

import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity

import kotlinx.coroutines.flow.Flow

interface ILocalAttendanceRepository {
    suspend fun getDayTemplatesFlow(contractId: String): Flow<List<DayTemplateEntity>>

    suspend fun getDayTemplates(contractId: String): List<DayTemplateEntity>

    suspend fun insertDayTemplate(dayTemplateEntity: DayTemplateEntity)

    suspend fun deleteDayTemplate(dayTemplateEntity: DayTemplateEntity)

    suspend fun updateDayTemplate(dayTemplateEntity: DayTemplateEntity)

    /**
     * The result is nullable, so callers must handle a missing template.
     */
    suspend fun getDayTemplateById(id: Long): DayTemplateEntity?
}
