/*
 * Draws a horizontally scrolling row of outlined chips, one per FAQ category, and highlights the
 * chip whose id equals chosenCategory. Tapping a chip hands its id to
 * QuestionSearchViewModel.setCategoryInState. The row keeps no selection state of its own, so the
 * highlight changes only when the caller recomposes it with a new chosenCategory.
 */
package cz.calvalor.pef.smartpef.modules.faq.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.screens.search.QuestionSearchViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CategoriesRow(
    categories: List<CategoryPreviewResponse>,
    viewModel: QuestionSearchViewModel,
    chosenCategory: Long?
) {
    LazyRow(
        modifier = Modifier
            .background(AppTheme.colors.backgroundDefault)
            .fillMaxWidth()
    ) {
        // The leading 16 dp gap is a separate item, so it insets the first chip and scrolls away
        // with the row.
        item {
            Spacer(Modifier.width(AppDimensions.d16))
        }
        // This loop runs inside the LazyRow builder and registers one lazy item per category, so
        // chips are composed only as needed.
        categories.forEach {
            // Any null entry in the list is skipped and gets no chip.
            it?.let {
                // Keying by category id keeps each chip's identity stable when the list changes.
                // Duplicate ids would make LazyRow throw.
                item(key = it.id) {
                    // With no selection, every chip uses the input background. For example,
                    // chosenCategory = 3 gives the accent background only to the chip with id 3.
                    val colors = if (chosenCategory == null || it.id != chosenCategory)
                        ChipDefaults.outlinedChipColors(backgroundColor = AppTheme.colors.backgroundInput)
                    else
                        ChipDefaults.outlinedChipColors(backgroundColor = AppTheme.colors.backgroundAccentPrimary)
                    // onClick sends this chip's id even if the chip is already the chosen one.
                    Chip(
                        onClick = { viewModel.setCategoryInState(it.id) },
                        modifier = Modifier.height(AppDimensions.d36),
                        colors = colors
                    ) {
                        // Shows an empty label if no localized attributes are found or their name is null.
                        Text(
                            text = LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.name ?: "",
                            color =
                                if (chosenCategory == null || it.id != chosenCategory)
                                    AppTheme.colors.textNormal
                                else AppTheme.colors.textAccentWhite,
                            style = AppTheme.typography.body2Medium
                        )
                    }
                    // This 8 dp gap sits inside each item, so it also follows the last chip.
                    Spacer(Modifier.width(AppDimensions.d8))
                }
            }
        }
    }
}
