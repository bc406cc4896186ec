/*
 * Renders a full-screen placeholder with an optional picture, title, body text and action button,
 * all centred horizontally on the theme background. Each nullable argument leaves its element out,
 * but the spacers between elements are always drawn. The button appears only when a click callback
 * is given, and by default it shows a reload label and refresh icon. Two preview functions render
 * the same favourites-empty state in light and dark variants.
 */
package cz.calvalor.pef.smartpef.faq.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.buttonLabel

/**
 * The default label and icon are looked up from resources during composition, so a caller who
 * wants a button without an icon must pass null for buttonIcon explicitly. The image is a drawable
 * resource id rather than a painter.
 */
@Composable
fun PlaceHolderScreen(
    image: Int?,
    title: String?,
    text: String? = null,
    buttonOnClick: (() -> Unit)? = null,
    buttonText: String = stringResource(R.string.button_reload),
    buttonIcon : Painter? = painterResource(id = R.drawable.ic_refresh),
    imagePaddingTop: Dp = AppDimensions.D0
){

    // The column only fills the width and wraps its height, so its Center arrangement has no extra
    // space to use, and the TopCenter alignment here places the content at the top of the screen.
    Box(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundDefault),
        contentAlignment = Alignment.TopCenter
    ){

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimensions.D16,
                    vertical = AppDimensions.D32),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The image is fixed at the D300 width and scaled to fill it, and the top padding
            // applies only when an image is present.
            image?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .width(AppDimensions.D300)
                        .padding(top = imagePaddingTop),
                    contentScale = ContentScale.FillWidth
                )
            }

            // This gap is drawn even when image is null, so an imageless screen still begins with
            // D32 of padding plus this spacer.
            Spacer(modifier = Modifier.height(AppDimensions.D32))

            Column(modifier = Modifier
                .padding(horizontal = AppDimensions.D32),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The inner column adds D32 of horizontal padding on top of the outer D16, which
                // narrows the text block.
                title?.let {
                    Text(
                        text = it,
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }

                // The D8 gap stays even when title or text is null.
                Spacer(modifier = Modifier.height(AppDimensions.D8))

                text?.let {
                    Text(
                        text = it,
                        color = AppTheme.colors.textNormal,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            buttonOnClick?.let {

                // The icon gets end padding only, which separates it from the label that follows
                // in the button content.
                CustomButton(onClick = it, content = {

                    buttonIcon?.let {
                        Icon(
                            painter = it,
                            contentDescription = null,
                            modifier = Modifier.padding(end = AppDimensions.D8)
                        )
                    }

                    Text(text = buttonText,
                            color = AppTheme.colors.textAccentWhite,
                            style = AppTheme.typography.buttonLabel)
                    },
                    contentPadding = PaddingValues(vertical = AppDimensions.D24)
                )
            }
        }
    }
}








/**
 * No buttonOnClick is passed, so this preview renders without a button.
 */
@WorkAreasPreview
@Composable
fun PlaceHolderPreview(){

    PlaceHolderScreen(
        image = R.drawable.faq_favorites_empty_list,
        title = stringResource(id = R.string.faq_no_saved_message_title),
        text  = stringResource(id = R.string.faq_favorite_text)
    )

}


/**
 * The arguments match the light preview, so the two differ only in the annotation.
 */
@WorkAreasPreviewDark
@Composable
fun PlaceHolderPreviewDark(){

    PlaceHolderScreen(
        image = R.drawable.faq_favorites_empty_list,
        title = stringResource(id = R.string.faq_no_saved_message_title),
        text  = stringResource(id = R.string.faq_favorite_text)
    )

}
