/*
 * Suspending contract for remote problem calls: submitting a ProblemRequest and uploading an image
 * for a problem identified by an Int id, each answered with a CommunicationResult.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemRequest
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemResponse

interface RemoteProblemsRepository  {

    suspend fun sendProblems(problemRequest: ProblemRequest): CommunicationResult<ProblemResponse>

    /**
     * The problemId is an Int, the same type as ProblemResponse.id.
     */
    suspend fun uploadProblemPicture(
        imagePath: String,
        problemId: Int,
        fileName: String,
    ): CommunicationResult<String>
}
