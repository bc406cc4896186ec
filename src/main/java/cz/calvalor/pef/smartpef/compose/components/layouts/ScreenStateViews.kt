/*
 * Composables for full-screen states: a centred spinner with an optional caption, and a scrolling
 * placeholder column showing an image, an optional title, an optional message and an optional
 * refresh button. The empty and error variants both pass their arguments straight to
 * ScreenPlaceholder, so layout changes for either belong there.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.utils.ScreenPreview as AppPreviewHelper

@Composable
fun LoadingScreenState(title: String? = null){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The Column wraps its content and is centred by the Box, but its children use the default
        // start alignment, so a caption wider than the spinner leaves the spinner at its left
        // edge.
        Column() {
            CircularProgressIndicator()
            // With a null title only the spinner is shown.
            if (title != null) {
                Text(text = title)
            }
        }
    }
}


@Composable
fun EmptyScreenState(
    modifier: Modifier = Modifier,
    title: String,
    message: String? = null,
    emptyImage: Painter
) {
    // imageModifier, verticalArrangement and buttonOnclick keep their defaults here, so these
    // states never show a refresh button.
    ScreenPlaceholder(title = title, message = message, placeholderImage = emptyImage, modifier = modifier)
}

@Composable
fun ErrorScreenState(
    modifier: Modifier = Modifier,
    title: String,
    message: String? = null,
    errorImage: Painter
) {
    ScreenPlaceholder(title = title, message = message, placeholderImage = errorImage, modifier = modifier)
}

@Composable
fun ScreenPlaceholder(
    title: String?,
    message: String?,
    placeholderImage: Painter,
    modifier: Modifier= Modifier,
    imageModifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    buttonOnclick: (() -> Unit)? = null) {

    // The caller's modifier comes first, then fill, scroll and padding, so the padding lies inside
    // the scrolling content and scrolls with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppDimensions.D16),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's imageModifier wraps the padding, so a fixed size from the caller includes
        // it: a height of 120dp with 24dp and 32dp padding leaves 88dp for the picture if the D
        // values match their names.
        Image(
            painter = placeholderImage,
            contentDescription = null,
            modifier = imageModifier
                .padding(top = AppDimensions.D24, bottom = AppDimensions.D32)
        )

        // The image's bottom padding and the title's top padding both use D32, so the gap between
        // them is twice that value.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(top = AppDimensions.D32, bottom = AppDimensions.D8),
                color = AppTheme.colors.textNormal,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle1Medium
            )
        }
        if (message != null) {
            // The message is limited to 80% of the padded column width, so long text wraps inside
            // that width.
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(top = AppDimensions.D8, bottom = AppDimensions.D24),
                color = AppTheme.colors.textNormal,
                textAlign = TextAlign.Center
            )
        }

        // The button is drawn only when a callback is given.
        if (buttonOnclick != null){
            CustomButton(
                content = {
                    Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                },
                contentPadding = PaddingValues(horizontal = AppDimensions.D16, vertical = AppDimensions.D12),
                onClick = {
                    buttonOnclick()
                }
            )
        }

    }
}

/* -------------------------------- PREVIEW -------------------------------- */

@AppPreviewHelper
@Composable
fun ScreenPlaceholderPreview() {

    val painter = painterResource(id = R.drawable.faq_favorites_empty_list)

    // This preview passes a no-op callback, so it shows the refresh button.
    ScreenPlaceholder(
        title = stringResource(id = R.string.faq_no_saved_message_title),
        message = stringResource(id = R.string.faq_favorite_text),
        placeholderImage = painter,
        buttonOnclick = {}
    )
}

@AppPreviewHelper
@Composable
fun ScreenStatePreviewDark() {

    val painter = painterResource(id = R.drawable.faq_favorites_empty_list)

    // Without buttonOnclick, this preview shows the placeholder with no button.
    ScreenPlaceholder(
        title = stringResource(id = R.string.faq_no_saved_message_title),
        message = stringResource(id = R.string.faq_favorite_text),
        placeholderImage = painter
    )
}
