/*
 * Implements the local repository by passing each call to the StudyProgrammeDao taken from the
 * shared AppDatabase instance.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.local

import android.app.Application

import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse

class StudyProgrammeLocalRepositoryImpl(
    private val app: Application
): IStudyProgrammeLocalRepository {

    private val dao: StudyProgrammeDao = AppDatabase.getInstance(app).studyProgrammeDao()

    override suspend fun getAll(): List<StudyProgrammeResponse> {
        return dao.getAll()
    }

    override suspend fun insert(studyProgrammes: List<StudyProgrammeResponse>) {
        // This calls the plain bulk insert, not the DAO's transactional replace. Stored programmes
        // that are not in the list stay in the table, and programmes that match are overwritten.
        dao.insertStudyProgrammes(studyProgrammes)
    }

    override suspend fun get(programmeID: Long): StudyProgrammeResponse {
        return dao.get(programmeID)
    }
}
