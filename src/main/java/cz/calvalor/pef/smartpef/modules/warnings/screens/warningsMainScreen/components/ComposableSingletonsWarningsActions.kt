/*
 * Holds a reusable composable lambda that draws the settings icon tinted with the primary color.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R

internal object ComposableSingletonsWarningsActions {
    /**
     * It is stored as one val in an object, so every caller shares a single lambda instance. The
     * null contentDescription marks the icon as decorative.
     */
    val settingsIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_settings),
            contentDescription = null,
            tint = colorResource(id = R.color.colorPrimary)
        )
    }
}
