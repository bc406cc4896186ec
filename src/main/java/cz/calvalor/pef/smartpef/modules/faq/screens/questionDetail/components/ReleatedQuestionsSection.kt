/*
 * Shows a section of related FAQ questions that leads back to their category, and draws nothing
 * when the list is null or empty. A header row holds a "more about" title with the category's
 * localized name and an "all" link to the category detail. With more than one question, the cards
 * scroll sideways and each is sized from the screen width read by getScreenWidthInDp. A single
 * question is drawn in a plain row instead. Each card gets the shared navigation router and the
 * snackbar setter.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.faq.compose.data.model.category.CategoryResponse
import cz.calvalor.pef.smartpef.modules.faq.components.RelatedQuestionItem
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter

@Composable
fun RelatedQuestionsSection(category: CategoryResponse?, relatedQuestions: List<QuestionCategoryPreviewResponse>?, navigation: IFAQNavigationRouter, setShowSnackBar: (Boolean) -> Unit){
    // Null and empty lists both skip the whole section, header included, so the single-question
    // branch below can call first() without a check.
    if (relatedQuestions != null) {
        if (relatedQuestions.isNotEmpty()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = AppDimensions.d16
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no category the title is left out and only the "all" link is shown.
                    // Arrangement.SpaceBetween then moves the link to the row's far end.
                    if (category != null) {
                        // The weight makes the title take all width the link doesn't use, so a
                        // long category name wraps instead of pushing the link off screen. A
                        // missing localized name becomes an empty string, leaving just the "more
                        // about" text.
                        Text(
                            text = stringResource(id = R.string.faq_more_about) + " " +
                                LocalizationUtils.getLocalizedAttributes(category.localizedAttributes)?.name.orEmpty(),
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.subtitle1Medium
                        )
                    }
                    Text(text = stringResource(id = R.string.common_all),
                        modifier = Modifier
                            .clickable {
                                // A null category sends -1 as the category id.
                                navigation.navigateToCategoryDetail(
                                    category?.id ?: -1
                                )
                                // Runs after navigation is requested and clears the snackbar flag
                                // through the caller's setter.
                                setShowSnackBar(false)
                            }
                            .padding(start = AppDimensions.d8),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body2Medium)
                }
                // The check is on list size, not screen space: two or more questions always
                // scroll, even if they would fit.
                if (relatedQuestions.size > 1) {
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = AppDimensions.d16)
                    ) {
                        // A null key means items are tracked only by position, so reordering the
                        // list doesn't carry item state with the question.
                        items(relatedQuestions.size, key = null, contentType = { null }) {
                            val question = relatedQuestions[it]
                            // Each card is 85% of the screen minus d16. On a 400dp screen that is
                            // 340dp minus d16, so part of the next card stays visible.
                            Column(
                                modifier = Modifier
                                    .width(getScreenWidthInDp() * 0.85f - AppDimensions.d16)
                                    .padding(
                                        top = AppDimensions.d16,
                                        end =
                                        if (relatedQuestions.last() == question) {
                                            // The last card drops its end padding because the
                                            // row's contentPadding already adds d16 after it. The
                                            // check uses equality, so an earlier item equal to the
                                            // last one also gets d0.
                                            AppDimensions.d0
                                        } else {
                                            AppDimensions.d16
                                        }
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                RelatedQuestionItem(
                                    relatedQuestion = question,
                                    navigation = navigation,
                                    setShowSnackBar = setShowSnackBar
                                )
                            }
                        }
                    }
                } else {
                    // Used for exactly one question, so the card has no fixed width and sizes to
                    // its content within the padded row.
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = AppDimensions.d16
                            )
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        val question = relatedQuestions.first()
                        Column(
                            modifier = Modifier
                                .padding(
                                    top = AppDimensions.d16,
                                    end =
                                    if (relatedQuestions.last() == question) {
                                        // Here the list has one element, so last() equals first()
                                        // and the end padding is always d0.
                                        AppDimensions.d0
                                    } else {
                                        AppDimensions.d16
                                    }
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            RelatedQuestionItem(
                                relatedQuestion = question,
                                navigation = navigation,
                                setShowSnackBar = setShowSnackBar
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun getScreenWidthInDp(): Dp {
    return LocalConfiguration.current.screenWidthDp.dp
}
