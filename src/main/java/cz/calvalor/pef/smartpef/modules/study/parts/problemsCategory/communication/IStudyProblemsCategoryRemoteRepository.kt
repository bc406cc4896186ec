/*
 * Contract for loading all study problem categories from the server for a given access token, with
 * the outcome wrapped in a CommunicationResult.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse

interface IStudyProblemsCategoryRemoteRepository {
    suspend fun getStudyProblemsCategories(accessToken: String): CommunicationResult<List<StudyProblemsCategoryResponse>>
}
