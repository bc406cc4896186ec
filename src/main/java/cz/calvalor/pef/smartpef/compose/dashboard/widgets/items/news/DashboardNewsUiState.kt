/*
 * Holds the dashboard news state: loading and error flags, the fetched news, and whether login is
 * needed.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news

import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse

data class DashboardNewsUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val news: List<NewsResponse>? = null,
    val needToLogIn: Boolean = false
)
