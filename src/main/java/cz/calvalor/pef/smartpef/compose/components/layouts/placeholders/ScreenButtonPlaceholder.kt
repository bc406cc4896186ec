/*
 * Draws a full-screen, vertically scrollable placeholder made of an image, an optional title, an
 * optional message and an optional filled button. Content is centred horizontally, and its
 * vertical placement follows the caller's verticalArrangement.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts.placeholders

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.buttons.OvalTextButton
import cz.calvalor.pef.smartpef.compose.components.buttons.OvalTextButtonType
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun ScreenButtonPlaceholder(
    title: String?,
    message: String?,
    placeholderImage: Painter,
    modifier: Modifier = Modifier,
    onButtonClick: (() -> Unit)? = null,
    buttonText: String = stringResource(id = R.string.common_try_again),
    verticalArrangement: Arrangement.Vertical = Arrangement.Center
) {
    // The caller's modifier is chained after the fixed fill, scroll and D16 padding. It adds to
    // that layout inside the padding rather than replacing it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppDimensions.D16)
            .then(modifier),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            placeholderImage,
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(AppDimensions.D40))
        title?.let {
            Text(
                title,
                style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium)
            )
        }
        // This spacer is drawn even when title or message is null, so the image always sits D40
        // plus D8 above the message.
        Spacer(modifier = Modifier.height(AppDimensions.D8))
        message?.let {
            Text(
                message,
                style = MaterialTheme.typography.body2
            )

        }
        // The D24 spacer and the button appear only when a click handler is passed. buttonText
        // falls back to the common try-again string resource.
        if (onButtonClick != null) {
            Spacer(modifier = Modifier.height(AppDimensions.D24))
            OvalTextButton(onClick = onButtonClick, buttonText = buttonText, buttonType = OvalTextButtonType.Filled)
        }
    }
}
