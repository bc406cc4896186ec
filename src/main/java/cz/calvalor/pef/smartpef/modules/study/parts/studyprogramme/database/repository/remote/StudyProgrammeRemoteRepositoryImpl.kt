/*
 * Performs the study programme request through Retrofit on the IO dispatcher. It turns the
 * response or a thrown failure into a Success, Error or Exception result, so the caller can branch
 * on the outcome instead of catching.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.remote

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StudyProgrammeRemoteRepositoryImpl() : IStudyProgrammeRemoteRepository  {

    /**
     * The API proxy is created once per repository instance from the shared Retrofit connection.
     */
    private val studyProgrammeAPI: StudyProgrammeAPI = RetrofitConnection.retrofit.create(
        StudyProgrammeAPI::class.java)

    override suspend fun getStudyProgrammes(accessToken: String): CommunicationResult<List<StudyProgrammeResponse>> {

        try {
            val response = withContext(Dispatchers.IO) {
                studyProgrammeAPI.getStudyProgrammes(
                    accessToken,
                    false
                )
            }

            // Success needs a 2xx status plus a non-null body and result. For example, a 200 reply
            // with a null result falls through to Error with code 200 and a null message, since
            // Retrofit gives no error body for successful responses.
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null && data.result != null) {

                    val result = data.result

                    return CommunicationResult.Success(result!!)
                }
            }
            return CommunicationResult.Error(
                CommunicationError(
                    code = response.code(),
                    message = response.errorBody()?.string()
                )
            )
        } catch (e: Exception) {
            // Failures from the network call, from body conversion or from reading the error body
            // all end up here as an Exception result.
            return CommunicationResult.Exception(e)
        }

    }
}
