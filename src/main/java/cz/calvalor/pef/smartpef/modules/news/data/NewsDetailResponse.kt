/*
 * Describes one news item's details: audience, categories, faculties, dates, place, links and
 * images. Title and text come per key from the localizedAttributes map.
 */
package cz.calvalor.pef.smartpef.modules.news.data

import android.graphics.Bitmap

/**
 * The two Bitmap fields are mutable and default to null, but they are constructor properties, so
 * equals, hashCode and copy include them.
 */
data class NewsDetailResponse (
    val audience: List<AudienceResponse>,
    val authorLogin: String,
    val authorName: String,
    val category: List<CategoryResponse>,
    val contacts: List<String>?,
    val created: Long,
    val customPlace: String? = null,
    val endDate: String?,
    val eventDate: String?,
    val faculty: List<FacultyResponse>,
    val id: Long,
    val imageUrls: List<String>?,
    val isArchived: Boolean,
    val isConcept: Boolean,
    val isPoster: Boolean,
    val lastUpdate: Long,
    val links: List<String>?,
    val localizedAttributes: HashMap<String, NewsLocalizedAttributesDTO>,
    val place: PlaceResponse?,
    val startDate: String?,
    val titleImageUrl: String?,
    var localTitleImage: Bitmap? = null,
    var localImages: List<Bitmap>? = null
)
