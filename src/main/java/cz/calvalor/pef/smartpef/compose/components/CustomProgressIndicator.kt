/*
 * Shows an indeterminate circular progress spinner in the app's primary color resource. Its size
 * and stroke width default to the app's dimension constants, and callers can override them.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun CustomProgressIndicator(
    modifier: Modifier = Modifier,
    size: Dp = AppDimensions.D50,
    strokeWidth: Dp = AppDimensions.D5,
) {
    // The color always comes from the primary color resource rather than from the Material theme's
    // default indicator color.
    CircularProgressIndicator(
        modifier = modifier.size(size = size),
        color = colorResource(id = R.color.colorPrimary),
        strokeWidth = strokeWidth,
    )
}
