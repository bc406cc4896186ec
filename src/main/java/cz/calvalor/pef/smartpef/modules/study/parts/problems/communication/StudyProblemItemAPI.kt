/*
 * Retrofit endpoint definition for fetching the study problem item list in one authorised GET
 * request.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problems.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface StudyProblemItemAPI {
    /**
     * The path resolves against the Retrofit base URL, and the header value is sent unchanged, so
     * callers pass the complete Authorization string.
     */
    @GET("study_department/study_problems_item/")
    suspend fun getStudyProblemItems(
        @Header("Authorization") auth: String
    ): Response<ResponseList<StudyProblemItemResponse>>
}
