/*
 * Draws a 24-sized leading icon for settings rows from a drawable id, tinted with the colorPrimary
 * resource.
 */
package cz.calvalor.pef.smartpef.modules.settings.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun SettingsLeadingIcon(@DrawableRes icon: Int) {
    // This uses the Material Icon, not Material3, and the tint replaces the drawable's own
    // colours.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = "",
        modifier = Modifier.size(AppDimensions.d24),
        tint = colorResource(id = R.color.colorPrimary)
    )
}
