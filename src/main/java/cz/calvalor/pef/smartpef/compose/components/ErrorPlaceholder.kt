package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.ScreenPlaceholder

/**
 * Reusable placeholder for presenting an error state or empty content state
 *
 * @param modifier Modifier related to surrounding screen content
 * @param title Screen title, usually short context-related text
 * @param message Screen message, a short description
 * @param errorImage Placeholder image
 */
@Composable
fun ErrorPlaceholder(
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.no_connection_title),
    message: String? = null,
    errorImage: Painter = painterResource(id = R.drawable.no_wifi),
    buttonOnclick: (() -> Unit)? = null,
) {
    // Pure pass-through to ScreenPlaceholder. With every default left in place, a bare call shows
    // the no-connection title and image, passes no message and passes a null button handler.
    ScreenPlaceholder(
        title = title,
        message = message,
        placeholderImage = errorImage,
        modifier = modifier,
        buttonOnclick = buttonOnclick
    )
}
