package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.common.themeOld.body2MediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.layouts.PaginationLoadingIndicator
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.components.NewsCard
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

/**
 * Lazy list key of a news card; the index keeps it unique when a page repeats an item.
 */
fun newsKey(index: Int, item: NewsResponse): Any = "${item.id}_$index"

/**
 * One card of the main news list (state is the list's state); a tap opens the server detail, the
 * menu opens the item's sheet.
 */
@Composable
fun NewsItem(
    item: NewsResponse,
    state: NewsMainUiState,
    onNewMenuClick: (rssId: Long) -> Unit,
    navigation: INewsNavigationRouter
) {
    NewsCard(
        modifier = Modifier.padding(bottom = AppDimensions.D16),
        newsData = item,
        onMenuClick = onNewMenuClick,
        onClick = { navigation.navigateToNewsDetail(item.id) }
    )
}

@Composable
fun EmptyMessage(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        style = calvalorTypography.body2MediumGrey,
        textAlign = TextAlign.Center,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimensions.D16)
    )
}

/**
 * Last item of a paged news list: the spinner while the next page loads.
 */
@Composable
fun BottomItem(state: NewsMainUiState) {
    if (state.isPagerLoading && !state.wasEndReached) {
        PaginationLoadingIndicator()
    }
}
