/*
 * Renders one related question as a fixed-height clickable row: the localized question as a title
 * of at most two lines, the localized answer as a two-line body ending in an ellipsis, and a
 * leading icon chosen by the item's icon name.
 */
package cz.calvalor.pef.smartpef.modules.faq.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import cz.calvalor.pef.smartpef.common.utils.CategoryImageUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter

@Composable
fun RelatedQuestionItem(
    relatedQuestion: QuestionCategoryPreviewResponse,
    navigation: IFAQNavigationRouter,
    setShowSnackBar: (Boolean) -> Unit
) {
    // Each text looks up the localized attributes on its own through LocalizationUtils. A click
    // opens the detail screen by the item's id through the router. It then passes false to
    // setShowSnackBar so the caller can hide its snackbar.
    IconTextRow(
        rowTitleText = {
            Text(
                text = LocalizationUtils.getLocalizedAttributes(relatedQuestion.localizedAttributes)?.question!!,
                modifier = Modifier.padding(bottom = AppDimensions.D4),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body2Medium,
                maxLines = 2
            )
        },
        responseText = {
            Text(
                text = LocalizationUtils.getLocalizedAttributes(relatedQuestion.localizedAttributes)?.answer!!,
                color = AppTheme.colors.textNormal,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        },
        leadingIcon = CategoryImageUtils.getIcon(relatedQuestion.iconName),
        onClick = {
            navigation.navigateToQuestionDetail(relatedQuestion.id)
            setShowSnackBar(false)
        },
        modifier = Modifier.height(AppDimensions.D84)
    )
}
