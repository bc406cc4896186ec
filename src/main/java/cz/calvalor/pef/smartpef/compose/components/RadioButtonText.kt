/*
 * Shows a string resource, looked up by its id during composition, as a label in the textAltDark
 * color with D20 padding above and below.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun RadioButtonText(@StringRes text: Int) {
    // Horizontal padding is zero, so only the vertical space around the text grows.
    Text(
        text = stringResource(text),
        modifier = Modifier.padding(
            horizontal = 0.dp, vertical = AppDimensions.D20
        ),
        color = colorResource(R.color.textAltDark)
    )
}
