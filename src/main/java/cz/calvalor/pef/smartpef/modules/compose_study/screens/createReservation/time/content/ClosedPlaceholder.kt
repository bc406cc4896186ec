/*
 * Shows the closed-study placeholder by passing every parameter unchanged to ScreenPlaceholder,
 * with the closed header text and closed image as defaults.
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
 * The default title and image are read from resources during composition, so callers may override
 * either one. The message and button callback default to null.
 */
@Composable
fun ClosedPlaceholder(
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.study_closed_header),
    message: String? = null,
    errorImage: Painter = painterResource(id = R.drawable.placeholder_study_closed),
    buttonOnclick: (() -> Unit)? = null
) {
    // The only renaming is errorImage, which becomes placeholderImage; every other argument is
    // passed through as given.
    ScreenPlaceholder(
        title = title,
        message = message,
        placeholderImage = errorImage,
        modifier = modifier,
        buttonOnclick = buttonOnclick
    )
}
