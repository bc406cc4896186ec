/*
 * Defines the Room table row for one news item, keyed by the id it is created with. Its list,
 * place and localized-attribute fields are stored as JSON text through NewsConverter, and its
 * other fields map to plain columns. startDate, endDate and eventDate are kept as strings, while
 * created and lastUpdate are longs.
 */
package cz.calvalor.pef.smartpef.modules.news.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import cz.calvalor.pef.smartpef.modules.news.database.NewsConverter
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.PlaceResponse

/**
 * The table name defaults to the class name NewEntity, which the DAO queries use. Because
 * autoGenerate is false, each caller must supply the id.
 */
@Entity
@TypeConverters(NewsConverter::class)
data class NewEntity(

    val audience: List<AudienceResponse>,
    val authorLogin: String,
    val authorName: String,
    val category: List<CategoryResponse>,
    val contacts: List<String>?,
    val created: Long,
    val endDate: String?,
    val eventDate: String?,
    val faculty: List<FacultyResponse>,
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val isArchived: Boolean,
    val isConcept: Boolean,
    val isPoster: Boolean,
    val lastUpdate: Long,
    val links: List<String>?,
    val localizedAttributes: HashMap<String, NewsLocalizedAttributesDTO>,
    val place: PlaceResponse?,
    val startDate: String?,

)
