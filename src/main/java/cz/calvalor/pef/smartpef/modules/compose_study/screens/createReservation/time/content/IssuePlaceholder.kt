/*
 * Shows the study-time issue state by passing a title, an optional message, an image and an
 * optional button callback on to the shared ScreenPlaceholder layout.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.ScreenPlaceholder

/**
 * The default title and image are read from resources during composition, so callers only override
 * what differs; message and button callback stay null unless supplied.
 */
@Composable
fun IssuePlaceholder(
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.study_time_issue),
    message: String? = null,
    errorImage: Painter = painterResource(id = R.drawable.no_wifi),
    buttonOnclick: (() -> Unit)? = null
) {
    ScreenPlaceholder(
        title = title,
        message = message,
        placeholderImage = errorImage,
        modifier = modifier,
        buttonOnclick = buttonOnclick
    )
}
