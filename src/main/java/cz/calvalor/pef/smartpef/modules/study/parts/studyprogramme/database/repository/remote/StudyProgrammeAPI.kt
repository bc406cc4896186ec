/*
 * Retrofit endpoint used by the remote repository to request study programmes. The caller supplies
 * the complete Authorization header value and the archived query flag.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.remote

import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface StudyProgrammeAPI {
    /**
     * Relative path, resolved against the base URL of the Retrofit instance that creates this
     * interface.
     */
    @GET("study_department/study_fields/")
    suspend fun getStudyProgrammes(@Header("Authorization") auth: String, @Query("archived") archived: Boolean): Response<ResponseList<StudyProgrammeResponse>>
}
