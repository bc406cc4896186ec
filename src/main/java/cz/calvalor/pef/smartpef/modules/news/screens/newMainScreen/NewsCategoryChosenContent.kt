/*
 * Shows a news list taken from either the local items or the chosen category, depending on
 * isLocal, and asks for more items when the user scrolls to the end. A derived flag watches the
 * list layout, and an effect calls onLoadNextItems each time that flag turns true. Tapping a card
 * opens its detail through the router with the same isLocal value. A null or empty list shows a
 * placeholder instead.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.components.NewsCard
import cz.calvalor.pef.smartpef.modules.news.components.placeholders.NewsNoNewsInCategoryPlaceholder
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

@Composable
fun NewsCategoryChosenContent(
    state: NewsMainUiState,
    onNewMenuClick: (newsId: Long) -> Unit,
    navigation: INewsNavigationRouter,
    isLocal: Boolean = false,
    onLoadNextItems: () -> Unit,
    listState: LazyListState,
) {
    val newsChosenCategory = if (isLocal) state.localNews else state.newsChosenCategory

    if (!newsChosenCategory.isNullOrEmpty()) {
        // True when the last item is visible, unless the last visible item is the first one
        val reachedBottom: Boolean by remember {
            // derivedStateOf makes readers recompose only when the boolean flips, not on every
            // scroll frame.
            derivedStateOf {
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                // With 10 news items plus the bottom item, totalItemsCount is 11, so the flag
                // turns true once index 10 is the last visible item. When nothing is laid out, the
                // null index fails the second check, so the flag is false.
                lastVisibleItem?.index != 0 && lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1
            }
        }

        // Keyed on the flag, so the effect reruns only when the flag changes. Staying at the
        // bottom does not load again; once new items arrive, the flag drops to false and turns
        // true at the new end.
        LaunchedEffect(
            reachedBottom
        ) {
            if (reachedBottom) {
                onLoadNextItems()
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                vertical = AppDimensions.D16
            ),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D16)
        ) {
            items(
                items = newsChosenCategory,
                key = { item -> item.id },
            ) { newsCategoryItem ->
                NewsCard(
                    newsData = newsCategoryItem,
                    onMenuClick = onNewMenuClick,
                    onClick = {
                        navigation.navigateToNewsDetail(
                            id = newsCategoryItem.id,
                            isLocal = isLocal
                        )
                    },
                )
            }
            // This trailing item is why the total count is one more than the number of news items.
            item {
                BottomItem(state = state)
            }
        }
    } else {

        Column(
            modifier = Modifier
                .height(AppDimensions.D500),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NewsNoNewsInCategoryPlaceholder()
        }
    }
}
