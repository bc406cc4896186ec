/*
 * Fetches study problem items through a Retrofit client and maps each outcome to
 * CommunicationResult: a non-null result list gives Success, HTTP failures or missing bodies give
 * Error, and thrown exceptions give Exception.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problems.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StudyProblemItemRemoteRepositoryImpl: IStudyProblemItemRemoteRepository {
    /**
     * Created once per repository instance from the shared Retrofit object.
     */
    private val studyProblemItemAPI: StudyProblemItemAPI =
        RetrofitConnection.retrofit.create(StudyProblemItemAPI::class.java)
    override suspend fun getStudyProblemItems(accessToken: String): CommunicationResult<List<StudyProblemItemResponse>> {
        return try {
            // The request runs on the IO dispatcher so the calling coroutine's thread is not
            // blocked.
            val response = withContext(Dispatchers.IO) {
                studyProblemItemAPI.getStudyProblemItems(accessToken)
            }

            if (response.isSuccessful) {
                // A 2xx reply whose body or result is null is still reported as an Error carrying
                // the status code and message.
                val result = response.body()?.result
                if (result != null)
                    CommunicationResult.Success(result)
                else
                    CommunicationResult.Error(
                        CommunicationError(
                            response.code(),
                            response.message()
                        )
                    )
            } else {
                CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        "${response.errorBody()?.string()}"
                    )
                )
            }

        } catch (e: java.lang.Exception) {
            // Network and body-parsing failures land here instead of propagating to the caller.
            return CommunicationResult.Exception(e)
        }
    }
}
