/*
 * Holds one shared composable lambda that draws a transparent Divider, usable wherever a divider
 * composable is expected.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts.tablayout

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletons {
    @JvmField
var transparentDivider: @Composable () -> Unit = @Composable {
        Divider(
            color = Color.Transparent
        )
    }

}
