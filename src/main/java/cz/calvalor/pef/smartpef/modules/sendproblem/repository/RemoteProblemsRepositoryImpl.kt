/*
 * Sends a problem report and its pictures to the server through a Retrofit-built ProblemsAPI and
 * turns each outcome into a CommunicationResult. Both methods run the network call on
 * Dispatchers.IO and then map the response the same way. A successful response with a body becomes
 * Success, a failed response or a missing body becomes Error with the HTTP code and text, and any
 * thrown Exception becomes Exception. Callers branch on these three kinds instead of catching
 * exceptions.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.repository

import android.content.Context

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.sendproblem.communication.ProblemsAPI
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemRequest
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemResponse

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RemoteProblemsRepositoryImpl(private val context: Context):
    RemoteProblemsRepository {

    /**
     * Built once per repository instance from RetrofitConnection.retrofit, so every call here uses
     * that Retrofit setup.
     */
    val problemsAPI: ProblemsAPI = RetrofitConnection.retrofit.create(ProblemsAPI::class.java)

    override suspend fun sendProblems(problemRequest: ProblemRequest): CommunicationResult<ProblemResponse> {
        try {
            val response = withContext(Dispatchers.IO) {
                problemsAPI.createReports(problemRequest)
            }
            if (response.isSuccessful) {
                val problem = response.body()?.content
                if (problem != null) {
                    return CommunicationResult.Success(problem)
                } else {
                    return CommunicationResult.Error(
                        CommunicationError(
                            response.code(),
                            response.errorBody()?.string() ?: response.message()
                        )
                    )
                }
            } else {
                return CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                )
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }

    override suspend fun uploadProblemPicture(imagePath: String, problemId: Int, fileName: String): CommunicationResult<String>{
        try {
            val response = withContext(Dispatchers.IO) {

                val file = File(imagePath)

                // The part is always labelled image/png, whatever the file's real format. A
                // missing file shows up as an exception during the call and is returned below as
                // Exception.
                val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)

                // The form field is named file, and the uploaded filename is the last segment of
                // imagePath.
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

                problemsAPI.uploadImage(problemId, body)
            }
            if (response.isSuccessful) {
                val imagesUrl = response.body()
                if (imagesUrl != null) {
                    return CommunicationResult.Success(imagesUrl)
                } else {
                    return CommunicationResult.Error(
                        CommunicationError(
                            response.code(),
                            response.errorBody()?.string() ?: response.message()
                        )
                    )
                }
            } else {
                return CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                )
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }
}
