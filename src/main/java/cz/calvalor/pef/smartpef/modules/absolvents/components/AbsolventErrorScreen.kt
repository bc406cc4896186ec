/*
 * Draws a full-screen error state: an image above a centred title and message. Each of the three
 * can be overridden, and the defaults come from the app's string and drawable resources.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2Normal
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun AbsolventErrorScreen(
    modifier: Modifier = Modifier,
    @StringRes title: Int = R.string.absolvent_common_error_title,
    @StringRes message: Int = R.string.absolvent_common_error_description,
    placeholderImage: Painter = painterResource(R.drawable.sync_problem)
) {
    // The caller's modifier is chained after fillMaxSize and the d16 padding, so it adds to that
    // full-size, padded layout and cannot remove it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppDimensions.d16)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With contentDescription set to null, accessibility services treat the image as
        // decorative and announce only the two texts.
        Image(
            painter = placeholderImage,
            contentDescription = null
        )
        // The larger d40 gap sets the image apart from the text, while the d8 gap below keeps the
        // title and message together as one block.
        Spacer(modifier = Modifier.height(AppDimensions.d40))
        Text(
            text = stringResource(title),
            style = calvalorTypography.subtitle1Medium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(AppDimensions.d8))
        Text(
            text = stringResource(message),
            style = calvalorTypography.body2Normal,
            textAlign = TextAlign.Center
        )
    }
}
