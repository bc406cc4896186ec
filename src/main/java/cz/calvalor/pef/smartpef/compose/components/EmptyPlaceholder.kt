/*
 * Shows an empty-state screen by passing every argument unchanged to ScreenPlaceholder. The
 * defaults are the common nothing-found hint string as the title, no message, the food detail
 * placeholder image and centered vertical arrangement.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.ScreenPlaceholder

@Composable
fun EmptyPlaceholder(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.common_nothing_found_hint),
    message: String? = null,
    placeholderImage: Painter = painterResource(R.drawable.placeholder_food_detail),
    verticalArrangement: Arrangement.Vertical = Arrangement.Center
) {
    // Callers override only the defaults they need, and a null message is passed on as null.
    ScreenPlaceholder(
        modifier = modifier,
        message = message,
        title = title,
        placeholderImage = placeholderImage,
        verticalArrangement = verticalArrangement,
    )
}
