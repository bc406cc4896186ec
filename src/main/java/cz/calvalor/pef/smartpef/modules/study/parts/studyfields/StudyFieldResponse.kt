/*
 * Study-field data class that adds a nullable id; Gson reads and writes nameEn under the JSON key
 * name_en, and assistantsIds defaults to an empty list.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyfields

import com.google.gson.annotations.SerializedName

data class StudyFieldResponse(
    override var assistantsIds: List<Int> = ArrayList(),

    override var name: String?,

    @SerializedName("name_en")
    override var nameEn: String?,

    override var shortCode: String?,

    override var studyType: String?,

    override var type: String?,

    var id: Int?
) : StudyFieldAbstract()
