package cz.calvalor.pef.smartpef.compose.components.layouts.placeholders

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.common.themeOld.body1NormalDarkBold
import cz.calvalor.pef.smartpef.common.themeOld.body2Normal
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * When the screen has no content to be shown, this component can be used to display a message to the user.
 * if the title is null, then only the image and the message will be displayed
 * @param modifier value to set the modifier
 * @param title value to set the title. This field is optional could be null. In that case the title will not be displayed
 * @param message value to set the message. Plot text that will describe the error to the user. This field is optional could be null. In that case the message will not be displayed
 * @param icon image displayed above the title and the message
 * @param iconSize size of the image; by default the image keeps its own size
 * @param spaceBetweenTitleAndImage value to set the space between the title and the image, by default it is 16dp
 * @param isVerticallyCentered value to set the vertical alignment of the content, by default it is true
 * @param fillMaxSize when true the content fills the whole screen and is scrollable, otherwise it only fills the width
 */
@Composable
fun EmptyScreenPlaceholder(modifier: Modifier = Modifier,
                           title: String?,
                           message: String?,
                           icon: Painter,
                           spaceBetweenTitleAndImage: Dp = AppDimensions.D16,
                           isVerticallyCentered: Boolean = true,
                           fillMaxSize: Boolean = true,
                           iconSize: Dp? = null
) {

    // The caller's modifier is appended after the built-in size, scroll and 16dp padding. Whatever
    // it adds therefore applies inside that padding rather than replacing it.
    val columnModifier = if (fillMaxSize){
        Modifier.Companion
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppDimensions.D16)
            .then(modifier)
    } else {
        // Without full screen there is no scroll and the height wraps the content. Vertical
        // centering then shows only if the caller's modifier gives the column a height.
        Modifier.Companion
            .fillMaxWidth()
            .padding(AppDimensions.D16)
            .then(modifier)
    }

    Column(modifier = columnModifier,
        verticalArrangement = if (isVerticallyCentered) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative. A null content description keeps accessibility services from
        // announcing it.
        Image(
            painter = icon,
            modifier = if (iconSize != null) Modifier.size(iconSize) else Modifier,
            contentDescription = null
        )

        Spacer(
            Modifier.Companion.height(spaceBetweenTitleAndImage)
        )

        if (title != null){
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = calvalorTypography.body1NormalDarkBold
            )
        }
        // This gap is kept even when the title or message is null. With the defaults and no title,
        // the message sits 16 + 8 = 24dp below the image.
        Spacer(
            Modifier.Companion.height(AppDimensions.D8)
        )
        if (message != null){
            Text(
                text = message,
                textAlign = TextAlign.Center,
                style = calvalorTypography.body2Normal
            )
        }
    }
}
