/*
 * Supplies a ready composable slot value that draws the ic_notifications drawable tinted with the
 * iconDashboard colour resource, so callers pass the lambda itself rather than calling a function.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R

/**
 * Decorative notifications icon; the null contentDescription means accessibility services skip it.
 */
internal val notificationsIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_notifications),
        contentDescription = null,
        tint = colorResource(id = R.color.iconDashboard)
    )
}
