/*
 * Draws a small filled circle in the theme's reverse text color, with horizontal spacing on both
 * sides, for use as a separator.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun DotDivider() {
    // Padding comes before size and clip, so the spacing stays outside the circle. The background
    // comes after the clip, so only the circle is filled.
    Box(
        modifier = Modifier
            .padding(horizontal = AppDimensions.D6)
            .size(AppDimensions.D4)
            .clip(CircleShape)
            .background(AppTheme.colors.textNormalReverse)
    )
}
