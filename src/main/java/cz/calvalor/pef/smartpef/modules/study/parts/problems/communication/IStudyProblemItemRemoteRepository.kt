/*
 * Declares a single suspending fetch of study problem items, authorised by an access token.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problems.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse

interface IStudyProblemItemRemoteRepository {
    /**
     * Success and failure both come back inside CommunicationResult.
     */
    suspend fun getStudyProblemItems(
        accessToken: String
    ): CommunicationResult<List<StudyProblemItemResponse>>
}
