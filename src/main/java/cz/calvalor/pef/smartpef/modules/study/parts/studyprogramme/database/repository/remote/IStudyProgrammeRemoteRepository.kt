/*
 * Declares how study programmes are fetched remotely with an access token, returning a
 * CommunicationResult instead of throwing.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.remote

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse

interface IStudyProgrammeRemoteRepository {
    suspend fun getStudyProgrammes(accessToken: String): CommunicationResult<List<StudyProgrammeResponse>>
}
