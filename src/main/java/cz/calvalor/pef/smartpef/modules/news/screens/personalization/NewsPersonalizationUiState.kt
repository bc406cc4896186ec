/*
 * Holds the immutable state of the news personalization screen: loading and error flags, one news
 * item with its id, optional audience and faculty lists, and a reload flag.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization

import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse

/**
 * Every field has a default, so a bare constructor call gives a state with no data.
 */
data class NewsPersonalizationUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val newId: Long? = null,
    val new: NewsDetailResponse? = null,
    val audiences: List<AudienceResponse>? = null,
    val faculties: List<FacultyResponse>? = null,

    val shouldReload: Boolean = false
)
