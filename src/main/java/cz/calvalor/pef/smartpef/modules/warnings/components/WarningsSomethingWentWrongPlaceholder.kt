package cz.calvalor.pef.smartpef.modules.warnings.components

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.ReloadErrorPlaceholderScreen
import cz.calvalor.pef.smartpef.R

/**
 * Reuses the shared reload-error placeholder; every reload tap is forwarded to onReloadClick.
 */
@Composable
fun WarningsSomethingWentWrongPlaceholder(
    onReloadClick:() -> Unit
){
    ReloadErrorPlaceholderScreen(
        title = R.string.news_something_went_wrong_title,
        description = R.string.news_something_went_wrong_description,
        image = R.drawable.sync_problem,
        buttonText = R.string.common_camera_error,
        onReloadClick = { onReloadClick() },
    )
}
