/*
 * Draws the graduates list screen from the state flow of OtherAbsolventsViewModel, picking a
 * loading, error, empty-categories or full-content view. The full content stacks a search button,
 * a horizontal row of faculty category items and, below them, either a reload spinner, an empty
 * placeholder or the list. The list watches its own scroll position and asks the view model for
 * more items once its last entry is shown. All navigation, whether back, to search or to a detail
 * by String id, goes through IAbsolventsNavigationRouter.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body2MediumGrey
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.SearchBarButton
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.EmptyScreenPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventErrorScreen
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter

@Composable
fun OtherAbsolventsScreen(
    navigation: IAbsolventsNavigationRouter,
    viewModel: OtherAbsolventsViewModel = hiltViewModel()
) {
    // Every new value from the state flow recomposes the screen, so the branch shown below always
    // follows the latest state.
    val uiState by viewModel.state.collectAsState()

    BackArrowScreen(
        title = stringResource(id = R.string.absolvents_list_absolvents),
        disableScroll = true,
        onBackClick = { navigation.navigateBack() }
    ) {
        // Branches are tried in order, so a state that is both loading and in error shows the
        // loading placeholder, and the categories check runs only when neither flag is set.
        when {
            uiState.isLoading -> {
                LoadingPlaceholder()
            }

            uiState.isError -> {
                AbsolventErrorScreen()
            }

            uiState.facultyCategories.isEmpty() -> {
                Column {
                    Text(
                        text = stringResource(id = R.string.map_alphabet_people_list),
                        style = CalvalorTypography.body2MediumGrey,
                        modifier = Modifier.padding(
                            start = AppDimensions.D16,
                            end = AppDimensions.D16,
                            bottom = AppDimensions.D16
                        )
                    )
                    // fillMaxSize is false so the placeholder sits under the header text and does
                    // not take over the whole body.
                    EmptyScreenPlaceholder(
                        title = stringResource(R.string.absolvent_empty_search),
                        message = stringResource(R.string.absolvent_empty_selection),
                        icon = painterResource(R.drawable.empty_graduates),
                        iconSize = AppDimensions.D40,
                        fillMaxSize = false
                    )
                }
            }

            else -> {
                // The view model itself is passed down so the category items and the list can call
                // it directly.
                OtherAbsolventsContent(navigation, viewModel, uiState)
            }
        }
    }
}

@Composable
private fun OtherAbsolventsContent(
    router: IAbsolventsNavigationRouter,
    model: OtherAbsolventsViewModel,
    uiState: OtherAbsolventsUiState
) {
    Column {
        SearchBarButton(
            text = stringResource(R.string.absolvents_find_person),
            onClick = { router.navigateToAbsolventsSearch() },
            paddingValues = PaddingValues(
                start = AppDimensions.D16,
                end = AppDimensions.D16,
                bottom = AppDimensions.D16
            )
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = AppDimensions.D16),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.D8)
        ) {
            // Each category item gets the whole category list plus its index and reads its own
            // entry from them.
            items(uiState.facultyCategories.size) { index ->
                OtherAbsolventsCategoryItem(
                    categories = uiState.facultyCategories,
                    uiState = uiState,
                    model = model,
                    index = index
                )
            }
        }
        // A reload swaps out only the area under the category row, so the search button and
        // categories stay visible and usable meanwhile.
        if (uiState.isDataReloading) {
            LoadingPlaceholder()
        } else {
            if (uiState.absolvents.isEmpty()) {
                Column {
                    Text(
                        text = stringResource(id = R.string.map_alphabet_people_list),
                        style = CalvalorTypography.body2MediumGrey,
                        modifier = Modifier.padding(
                            start = AppDimensions.D16,
                            end = AppDimensions.D16,
                            bottom = AppDimensions.D16
                        )
                    )

                    EmptyScreenPlaceholder(
                        title = stringResource(R.string.absolvent_empty_search),
                        message = stringResource(R.string.absolvent_empty_selection),
                        icon = painterResource(R.drawable.empty_graduates),
                        iconSize = AppDimensions.D40,
                        fillMaxSize = false
                    )
                }
            } else {
                OtherAbsolventsListContent(
                    model = model,
                    uiState = uiState,
                    absolvents = uiState.absolvents,
                    navigateToAbsolvent = router::navigateToAbsolventDetail
                )
            }
        }
    }
}

@Composable
private fun OtherAbsolventsListContent(
    model: OtherAbsolventsViewModel,
    uiState: OtherAbsolventsUiState,
    absolvents: List<AbsolventResponse>,
    navigateToAbsolvent: (String) -> Unit
) {
    // Remembered so the scroll position survives recomposition; reachedBottom below reads its
    // layout info.
    val listState = rememberLazyListState()
    // True once the last item is visible (ignoring a list whose only visible item is the first one)
    val reachedBottom by remember {
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // totalItemsCount also counts the header and footer, so with 3 absolvents the total is
            // 5 and this turns true when index 4 (the footer) is visible. Before the first layout
            // lastOrNull gives null, which is compared with -1 and yields false.
            lastVisibleItem?.index != 0
                    && lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on reachedBottom, so the effect restarts only when the value flips: loadNextItems runs
    // once per arrival at the bottom, not on every scroll frame, and again after scrolling away
    // and back.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom) {
            model.loadNextItems()
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(vertical = AppDimensions.D16)
    ) {
        // The header takes index 0, which is why the bottom check ignores a last visible index of
        // 0.
        item {
            Text(
                text = stringResource(id = R.string.map_alphabet_people_list),
                style = CalvalorTypography.body2MediumGrey,
                modifier = Modifier.padding(
                    start = AppDimensions.D16,
                    end = AppDimensions.D16,
                    bottom = AppDimensions.D16
                )
            )
        }
        items(absolvents.size) { index ->
            OtherAbsolventsListItem(
                absolvents = absolvents,
                navigateToAbsolvent = navigateToAbsolvent,
                index = index
            )
        }
        // The footer is the last item, so its visibility is what triggers the next load; it
        // receives the whole state to render from.
        item { OtherAbsolventsListFooter(uiState) }
    }
}
