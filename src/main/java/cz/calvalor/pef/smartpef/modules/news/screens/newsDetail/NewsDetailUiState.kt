/*
 * Holds the news detail screen's loading and error flags, fetched item, images and save status.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail

import android.graphics.Bitmap
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse

/**
 * Every field has a default, so NewsDetailUiState() is an empty, idle state.
 */
data class NewsDetailUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val newsDetail: NewsDetailResponse? = null,
    val bitmap: List<Bitmap>? = null,
    val isSaved: Boolean = false,
    val hasLocalStateChange: Boolean = false,
    val newId: Long = 0,
    val isLocal: Boolean = false
)
