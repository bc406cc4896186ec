/*
 * Shows the news search screen. NewsSearchScreen reads the shared NewsMainViewModel state and
 * wires the search bar: text edits and clearing go to the view model, and back goes to the router.
 * NewsSearchStates uses the current matches and search text to choose a placeholder or the result
 * list. NewsSearchScreenContent draws one NewsCard per match, and each card opens the news detail
 * through the router.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.searchScreen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.SearchBarScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.EmptyScreenPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.components.NewsCard
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter
import cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.NewsMainUiState
import cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.NewsMainViewModel

@Composable
fun NewsSearchScreen(
    navigation: INewsNavigationRouter,
    viewModel: NewsMainViewModel = hiltViewModel()
) {
    // collectAsState recomposes this function on every state emission, so the bar text and the
    // body always reflect the latest view model state.
    val uiState by viewModel.state.collectAsState()
    val searchText = uiState.searchText

    SearchBarScreen(
        searchText = searchText,
        placeholderText = stringResource(R.string.news_search),
        onSearchTextChanged = {
            viewModel.onSearchTextChange(it)
        },
        onBackClick = {
            navigation.navigateBack()
        },
        onClearClick = {
            viewModel.onClearClick()
        }
    ) {
        // The body gets the whole state and the router, so it recomposes together with the search
        // bar whenever the state changes.
        NewsSearchStates(uiState, navigation)
    }
}

@Composable
fun NewsSearchStates(
    uiState: NewsMainUiState,
    navigation: INewsNavigationRouter
) {
    val focusManager = LocalFocusManager.current
    Surface(
        modifier = Modifier.pointerInput(Unit) {
            // A tap anywhere on the background clears focus from the focused field, such as the
            // search input.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        color = colorResource(R.color.appBackground)
    ) {
        // isNullOrEmpty treats a null list and an empty list the same, so both count as "no
        // matches".
        val newsAreNotEmpty = uiState.matchedNews.isNullOrEmpty().not()
        // There are three outcomes. Empty text with no matches falls to the else branch and shows
        // the search prompt. Text "abc" with null or empty matches shows the no-results
        // placeholder. Any non-empty matches show the list, whatever the text.
        if (newsAreNotEmpty || uiState.searchText.isNotEmpty()) {

            // This when has no branch for "no matches and empty text", because the outer if
            // already excludes that case.
            when {
                !newsAreNotEmpty && uiState.searchText.isNotEmpty() -> {
                    EmptyScreenPlaceholder(
                        title = stringResource(R.string.news_search_no_results_title_placeholder),
                        message = stringResource(R.string.news_search_no_results_description_placeholder),
                        icon = painterResource(id = R.drawable.news),
                        modifier = Modifier.padding(horizontal = AppDimensions.d40),
                        fillMaxSize = true
                    )
                }

                newsAreNotEmpty -> {
                    NewsSearchScreenContent(navigation, uiState)
                }
            }
        } else {
            EmptyScreenPlaceholder(
                title = stringResource(R.string.news_search_title_placeholder),
                message = stringResource(R.string.news_search_description_placeholder),
                icon = painterResource(id = R.drawable.personalization),
                modifier = Modifier.padding(horizontal = AppDimensions.d40),
                fillMaxSize = true
            )
        }
    }
}

@Composable
fun NewsSearchScreenContent(
    navigation: INewsNavigationRouter,
    uiState: NewsMainUiState,
) {
    LazyColumn(
        contentPadding = PaddingValues(vertical = AppDimensions.d16),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d16),
    ) {
        // A null list adds no items. Each match becomes its own lazy item without a key, so items
        // are identified by position.
        uiState.matchedNews?.forEach { newData ->
            item {
                // The card click passes false as the second argument. The menu click uses the
                // router's default for that argument.
                NewsCard(
                    newsData = newData,
                    onClick = {
                        navigation.navigateToNewsDetail(newData.id, false)
                    },
                    onMenuClick = {
                        navigation.navigateToNewsDetail(newData.id)
                    }
                )
            }
        }
    }
}
