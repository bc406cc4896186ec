/*
 * Renders the news feed as one scrolling list, with groups for today, yesterday and older items,
 * each under its own caption, followed by a trailing bottom row. When today's list is empty, a
 * separate group titled with a date goes first, and when all four lists are empty a message takes
 * the groups' place. The scroll state feeds a derived flag that calls onLoadNextItems when the
 * last row shows. Loading and the lists themselves belong to the caller through NewsMainUiState.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

@Composable
fun NewsMainScreenContent(
    state: NewsMainUiState,
    onNewMenuClick: (rssId: Long) -> Unit,
    navigation: INewsNavigationRouter,
    onLoadNextItems: () -> Unit,
) {
    val listState = rememberLazyListState()
    // True once the last item of a non-trivial list becomes visible
    val reachedBottom: Boolean by remember {
        // derivedStateOf recomputes on every layout, but readers only recompose when the Boolean
        // flips. Captions and the bottom row count toward totalItemsCount: with 12 rows, a last
        // visible index of 11 gives true. A single row at index 0 gives false.
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { last ->
                last.index != 0 && (last.index == listState.layoutInfo.totalItemsCount - 1)
            }?: false
        }
    }

    // Keying on the flag starts the effect only when it changes, so one arrival at the bottom asks
    // for one page. Appended items raise totalItemsCount, which resets the flag to false until the
    // new end is reached.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom) onLoadNextItems()
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(vertical = AppDimensions.D16),
        content = {
            state.let { state ->
                if (state.todaysNews.isNullOrEmpty() && !state.noTodayAndYesterdayNews.isNullOrEmpty()) {
                    // This group is used only when today's list is null or empty but
                    // noTodayAndYesterdayNews has items, which is why the later !! cannot fail.
                    // Its caption is the date of the first element's created time.
                    item {
                        NewsCategoryCaption(
                            text = DateAndTimeUtils.getDateDayMonthYearFromUnixTime(state.noTodayAndYesterdayNews!!.first().created)
                        )
                    }
                    itemsIndexed(
                        state.noTodayAndYesterdayNews!!, 
                        key = { index, item -> newsKey(index, item) },
                    ) { _, it ->
                        NewsItem(it, state, onNewMenuClick, navigation)
                    }
                }
                // The today group and the dated group never appear together, but the yesterday and
                // older groups can follow either one.
                if (!state.todaysNews.isNullOrEmpty()) {
                    item {
                        NewsCategoryCaption(
                            text = stringResource(R.string.news_today)
                        )
                    }
                    itemsIndexed(
                        state.todaysNews, 
                        key = { index, item -> newsKey(index, item) },
                    ) { _, it ->
                        NewsItem(it, state, onNewMenuClick, navigation)
                    }
                }
                if (!state.yesterdayNews.isNullOrEmpty()) {
                    item {
                        NewsCategoryCaption(
                            text = stringResource(R.string.news_yesterday)
                        )
                    }
                    itemsIndexed(
                        state.yesterdayNews,
                        key = { index, item -> newsKey(index, item) },
                    ) { _, it ->
                        NewsItem(it, state, onNewMenuClick, navigation)
                    }
                }
                if (!state.olderNews.isNullOrEmpty()) {
                    item {
                        NewsCategoryCaption(
                            text = stringResource(R.string.news_older)
                        )
                    }
                    itemsIndexed(
                        state.olderNews,
                        key = { index, item -> newsKey(index, item) },
                    ) { _, it ->
                        NewsItem(it, state, onNewMenuClick, navigation)
                    }
                }
                // The message shows only when all four lists are null or empty, and the top
                // padding moves it down the screen.
                if (state.todaysNews.isNullOrEmpty() && state.yesterdayNews.isNullOrEmpty() && state.olderNews.isNullOrEmpty() && state.noTodayAndYesterdayNews.isNullOrEmpty()) {
                    item{
                        EmptyMessage(text = stringResource(id = R.string.news_no_news),
                            modifier = Modifier.padding(
                                top = AppDimensions.D100,
                            ))
                    }
                }
                // The bottom row is always the last index, so reaching it sets reachedBottom. This
                // holds even on the empty screen, where the message is index 0 and this row is
                // index 1.
                item {
                    BottomItem(state)
                }
            }
        }
    )
}
