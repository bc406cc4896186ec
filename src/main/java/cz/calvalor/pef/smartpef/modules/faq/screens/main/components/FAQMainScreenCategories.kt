/*
 * Shows the FAQ category list, or a loading or error placeholder, depending on the caller's flags.
 * Only when both flags are false are the categories laid out in a padded, evenly spaced lazy
 * column. In that list, tapping a row opens that category's detail and tells the caller to hide
 * its snackbar.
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
import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter

@Composable
fun FAQMainScreenCategories(
    categories: List<CategoryPreviewResponse>,
    navigation: IFAQNavigationRouter,
    isLoading: Boolean,
    isError: Boolean,
    onErrorButtonClick: () -> Unit,
    setShowSnackbar: (Boolean) -> Unit
) {
    // The branches are checked in order, so loading wins when isLoading and isError are both true.
    // An empty categories list with both flags false renders an empty column.
    when {
        isLoading -> {
            LoadingPlaceholder()
        }

        isError -> {
            // The retry button only forwards to the caller's callback, which is responsible for
            // reloading the data and resetting the flags.
            ErrorPlaceholder(message = stringResource(R.string.no_connection_message), buttonOnclick = { onErrorButtonClick() })
        }

        else -> {
            LazyColumn(
                contentPadding = PaddingValues(AppDimensions.D16, AppDimensions.D12, AppDimensions.D16, AppDimensions.D12),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
            ) {
                categories.forEach {
                    if (it != null) {
                        // Lazy list keys must be unique, so two categories with the same id would
                        // make Compose throw when the list is built.
                        item(key = it.id) {
                            // The title may be null when the localization lookup returns nothing.
                            // On click, navigation happens first, then the snackbar flag is
                            // cleared.
                            FAQRow(
                                rowTitle = LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.name,
                                leadingIcon = CategoryImageUtils.getIcon(it.iconName),
                                trailingIcon = R.drawable.ic_arrow_right,
                                onClick = {
                                    navigation.navigateToCategoryDetail(it.id)
                                    setShowSnackbar(false)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
