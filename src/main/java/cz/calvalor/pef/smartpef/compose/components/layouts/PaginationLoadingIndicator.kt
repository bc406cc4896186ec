/*
 * Draws a full-width row holding one centered progress spinner, with padding above and below it.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cz.calvalor.pef.smartpef.compose.components.CustomProgressIndicator
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun PaginationLoadingIndicator(
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then full width and padding, and Arrangement.Center
    // keeps the spinner centered across that width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = AppDimensions.D1,
                bottom = AppDimensions.D8
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Size and stroke width are fixed here, so callers can style only the surrounding row.
        CustomProgressIndicator(
            size = AppDimensions.D24,
            strokeWidth = AppDimensions.D3
        )
    }
}
