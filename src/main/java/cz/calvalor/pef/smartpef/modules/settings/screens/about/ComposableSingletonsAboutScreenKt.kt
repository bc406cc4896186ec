/*
 * Builds the about screen's fixed content as composable lambdas stored in an object, so each
 * lambda is created once and reused. aboutContent stacks an illustration, a title, body text and a
 * version card in one padded column, in source order. The card's body is the versionText lambda.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.shapes
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

object ComposableSingletonsAboutScreenKt {

    // Version label shown inside the card at the bottom of the about screen
    internal val versionText: @Composable () -> Unit = @Composable {
        // The literal version is passed as the format argument of settings_about_version, so the
        // string resource decides where it appears in the label.
        Text(
            text = stringResource(id = R.string.settings_about_version, "3.0.0"),
            modifier = Modifier.padding(vertical = 7.dp),
            color = colorResource(id = R.color.cardTextAlt),
            style = calvalorTypography.subtitle2Medium,
            textAlign = TextAlign.Center
        )
    }

    internal val aboutContent: @Composable () -> Unit = @Composable {
        // The column's d16 padding applies on every side, and children align to its start edge.
        Column(
            modifier = Modifier.padding(AppDimensions.d16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // FillWidth scales the image to the column width minus its own extra d16 padding, and
            // the height follows the image's aspect ratio. A null description leaves the image out
            // of accessibility services.
            Image(
                painter = painterResource(id = R.drawable.login_students),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimensions.d16),
                contentScale = ContentScale.FillWidth,
                contentDescription = null
            )

            Text(
                text = stringResource(id = R.string.about_title),
                style = calvalorTypography.subtitle1Medium
            )

            // The d8 gap keeps the title close to its body text, while the later d16 gap separates
            // the text from the card.
            Spacer(modifier = Modifier.height(AppDimensions.d8))

            Text(
                text = stringResource(id = R.string.about_text),
                style = calvalorTypography.body2NormalGray,
                color = colorResource(id = R.color.textAlt)
            )

            Spacer(modifier = Modifier.height(AppDimensions.d16))

            // Zero elevation gives a flat tinted card across the full inner width. versionText is
            // passed as the lambda itself, not called here.
            Card(
                backgroundColor = colorResource(id = R.color.cardBackgroundAlt),
                shape = shapes.medium,
                elevation = AppDimensions.d0,
                modifier = Modifier.fillMaxWidth(),
                content = versionText
            )

        }
    }
}
