/*
 * Holds a composable slot that shows the localized problems_button_report string in the main text
 * color, with the start-side spacing taken from AppDimensions.d8.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

internal val iconTextLambda1: @Composable () -> Unit = @Composable {
    // Only the start edge is padded, so the gap sits before the text and the end edge gets none.
    Text(
        text = stringResource(id = R.string.problems_button_report),
        modifier = Modifier.padding(start = AppDimensions.d8),
        color = colorResource(id = R.color.textMain)
    )
}
