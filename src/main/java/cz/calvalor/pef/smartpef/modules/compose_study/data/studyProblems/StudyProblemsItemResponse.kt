/*
 * Holds one study problem as Gson reads it from JSON, taking the English fields from
 * description_en and name_en.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.studyProblems

import com.google.gson.annotations.SerializedName

/**
 * Only defaultTime, id, isShown, name and shortCode are non-null types. The rest may be null,
 * including archived despite its false default.
 */
data class StudyProblemsItemResponse(
    val archived: Boolean? = false,
    val assistantId: Int?,
    val code: String?,
    val defaultTime: Int,
    val description: String?,
    @SerializedName("description_en")
    val descriptionEn: String?,
    val id: Int,
    val isShown: Boolean,
    val name: String,
    @SerializedName("name_en")
    val nameEn: String?,
    val shortCode: String,
    val studyProblemsCategoryId: Int?
)
