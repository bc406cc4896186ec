/*
 * Fetches study problem categories through Retrofit and turns every outcome into a
 * CommunicationResult instead of throwing. A reply with a usable body becomes Success, any other
 * HTTP reply becomes Error with its status code and error text, and a thrown exception becomes
 * Exception.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StudyProblemsCategoryRemoteRepositoryImpl: IStudyProblemsCategoryRemoteRepository {

    /**
     * Built once per repository instance from the shared Retrofit object.
     */
    private val studyProblemsCategoryAPI: StudyProblemsCategoryAPI =
        RetrofitConnection.retrofit.create(StudyProblemsCategoryAPI::class.java)

    override suspend fun getStudyProblemsCategories(
        accessToken: String
    ): CommunicationResult<List<StudyProblemsCategoryResponse>> {
        try {
            // Only the network call itself is moved onto the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                studyProblemsCategoryAPI.getStudyProblemsCategories(accessToken)
            }
            // All three checks must pass before the !! unwraps below can run. For example, a 200
            // reply whose result is null falls through to Error carrying code 200.
            return if(response.isSuccessful && response.body() != null && response.body()!!.result != null) {
                CommunicationResult.Success(response.body()!!.result!!)
            } else {
                CommunicationResult.Error(CommunicationError(response.code(), response.errorBody()?.string()))
            }
        } catch (e: Exception) {
            // Covers network failures and body conversion errors raised by the call.
            return CommunicationResult.Exception(e)
        }
    }
}
