/*
 * Suspend operations for local storage of study programmes: read all of them, store a list of
 * them, or fetch one by its id.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.local

import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse

interface IStudyProgrammeLocalRepository  {
    suspend fun getAll(): List<StudyProgrammeResponse>
    suspend fun insert(studyProgrammes: List<StudyProgrammeResponse>)
    suspend fun get(programmeID: Long): StudyProgrammeResponse
}
