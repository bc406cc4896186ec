/*
 * Retrofit endpoint declarations for study problem categories. The token is sent as-is in the
 * Authorization header, so any scheme prefix it needs must already be part of the string.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.communication

import cz.calvalor.pef.smartpef.common.communication.ResponseList
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface StudyProblemsCategoryAPI {

    @GET("study_department/study_problems_category/{id}")
    suspend fun getStudyProblemCategory(
        @Header("Authorization") auth: String
    ): Response<StudyProblemsCategoryResponse>

    /**
     * The list endpoint answers with a ResponseList wrapper, and callers must unwrap its result
     * field themselves.
     */
    @GET("study_department/study_problems_category/")
    suspend fun getStudyProblemsCategories(
        @Header("Authorization") auth: String
    ): Response<ResponseList<StudyProblemsCategoryResponse>>
}
