/*
 * Renders one card of the lazy list of yesterday's news: invoke fetches the entry at the given
 * index from items and passes it to NewsCard with a fixed height, bottom spacing and a click
 * handler built from the router and the item. The index must lie within items, or the lookup
 * throws.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.components.NewsCard
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

@ExperimentalMaterial3Api
@ExperimentalGlideComposeApi
class YesterdayNewsItem(
    private val items: List<NewsResponse>,
    private val state: NewsMainUiState,
    private val onNewMenuClick: (Long) -> Unit,
    private val navigation: INewsNavigationRouter
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The bottom padding is d16 between cards and d0 after the last one, where "last" is
        // measured against state.yesterdayNews, which must be non-null or !! throws. With size 4,
        // for example, indexes 0 to 2 get d16 and index 3 gets d0.
        NewsCard(
            modifier = Modifier
                .padding(
                    bottom = if (index != state.yesterdayNews!!.size - 1) AppDimensions.d16 else AppDimensions.d0,
                )
                .height(AppDimensions.d280),
            newsData = item,
            onNewMenuClick,
            onClick = YesterdayNewsItemClick(navigation, item)
        )
    }
}
