package cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A problem category as the server sends it and as Room keeps it; ids come from the data.
 */
@Entity(tableName = "study_problems_category_table")
data class StudyProblemsCategoryResponse(
        override var code: String = "",
        override var name: String = "",
        @SerializedName("name_en")
        override var nameEn: String = "",
        override var type: String = "",
        @PrimaryKey(autoGenerate = false)
        var id: Int? = null
) : StudyProblemsCategoryAbstract()
