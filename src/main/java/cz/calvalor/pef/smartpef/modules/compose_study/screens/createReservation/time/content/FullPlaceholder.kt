/*
 * Renders a centered placeholder screen with an image, an optional title, an optional message and
 * an optional action button. FullPlaceholder supplies a default title string and image and
 * forwards everything to FullScreenPlaceholder, which does the layout. Passing null for the title,
 * the message or the click callback leaves that element out. The two preview functions render
 * ScreenPlaceholder with sample strings and an image.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.layouts.ScreenPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium

/**
 * The default title and image are resolved from resources during composition. Passing an explicit
 * null title hides the title instead of using the default.
 */
@Composable
fun FullPlaceholder(
    modifier: Modifier = Modifier,
    title: String? = stringResource(id = R.string.study_time_full),
    message: String? = null,
    errorImage: Painter = painterResource(id = R.drawable.placeholder_full_capacity),
    buttonOnclick: (() -> Unit)? = null
){
    FullScreenPlaceholder(
        title = title,
        message = message,
        placeholderImage = errorImage,
        modifier = modifier,
        buttonOnclick = buttonOnclick
    )
}

@Composable
fun FullScreenPlaceholder(
    title: String?,
    message: String?,
    placeholderImage: Painter,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    buttonOnclick: (() -> Unit)? = null
) {
    // The padding comes after fillMaxSize, so it insets the content inside the full area rather
    // than shrinking the area itself.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(AppDimensions.D16),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = placeholderImage,
            contentDescription = null,
            modifier = Modifier.padding(
                top = AppDimensions.D24,
                bottom = AppDimensions.D32
            )
        )

        // With a null title, neither the Text nor its padding is added. Otherwise the image's
        // bottom D32 and the title's top D32 add up to the gap between them.
        title?.let { titleText ->
            Text(
                text = titleText,
                modifier = Modifier.padding(
                    top = AppDimensions.D32,
                    bottom = AppDimensions.D8
                ),
                textAlign = TextAlign.Center,
                color = AppTheme.colors.textNormal,
                style = AppTheme.typography.subtitle1Medium
            )
        }

        // fillMaxWidth(0.8f) takes 80% of the column's width after its padding, so wrapped message
        // lines stay narrower than the title area and centered.
        message?.let { messageText ->
            Text(
                text = messageText,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(
                        top = AppDimensions.D8,
                        bottom = AppDimensions.D24
                    ),
                textAlign = TextAlign.Center,
                color = AppTheme.colors.textNormal,
            )
        }

        // The button appears only when a callback is given. Its label always comes from a fixed
        // string resource.
        buttonOnclick?.let { click ->
            CustomButton(
                content = {
                    Text(text = stringResource(id = R.string.assign_to_studyRoom_2))
                },
                onClick = { click() },
                contentPadding = PaddingValues(horizontal = AppDimensions.D16, vertical = AppDimensions.D12)
            )
        }
    }
}

/**
 * Previews the layout with sample strings, an image and an empty click handler.
 */
@Composable
fun ScreenPlaceholderPreview() {
    ScreenPlaceholder(
        title = stringResource(id = R.string.faq_no_saved_message_title),
        message = stringResource(id = R.string.faq_favorite_text),
        placeholderImage = painterResource(id = R.drawable.faq_favorites_empty_list),
        buttonOnclick = {}
    )
}

/**
 * Same sample content without a callback.
 */
@Composable
fun ScreenStatePreviewDark() {
    ScreenPlaceholder(
        title = stringResource(id = R.string.faq_no_saved_message_title),
        message = stringResource(id = R.string.faq_favorite_text),
        placeholderImage = painterResource(id = R.drawable.faq_favorites_empty_list)
    )
}
