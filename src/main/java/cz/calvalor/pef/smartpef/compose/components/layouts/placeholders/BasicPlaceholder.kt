/*
 * Shows a centered, vertically scrollable placeholder: an image, an optional title, an optional
 * message and optional caller content stacked in one column. The overload taking a message
 * resource id resolves it to a String and delegates to the overload taking a String, which does
 * all the layout. The title stays a resource id in both.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts.placeholders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun BasicPlaceholder(
    @StringRes title: Int?,
    @StringRes message: Int?,
    @DrawableRes placeholderImage: Int,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null
) {
    // A null message resource id becomes a null String here, so the delegate leaves out the
    // message text instead of looking up a resource.
    BasicPlaceholder(
        title,
        message?.let { stringResource(id = it) },
        placeholderImage,
        modifier,
        content
    )
}

@Composable
fun BasicPlaceholder(
    @StringRes title: Int?,
    message: String?,
    @DrawableRes placeholderImage: Int,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null

) {
    // The caller's modifier is chained after fill, scroll and the 16 padding, so its own size or
    // padding adds to these rather than replacing them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppDimensions.d16)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(placeholderImage),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(AppDimensions.d40))
        title?.let {
            Text(
                text = stringResource(id = it),
                textAlign = TextAlign.Center,
                style = calvalorTypography.subtitle1Medium
            )
        }
        // This gap is kept even when the title or message is null, so an 8 spacing still shows
        // between whatever remains.
        Spacer(modifier = Modifier.height(AppDimensions.d8))
        message?.let {
            Text(
                text = it,
                textAlign = TextAlign.Center,
                style = calvalorTypography.body2NormalGray
            )
        }
        // The extra spacer is added only with content, so an empty slot leaves no trailing gap.
        if (content != null) {
            Spacer(modifier = Modifier.height(AppDimensions.d8))
            content()
        }
    }
}
