/*
 * Study problem as read from the server and cached in Room, with Gson mapping the snake_case keys
 * onto the English fields. Serializable allows Java serialization of the whole object.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problems.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The primary key is not generated, so rows keep the server ids. studyProblemsCategoryId is the
 * column the category query filters on.
 */
@Entity(tableName = "StudyProblemItem")
data class StudyProblemItemResponse(
        override var code: String? = null,
        override var defaultTime: Int? = null,
        override var description: String? = null,
        @SerializedName("description_en")
        override var descriptionEn: String? = null,
        override var name: String? = null,
        @SerializedName("name_en")
        override var nameEn: String? = null,
        override var shortCode: String? = null,
        @PrimaryKey(autoGenerate = false)
        var id: Int? = null,

        var studyProblemsCategoryId: Int? = null
) : StudyProblemItemAbstract(), Serializable
