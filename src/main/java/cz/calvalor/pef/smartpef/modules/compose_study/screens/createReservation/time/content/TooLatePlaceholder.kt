/*
 * Shows the too-late state for study time by passing its title, an optional message, an image and
 * an optional callback on to ScreenPlaceholder.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time.content

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.ScreenPlaceholder

@Composable
fun TooLatePlaceholder(
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.study_time_too_late),
    message: String? = null,
    errorImage: Painter = painterResource(id = R.drawable.placeholder_study_too_late),
    buttonOnclick: (() -> Unit)? = null
) {
    // Unlike IssuePlaceholder, this always passes an image height of 300 dp, and the image
    // modifier is built here, so callers have no parameter for changing that height.
    ScreenPlaceholder(
        title = title,
        message = message,
        placeholderImage = errorImage,
        modifier = modifier,
        imageModifier = Modifier.height(300.dp),
        buttonOnclick = buttonOnclick
    )
}
