/*
 * Holds a composable slot that draws the ic_search drawable as an icon sized AppDimensions.d24 and
 * tinted with the theme's textPrimary color.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

internal val searchIcon: @Composable () -> Unit = @Composable {
    // With contentDescription null, accessibility services treat the icon as decorative and give
    // it no spoken label.
    Icon(
        painter = painterResource(id = R.drawable.ic_search),
        contentDescription = null,
        modifier = Modifier.size(AppDimensions.d24),
        tint = AppTheme.colors.textPrimary
    )
}
