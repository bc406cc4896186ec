/*
 * Holds one news item: audience, category and faculty lists, an optional place, and text per key
 * in localizedAttributes. Only localTitleImage can change after construction; it starts null so a
 * Bitmap can be attached later.
 */
package cz.calvalor.pef.smartpef.modules.news.data

import android.graphics.Bitmap

data class NewsResponse(
    val id: Long,
    val audience: List<AudienceResponse>,
    val category: List<CategoryResponse>,
    val faculty: List<FacultyResponse>,
    val created: Long,
    val isArchived: Boolean,
    val isConcept: Boolean,
    val lastUpdate: Long,
    val startDate: String?,
    val endDate: String?,
    val titleImageUrl: String?,
    val place: PlaceResponse?,
    val eventDate: String? = null,
    val customPlace: String? = null,
    val localizedAttributes: HashMap<String, NewsLocalizedAttributesDTO>,
    var localTitleImage: Bitmap? = null
)
