package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A study programme as the server sends it and as Room keeps it; ids come from the data.
 */
@Entity
data class StudyProgrammeResponse(
        override var name: String = "",
        @SerializedName("name_en")
        override var nameEn: String = "",
        override var shortCode: String = "",
        override var type: String = "",
        override var studyType: String = "",
        @PrimaryKey(autoGenerate = false)
        var id: Int? = null
) : StudyProgrammeAbstract()
