package cz.calvalor.pef.smartpef.compose.components.layouts.placeholders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R

/**
 * In case that some error occurs, this component will be displayed to the user.
 * It will display text [title], [message] and an error button with text onErrorButtonText
 * and error image [errorImage].
 */
@Composable
fun ErrorButtonPlaceHolder(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.common_no_internet_connection),
    message: String = stringResource(R.string.common_error_try_again),
    errorImage: Painter = painterResource(R.drawable.sync_problem),
    onErrorClick: () -> Unit,
    onErrorButtonText: String = stringResource(R.string.common_try_again),
    verticalArrangement: Arrangement.Vertical = Arrangement.Center
) {

    // Kotlin allows the positional verticalArrangement after named arguments only while each named
    // one is in its own slot. Reordering ScreenButtonPlaceholder's parameters breaks this call.
    ScreenButtonPlaceholder(
        title = title,
        message = message,
        placeholderImage = errorImage,
        modifier = modifier,
        onButtonClick = onErrorClick,
        buttonText = onErrorButtonText,
        verticalArrangement
    )
}
