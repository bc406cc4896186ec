/*
 * Shows a centered emergency-module placeholder with a fixed drawable on top, then a title and an
 * optional description read from string resources. The outer column stacks the image, a fixed gap
 * and an inner text column. The inner column spaces its children evenly and pads them
 * horizontally.
 */
package cz.calvalor.pef.smartpef.modules.emergency.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Spacer

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body1NormalDarkBold
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Both parameters are string resource ids passed to stringResource, so an id that doesn't exist
 * fails when the text is resolved.
 */
@Composable
fun EmergencyPlaceholder(title: Int, description: Int? = null) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null contentDescription marks the image as decorative for accessibility services, and
        // the padding leaves out the bottom edge because the Spacer below sets that gap.
        Image(
            painter = painterResource(id = R.drawable.successfull),
            contentDescription = null,
            modifier = Modifier.padding(
                start = AppDimensions.D16,
                top = AppDimensions.D16,
                end = AppDimensions.D16
            )
        )
        Spacer(Modifier.height(AppDimensions.D40))
        // Alignment.Start has no visible effect here, because each Text fills the width and
        // centers its own lines.
        Column(
            Modifier.padding(horizontal = AppDimensions.D16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D8),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(title),
                Modifier.fillMaxWidth(),
                style = CalvalorTypography.body1NormalDarkBold,
                textAlign = TextAlign.Center
            )
            // With a null description only the title is shown, and spacedBy adds no trailing gap.
            if (description != null) {
                Text(
                    text = stringResource(description),
                    Modifier.fillMaxWidth(),
                    style = CalvalorTypography.body2NormalGray,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
