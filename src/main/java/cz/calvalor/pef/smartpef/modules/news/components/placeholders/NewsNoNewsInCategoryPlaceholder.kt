/*
 * Shows the shared BasicPlaceholder with the news image when a news list has nothing to display.
 */
package cz.calvalor.pef.smartpef.modules.news.components.placeholders

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.BasicPlaceholder

@Composable
fun NewsNoNewsInCategoryPlaceholder() {
    // Passes raw resource IDs rather than resolved strings, so BasicPlaceholder does the lookup.
    return BasicPlaceholder(
        title = R.string.news_search_no_results_title_placeholder,
        message = R.string.news_search_no_results_description_placeholder,
        placeholderImage = R.drawable.news
    )
}
