/*
 * Converts news data between API response types and the stored NewEntity, and maps audience keys
 * to drawable icons. Detail responses become entities, and entities turn back into detail or list
 * responses, with the fields the entity is not given left null.
 */
package cz.calvalor.pef.smartpef.modules.news.tools.extensions

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import cz.calvalor.pef.smartpef.modules.news.database.entities.NewEntity

/**
 * Matching is exact and case-sensitive, so anything else, such as "School", falls back to the
 * generic user icon.
 */
fun String.getAudienceIconRefFromString(): Int {
    return when (this) {
        "public" -> R.drawable.ic_public
        "school" -> R.drawable.ic_study
        "work" -> R.drawable.ic_work
        "beenhere" -> R.drawable.ic_alumni
        else -> R.drawable.ic_user
    }
}

/**
 * imageUrls and titleImageUrl are not copied, so they are lost once a response is stored.
 */
fun NewsDetailResponse.toEntity(): NewEntity{
    return NewEntity(
        audience = this.audience,
        authorLogin = this.authorLogin,
        authorName = this.authorName,
        category = this.category,
        contacts = this.contacts,
        created = this.created,
        endDate = this.endDate,
        eventDate = this.eventDate,
        faculty = this.faculty,
        id = this.id,
        isArchived = this.isArchived,
        isConcept = this.isConcept,
        isPoster = this.isPoster,
        lastUpdate = this.lastUpdate,
        links = this.links,
        localizedAttributes = this.localizedAttributes,
        place = this.place,
        startDate = this.startDate
    )
}

/**
 * The image URL fields come back null, matching what toEntity drops.
 */
fun NewEntity.toNewsDetailResponse(): NewsDetailResponse{
    return NewsDetailResponse(
        audience = this.audience,
        authorLogin = this.authorLogin,
        authorName = this.authorName,
        category = this.category,
        contacts = this.contacts,
        created = this.created,
        endDate = this.endDate,
        eventDate = this.eventDate,
        faculty = this.faculty,
        id = this.id,
        imageUrls = null,
        isArchived = this.isArchived,
        isConcept = this.isConcept,
        isPoster = this.isPoster,
        lastUpdate = this.lastUpdate,
        links = this.links,
        localizedAttributes = this.localizedAttributes,
        place = this.place,
        startDate = this.startDate,
        titleImageUrl = null
    )
}

/**
 * The unnamed null fills the parameter that follows endDate in NewsResponse's declaration.
 */
fun NewEntity.toNewsResponse(): NewsResponse{
    return NewsResponse(
        id = this.id,
        audience = this.audience,
        category = this.category,
        faculty = this.faculty,
        created = this.created,
        isArchived = this.isArchived,
        isConcept = this.isConcept,
        lastUpdate = this.lastUpdate,
        startDate = this.startDate,
        endDate = this.endDate,
        null,
        localizedAttributes = this.localizedAttributes,
        place = this.place)

}

/**
 * Returns null for both a null list and an empty list, so callers can't tell them apart; otherwise
 * it maps each entity, in order, into a new list.
 */
fun List<NewEntity>?.toListNewsResponse(): List<NewsResponse>?{
    this?.let {
        if (it.isNotEmpty()) {
            val response = ArrayList<NewsResponse>()
            this.forEach {newEntity->
                response.add(newEntity.toNewsResponse())
            }
            return response
        }
        else return null
    }
    return null
}
