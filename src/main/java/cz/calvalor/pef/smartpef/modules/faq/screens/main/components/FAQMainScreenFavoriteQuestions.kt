/*
 * Shows the user's saved FAQ questions in one of three states: a loading placeholder, an
 * empty-state screen, or a scrolling list of question rows. The caller supplies the list, the
 * loading flag, a navigation router and a snackbar setter. Tapping a row opens that question's
 * detail screen by id and passes false to the snackbar setter.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.CategoryImageUtils
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.faq.compose.components.PlaceHolderScreen
import cz.calvalor.pef.smartpef.modules.faq.components.FAQRow
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter

@Composable
fun FAQMainScreenFavoriteQuestions(
    favoriteQuestions: List<QuestionCategoryPreviewResponse?>,
    navigation: IFAQNavigationRouter,
    isLoading: Boolean,
    setShowSnackbar: (Boolean) -> Unit
) {
    // Loading is checked before emptiness, so an empty list that is still loading shows the
    // loading placeholder rather than the empty-state screen.
    if (isLoading) {
        LoadingPlaceholder()
    } else if (favoriteQuestions.isEmpty()) {
        // This branch runs only when the list has no entries at all. A list that holds only nulls
        // is not empty, so it skips this branch and renders a list with no items.
        PlaceHolderScreen(
            R.drawable.faq_favorites_empty_list,
            stringResource(R.string.faq_no_saved_message_title),
            stringResource(R.string.faq_no_saved_message)
        )
    } else {
        LazyColumn(
            contentPadding = PaddingValues(
                start = AppDimensions.d16,
                top = AppDimensions.d12,
                end = AppDimensions.d16,
                bottom = AppDimensions.d12
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Null entries are skipped; each question is keyed by its id
            favoriteQuestions.forEach { favoriteQuestion ->
                if (favoriteQuestion != null) {
                    // Lazy list keys must be unique within the list, so two favorites with the
                    // same id cannot both be shown.
                    item(key = favoriteQuestion.id) {
                        // If the localized lookup returns null, both the question text and the
                        // answer text passed to the row are null.
                        FAQRow(
                            LocalizationUtils.getLocalizedAttributes(favoriteQuestion.localizedAttributes)
                                ?.question,
                            LocalizationUtils.getLocalizedAttributes(favoriteQuestion.localizedAttributes)
                                ?.answer,
                            CategoryImageUtils.getIcon(favoriteQuestion.iconName),
                            R.drawable.ic_arrow_right
                        ) {
                            // Both steps run on each click, in this order, with the id of the
                            // tapped question.
                            navigation.navigateToQuestionDetail(favoriteQuestion.id)
                            setShowSnackbar(false)
                        }
                    }
                }
            }
        }

    }
}
