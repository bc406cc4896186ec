/*
 * Provides a shared composable lambda that draws a filled warning icon inside a colored circle,
 * for use as slot content in a warnings card header.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

internal object ComposableSingletonsWarningsCardHeader {
    val warningIcon: @Composable () -> Unit = @Composable {
        // Modifier order matters here. The clip comes first, so the 32 dp background fill is
        // round. The 8 dp padding inside it then shrinks the white-tinted glyph to about 16 dp (32
        // − 2×8), which leaves a colored ring around it.
        Icon(
            painter = painterResource(R.drawable.ic_warning_filled),
            contentDescription = null,
            modifier = Modifier
                .clip(shape = CircleShape)
                .size(AppDimensions.D32)
                .background(colorResource(R.color.warnings_announcement_icon_new))
                .padding(AppDimensions.D8),
            tint = colorResource(R.color.whiteBackground)
        )
    }
}
