package cz.calvalor.pef.smartpef.modules.news.components.placeholders

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.ReloadErrorPlaceholderScreen

/**
 * Error screen with a reload action; the callback is forwarded to ReloadErrorPlaceholderScreen, so
 * the caller must restart loading.
 */
@Composable
fun NewsSomethingWentWrongPlaceholder(onReloadClick: () -> Unit) {
    return ReloadErrorPlaceholderScreen(titleId = R.string.news_something_went_wrong_title,
        descriptionId = R.string.news_something_went_wrong_description,
        complementaryImageId = R.drawable.sync_problem,
        snackbarMessageId = R.string.common_camera_error,
        onReloadClick = { onReloadClick() })
}
