/*
 * Renders the FAQ search screen from the state of a QuestionSearchViewModel. FAQSearchScreen
 * collects that state, asks the view model to load data once if no question previews are present
 * yet, and wraps the content in a search bar. The search bar sends text edits and clears to the
 * view model and back presses to the navigation router. FAQSearchContent then shows one of four
 * things, chosen from the values passed down: a loading placeholder, an error placeholder, a list
 * of matching questions, or an empty-result placeholder. Tapping a question row navigates to that
 * question's detail. Two previews render the screen in light and dark mode.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.search

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.SearchBarScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium
import cz.calvalor.pef.smartpef.faq.compose.components.PlaceHolderScreen
import cz.calvalor.pef.smartpef.common.utils.CategoryImageUtils
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.faq.components.CategoriesRow
import cz.calvalor.pef.smartpef.modules.faq.components.FAQRow
import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.navigation.FAQNavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter

@Composable
fun FAQSearchScreen(navigation: IFAQNavigationRouter, viewModel: QuestionSearchViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen on each new state, so every read of stateValue.value
    // below sees the latest emission.
    val stateValue = viewModel.state.collectAsState()

    // Keyed on the view model, so this runs once per view model instance. The emptiness check
    // means a view model that already holds question previews does not call initScreen again.
    LaunchedEffect(key1 = viewModel) {
        if (stateValue.value.questionsPreview.isEmpty()) {
            viewModel.initScreen()
        }
    }

    SearchBarScreen(
        searchText = stateValue.value.searchText,
        placeholderText = stringResource(id = R.string.common_search),
        onSearchTextChanged = {
            viewModel.setSearchText(it)
        },
        onBackClick = {
            navigation.navigateBack()
        },
        onClearClick = {
            viewModel.onClearClick()
        },
    ) {
        // Arguments are positional, and chosenCategoryId is passed twice, as chosenCategory and as
        // selectedCategory. isSearchResult is true when text is typed or a category is chosen. For
        // example, empty text with a null category gives false, so the header shows the
        // last-visited label.
        FAQSearchContent(
            stateValue.value.chosenCategoryId,
            stateValue.value.categoriesPreview,
            viewModel,
            navigation,
            stateValue.value.matchedQuestions,
            stateValue.value.isLoading,
            stateValue.value.isError,
            stateValue.value.searchText.isNotEmpty() || stateValue.value.chosenCategoryId != null,
            stateValue.value.searchText,
            stateValue.value.chosenCategoryId

        )
    }

}

@Composable
fun FAQSearchContent(
    chosenCategory: Long?,
    categories: List<CategoryPreviewResponse>,
    viewModel: QuestionSearchViewModel,
    navigation: IFAQNavigationRouter,
    matchedQuestions: List<QuestionCategoryPreviewResponse>,
    isLoading: Boolean,
    isError: Boolean,
    isSearchResult: Boolean,
    searchText: String,
    selectedCategory: Long?
) {
    // The list state is remembered across recompositions so that the effect below can reset the
    // scroll position.
    val listState = rememberLazyListState()

    // Scroll back to the top whenever the query or the selected category changes
    LaunchedEffect(searchText, selectedCategory){
        listState.scrollToItem(0)
    }

    // The checks run in order: loading takes priority over error, and error takes priority over
    // content. The error placeholder's button retries by calling initScreen.
    if (isLoading)                      LoadingPlaceholder()
    else if (isError)                   ErrorPlaceholder(
        modifier = Modifier.background(
            AppTheme.colors.backgroundDefault
        ), message = stringResource(R.string.no_connection_message), buttonOnclick = { viewModel.initScreen() })
    else {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.backgroundDefault)
                .fillMaxSize()
        ) {
            // The category row is always drawn above either the results or the empty placeholder.
            // It receives the view model and the currently chosen category id.
            CategoriesRow(categories, viewModel, chosenCategory)
            if (matchedQuestions.isNotEmpty()) {
                // The two stacked spacers leave a gap equal to d12 plus d16.
                Spacer(modifier = Modifier.height(AppDimensions.d12))
                Spacer(modifier = Modifier.height(AppDimensions.d16))

                Column(
                    modifier = Modifier
                        .background(AppTheme.colors.backgroundDefault)
                        .padding(horizontal = AppDimensions.d16)
                        .fillMaxSize(),
                ) {
                    // The header reads as search results whenever a query or category is active.
                    // Otherwise it labels the list as last-visited questions.
                    Text(
                        text = if (isSearchResult) stringResource(R.string.faq_search_results) else stringResource(
                            R.string.faq_last_visited_question
                        ),
                        color = AppTheme.colors.textNormal,
                        style = AppTheme.typography.subtitle2Medium
                    )
                    Spacer(modifier = Modifier.height(AppDimensions.d16))
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
                    ) {
                        // One lazy item is added per question, keyed by its id. Keys must be
                        // unique within a LazyColumn, so two questions sharing an id would make
                        // Compose throw.
                        matchedQuestions.forEach { item ->
                            if (item != null) {
                                item(key = item.id) {
                                    // The localized attributes are looked up separately for title
                                    // and text. Each uses a safe call, so a question with no
                                    // matching localization passes null for both.
                                    FAQRow(
                                        rowTitle = LocalizationUtils.getLocalizedAttributes(item.localizedAttributes)?.question,
                                        rowText = LocalizationUtils.getLocalizedAttributes(item.localizedAttributes)?.answer,
                                        leadingIcon = CategoryImageUtils.getIcon(item.iconName),
                                        trailingIcon = R.drawable.ic_arrow_right,
                                        onClick = {
                                            navigation.navigateToQuestionDetail(item.id)
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // With no matches, a category filter with empty text gets the category-specific
                // title. Any typed text gets the generic title. For example, category 3 with text
                // "" shows faq_no_answer_for_category, while text "x" shows
                // faq_no_answer_message_title.
                if (selectedCategory != null && searchText.isEmpty()) {
                    PlaceHolderScreen(
                        R.drawable.faq_search_no_matching, stringResource(
                            R.string.faq_no_answer_for_category
                        ), stringResource(
                            R.string.faq_no_answer_message
                        )
                    )
                } else {
                    PlaceHolderScreen(
                        R.drawable.faq_search_no_matching, stringResource(
                            R.string.faq_no_answer_message_title
                        ), stringResource(
                            R.string.faq_no_answer_message
                        )
                    )
                }
            }
        }
    }

}

@Preview
@Composable
fun FAQSearchScreenPreview() {
    // The preview builds a real router over a NavController made from the preview context. The
    // view model comes from the hiltViewModel default.
    FAQSearchScreen(navigation = FAQNavigationRouterImpl(NavController(LocalContext.current)))
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun FAQSearchScreenPreviewDark() {
    FAQSearchScreen(navigation = FAQNavigationRouterImpl(NavController(LocalContext.current)))
}
