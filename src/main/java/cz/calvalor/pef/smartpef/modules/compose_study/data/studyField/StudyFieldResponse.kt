/*
 * Holds one study field as Gson reads it from JSON. The English name comes from the key name_en,
 * and every field except id may be null.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.studyField

import com.google.gson.annotations.SerializedName

data class StudyFieldResponse(
    val archived: Boolean? = false,
    val assistantsIds: List<Int>?,
    val id: Int,
    val name: String?,
    @SerializedName("name_en")
    val nameEn: String?,
    val shortCode: String?,
    val studyType: String?,
    val targetLanguages: List<String>?,
    val type: String?
)
