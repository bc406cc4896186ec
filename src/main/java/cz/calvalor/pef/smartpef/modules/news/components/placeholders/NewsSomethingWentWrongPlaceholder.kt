package cz.calvalor.pef.smartpef.modules.news.components.placeholders

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.ErrorButtonPlaceHolder

/**
 * Error screen with a reload action; the callback is forwarded to ErrorButtonPlaceHolder, so
 * the caller must restart loading.
 */
@Composable
fun NewsSomethingWentWrongPlaceholder(onReloadClick: () -> Unit) {
    return ErrorButtonPlaceHolder(title = stringResource(R.string.news_something_went_wrong_title),
        message = stringResource(R.string.news_something_went_wrong_description),
        errorImage = painterResource(R.drawable.sync_problem),
        onErrorClick = { onReloadClick() })
}
