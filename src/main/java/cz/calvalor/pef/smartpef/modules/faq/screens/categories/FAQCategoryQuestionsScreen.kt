/*
 * Shows the questions of one FAQ category under a back-arrow top bar titled with the category's
 * localized name. The screen collects the view model's state, asks it to load the given category
 * on entry, and chooses a loading, error or content view from the isLoading and isError flags. The
 * content helper turns each non-null question into a tappable row that carries the category's icon
 * and opens that question's detail through the navigation router, or shows a placeholder when the
 * list is empty.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.CategoryImageUtils
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.faq.compose.components.PlaceHolderScreen
import cz.calvalor.pef.smartpef.modules.faq.components.FAQRow
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter

@Composable
fun FAQCategoryQuestionsScreen(
    navigation: IFAQNavigationRouter,
    id: Long,
    viewModel: CategoryDetailViewModel = hiltViewModel()
) {
    // Delegating to the collected state makes the screen recompose each time the view model emits
    // a new state.
    val state by viewModel.state.collectAsState()

    // Load the category only when nothing has been loaded yet
    LaunchedEffect(viewModel) {
        // The effect is keyed on the view model, so recompositions do not rerun it, and a list
        // that already holds questions starts no new load.
        if (state.categoryQuestions.isEmpty()) viewModel.initScreen(categoryId = id)
    }

    // The title falls back to an empty string when the category is still null or the localization
    // lookup returns null.
    val name = state.category?.let { LocalizationUtils.getLocalizedAttributes(it.localizedAttributes) }?.name ?: ""

    BackArrowScreen(
        title = name,
        drawFullScreenContent = true,
        onBackClick = navigation::navigateBack,
        actions = {}
    ) {

        // Loading is checked before the error flag, so the spinner wins when both are set.
        if (!state.isLoading) {

            if (state.isError) {
                // Retry calls initScreen again with the same id and skips the empty-list check
                // used on entry.
                ErrorPlaceholder(
                    message = stringResource(id = R.string.no_connection_message),
                    buttonOnclick = { viewModel.initScreen(categoryId = id) }
                )
            } else {
                CategoryQuestionContent(state.categoryQuestions, state.category?.iconName ?: "", navigation)
            }

        } else {
            LoadingPlaceholder()
        }
    }
}

@Composable
fun CategoryQuestionContent(
    categoryQuestions: List<QuestionCategoryPreviewResponse?>,
    categoryIcon: String,
    navigation: IFAQNavigationRouter) {
    // An empty list, including a successful load with no questions, shows the no-answer
    // placeholder, while a list holding only nulls still draws an empty LazyColumn.
    if (categoryQuestions.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .background(color = AppTheme.colors.backgroundDefault)
                .fillMaxSize(),
            contentPadding = PaddingValues(vertical = AppDimensions.d16, horizontal = AppDimensions.d16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
        ) {
            for(question in categoryQuestions) {
                when(question) {
                    // Null entries get no item, so they take no spacing slot.
                    null -> {}
                    else -> item {
                        FAQRow(
                            rowTitle = LocalizationUtils.getLocalizedAttributes(question.localizedAttributes)?.question,
                            rowText = LocalizationUtils.getLocalizedAttributes(question.localizedAttributes)?.answer,
                            leadingIcon = CategoryImageUtils.getIcon(categoryIcon),
                            trailingIcon = cz.calvalor.pef.smartpef.R.drawable.ic_arrow_right,
                            onClick = { navigation.navigateToQuestionDetail(id = question.id) }
                        )
                    }
                }
            }
        }
    } else {
        PlaceHolderScreen(R.drawable.faq_search_no_matching, stringResource(id = R.string.faq_no_answer_for_category))
    }
}
