/*
 * Builds the news feed screen. NewsScreen collects the view model's state, handles a one-time item
 * id passed in from the dashboard, and wraps the feed in a back-arrow screen with a modal bottom
 * sheet for one item's menu. NewsStates picks the loading, error or content view from that state.
 * NewsContent draws a row of category chips above a list whose layout depends on chosenCategoryId.
 * Chip taps, item menus and paging call back into the view model, while the screen itself keeps
 * only the list scroll position and a coroutine scope.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.CustomChip
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.news.components.NewsMenuBottomSheet
import cz.calvalor.pef.smartpef.modules.news.components.placeholders.NewsSomethingWentWrongPlaceholder
import cz.calvalor.pef.smartpef.modules.news.data.AudienceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.CategoryLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import cz.calvalor.pef.smartpef.modules.news.data.PlaceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.PlaceResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

import kotlinx.coroutines.launch

// Sample news item
val data = NewsResponse(
    1L,
    listOf(AudienceResponse(1, "ic_location", hashMapOf("cz" to AudienceLocalizedAttributesDTO("Uchazec")))),
    listOf(CategoryResponse(1, "ic_location", hashMapOf("cz" to CategoryLocalizedAttributesDTO("Studium")))),
    listOf(
        FacultyResponse(
            1,
            null,
            null,
            hashMapOf(
                "cz" to FacultyLocalizedAttributesDTO(
                    "Administrace novinek Provozně ekonomické fakulty",
                    "FBE",
                    "faculty"
                )
            )
        )
    ),
    1584458242023L,
    false,
    false,
    1584458242023L,
    "2020-04-25",
    "2020-05-21",
    "https://vedavyzkum.cz/images/1_foto_nové/1mendeluniversityrectorate.jpg",
    PlaceResponse(1, hashMapOf("cz" to PlaceLocalizedAttributesDTO("test name cz", "test desc en", "test nn cz"))),
    localizedAttributes = hashMapOf("cz" to NewsLocalizedAttributesDTO("test name cz", "text text cz"))
)

/**
 * newIdDashboard is an item id to open on entry; -1 means no detail should be opened.
 */
@Composable
fun NewsScreen(
    navigation: INewsNavigationRouter,
    model: NewsMainViewModel = hiltViewModel(),
    newIdDashboard: Long
) {
    val uiState by model.state.collectAsState()

    // Keyed on model, so the block does not rerun on ordinary recompositions, only when the effect
    // enters composition or the view model changes. The null check skips the whole block once an
    // id is already held in the state.
    LaunchedEffect(model) {
        if (uiState.newIdDashboard == null){
            model.updateNewIdDashBoard(newId = newIdDashboard)
            // The id is stored even when it is -1, so a -1 is also recorded. Only a real id opens
            // the detail: with 42 it stores 42 and navigates; with -1 it stores -1 and stays on
            // the feed.
            if (newIdDashboard != -1L){
                navigation.navigateToNewsDetail(id = newIdDashboard)
            }
        }
    }

    // This call sits directly in the composable body, so it runs on every recomposition of
    // NewsScreen, not once. It is handed the router so it can navigate by itself.
    model.checkReloadState(navigation)

    // The back arrow goes to the start screen through the router rather than popping to whatever
    // screen came before.
    BackArrowScreen(
        title = stringResource(R.string.intro_header_news),
        hasXIcon = true,
        // The feed, its placeholders and the menu sheet scroll by themselves and pad their rows.
        disableScroll = true,
        disablePadding = true,
        onBackClick = { navigation.navigateToStart() },
        actions = {
            NewScreenActions(uiState, navigation)
        }
    ) {

        // The sheet is shown or hidden through uiState.bottomSheetState. Its content reads the
        // chosen item id, saved and saving flags and the current category from the same state.
        // Saving calls saveNewClick and dismissing calls hideNewMenu.
        ModalBottomSheetLayout(
            sheetContent = {
                NewsMenuBottomSheet(
                    navigation = navigation,
                    onSaveClick = model::saveNewClick,
                    onBottomSheetDismiss = model::hideNewMenu,
                    id = uiState.chosenNewMenuId,
                    isSaved = uiState.isNewSaved,
                    isNewSaving = uiState.localSaving,
                    chosenCategory = uiState.chosenCategoryId
                )
            },
            sheetState = uiState.bottomSheetState,
            sheetShape = RectangleShape,
            sheetBackgroundColor = colorResource(id = R.color.cardBackground)
        ) {

            NewsStates(uiState = uiState, viewModel = model, navigation = navigation)

        }

    }

}

/**
 * The branches are checked in order: loading takes priority over error, and error over content. If
 * none matches, for example categories is loaded but pagingNews is still null, nothing is drawn
 * below the chips' parent.
 */
@Composable
fun NewsStates(
    uiState: NewsMainUiState,
    viewModel: NewsMainViewModel,
    navigation: INewsNavigationRouter
){

    when {
        uiState.isLoading() -> {
            LoadingPlaceholder()
        }
        uiState.isError() -> {
            NewsSomethingWentWrongPlaceholder(onReloadClick = viewModel::reload)
        }
        uiState.categories != null && uiState.pagingNews != null -> {
            NewsContent(state = uiState, viewModel = viewModel, navigation = navigation)
        }
    }

}

@Composable
fun NewsContent(
    state: NewsMainUiState,
    viewModel: NewsMainViewModel,
    navigation: INewsNavigationRouter
){

    // The scroll state is remembered here, above the branches, so a chip click can reset it. Only
    // the two category-list branches receive it.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    Column {

        LazyRow(
            contentPadding = PaddingValues(horizontal = AppDimensions.D16),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.D8),
        ) {
            // The non-null assertion relies on NewsStates calling NewsContent only when categories
            // is non-null.
            items(state.categories!!) { category ->
                val attributes = LocalizationUtils.getLocalizedAttributes(category.localizedAttributes)
                CustomChip(
                    text = "${attributes?.name}",
                    id = category.id,
                    onClick = {
                        viewModel.updateChosenCategory(category.id)
                        coroutineScope.launch {
                            // After choosing a category, the list jumps to its first item so the
                            // filtered results do not open at the old scroll offset. scrollToItem
                            // suspends, hence the launched coroutine.
                            listState.scrollToItem(0)
                        }
                    },
                    isChosen = state.chosenCategoryId == category.id
                )
            }
        }

        // chosenCategoryId works as a sentinel-or-id value. -2 shows every category's items with
        // isLocal set to true. -1 shows the main layout, which gets no listState. Any other value
        // is treated as a real category id; tapping a chip with id 5 sets it to 5 and takes the
        // else branch.
        when(state.chosenCategoryId){
            // all categories
            -2 -> {
                // This differs from the else branch only in passing isLocal = true.
                NewsCategoryChosenContent(
                    state = state,
                    onNewMenuClick = viewModel::updateChosenNewMenu,
                    navigation = navigation,
                    isLocal = true,
                    onLoadNextItems = viewModel::loadNextItems,
                    listState = listState
                )
            }
            // no category chosen
            -1 -> {
                // Unlike the other two branches, this layout is not given the shared listState, so
                // a chip tap does not scroll it.
                NewsMainScreenContent(
                    state = state,
                    onNewMenuClick = viewModel::updateChosenNewMenu,
                    navigation = navigation,
                    onLoadNextItems = viewModel::loadNextItems
                )
            }
            else -> {
                NewsCategoryChosenContent(
                    state = state,
                    onNewMenuClick = viewModel::updateChosenNewMenu,
                    navigation = navigation,
                    onLoadNextItems = viewModel::loadNextItems,
                    listState = listState
                )
            }
        }

    }

}

/**
 * Used as a centred heading between category groups or sections of the feed.
 */
@Composable
fun NewsCategoryCaption(
    text: String
){
    // Full width with centred alignment keeps the caption in the middle regardless of its length,
    // and the vertical padding spaces it from the items above and below.
    Text(
        style = calvalorTypography.subtitle1Medium,
        text = text,
        modifier = Modifier.fillMaxWidth().padding(vertical = AppDimensions.D16),
        textAlign = TextAlign.Center,
    )
}
