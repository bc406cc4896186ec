/*
 * Defines two composable lambdas that each draw an arrow icon from a drawable resource, tinted
 * with the theme's textPrimary color, for passing wherever a no-argument composable slot is
 * expected.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * The null content description marks the arrow as decorative, so accessibility services skip it.
 */
val arrowLeftIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_left),
        contentDescription = null,
        tint = AppTheme.colors.textPrimary,
    )
}

val arrowRightIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right),
        contentDescription = null,
        tint = AppTheme.colors.textPrimary,
    )
}
