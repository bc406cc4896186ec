package cz.calvalor.pef.smartpef.modules.warnings.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.ErrorButtonPlaceHolder
import cz.calvalor.pef.smartpef.R

/**
 * Reuses the shared error placeholder with a reload button; every reload tap is forwarded to
 * onReloadClick.
 */
@Composable
fun WarningsSomethingWentWrongPlaceholder(
    onReloadClick:() -> Unit
){
    ErrorButtonPlaceHolder(
        title = stringResource(R.string.news_something_went_wrong_title),
        message = stringResource(R.string.news_something_went_wrong_description),
        errorImage = painterResource(R.drawable.sync_problem),
        onErrorClick = { onReloadClick() },
    )
}
