/*
 * Implements the local day-template repository by passing each call straight to AttendanceDao,
 * with no caching or mapping of its own.
 */
package cz.calvalor.pef.smartpef.modules.attendance.database

import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity

import kotlinx.coroutines.flow.Flow

class LocalAttendanceRepositoryImpl(
    private val attendanceDao: AttendanceDao
) : ILocalAttendanceRepository {

    /**
     * Hands back the DAO's Flow unchanged, and the query runs when it is collected.
     */
    override suspend fun getDayTemplatesFlow(contractId: String): Flow<List<DayTemplateEntity>> =
        attendanceDao.getDayTemplatesFlow(contractId)

    override suspend fun getDayTemplates(contractId: String): List<DayTemplateEntity> =
        attendanceDao.getDayTemplates(contractId)


    override suspend fun insertDayTemplate(dayTemplateEntity: DayTemplateEntity) {
        // insert, delete and update are inherited from BaseDao, so their behaviour is set there.
        attendanceDao.insert(dayTemplateEntity)
    }

    override suspend fun deleteDayTemplate(dayTemplateEntity: DayTemplateEntity) =
        attendanceDao.delete(dayTemplateEntity)

    override suspend fun updateDayTemplate(dayTemplateEntity: DayTemplateEntity) =
        attendanceDao.update(dayTemplateEntity)

    override suspend fun getDayTemplateById(id: Long) = attendanceDao.getDayTemplateById(id)
}
