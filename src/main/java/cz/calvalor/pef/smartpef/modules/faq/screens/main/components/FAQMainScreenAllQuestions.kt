/*
 * Renders the FAQ question list area in one of three states: a loading placeholder, an error
 * placeholder with a retry callback, or a scrollable list of question rows. The caller owns all
 * the state and passes it in as flags and callbacks. Tapping a row opens that question's detail
 * through the navigation router and hides the snackbar.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.CategoryImageUtils
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.faq.components.FAQRow
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter

@Composable
fun FAQMainScreenAllQuestions(
    questions: List<QuestionCategoryPreviewResponse?>,
    navigation: IFAQNavigationRouter,
    isLoading: Boolean,
    isError: Boolean,
    onErrorButtonClick: () -> Unit,
    setShowSnackbar: (Boolean) -> Unit,
) {
    // Loading is checked first, so when both isLoading and isError are true, only the loading
    // placeholder is shown.
    if (isLoading) {
        LoadingPlaceholder()
    } else if (isError) {
        ErrorPlaceholder(
            message = stringResource(R.string.no_connection_message),
            buttonOnclick = onErrorButtonClick
        )
    } else {
        LazyColumn(
            contentPadding = PaddingValues(
                start = AppDimensions.d16, top = AppDimensions.d12,
                end = AppDimensions.d16, bottom = AppDimensions.d12
            ),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
        ) {
            // Null entries are skipped, so a list of five items with two nulls shows three rows.
            questions.forEach { question ->
                question?.let {
                    // The question id is the item key, so ids must be unique within the list
                    // because LazyColumn rejects duplicate keys.
                    item(key = question.id) {
                        // If the localized attributes lookup returns null, both the title and the
                        // text are passed as null.
                        FAQRow(
                            rowTitle = LocalizationUtils.getLocalizedAttributes(question.localizedAttributes)?.question,
                            rowText = LocalizationUtils.getLocalizedAttributes(question.localizedAttributes)?.answer,
                            leadingIcon = CategoryImageUtils.getIcon(question.iconName),
                            trailingIcon = R.drawable.ic_arrow_right,
                            onClick = {
                                navigation.navigateToQuestionDetail(question.id)
                                setShowSnackbar(false)
                            },
                        )
                    }
                }
            }
        }
    }
}
