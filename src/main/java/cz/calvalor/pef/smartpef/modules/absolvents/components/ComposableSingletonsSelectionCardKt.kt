/*
 * Holds one composable lambda in an object, so every caller reuses the same instance instead of
 * building a new lambda.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R

internal object `ComposableSingletons$SelectionCardKt` {
    internal val unfoldIcon: @Composable (() -> Unit) = @Composable {
        // Draws the unfold drawable in the textAlt colour, with no accessibility description.
        Icon(
            painter = painterResource(id = R.drawable.ic_unfold),
            contentDescription = null,
            tint = colorResource(id = R.color.textAlt),
        )
    }
}
