/*
 * Holds a composable slot with the same content as iconTextRowLambda1: bold literal "Text", full
 * width, horizontal padding AppDimensions.d4, at most two lines.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

internal val iconTextRowLambda2: @Composable () -> Unit = @Composable {
    // Because maxLines is 2 with TextOverflow.Ellipsis, a long string never grows the slot past
    // two lines of height.
    Text(
        text = "Text",
        modifier = Modifier
            .padding(horizontal = AppDimensions.d4)
            .fillMaxWidth(),
        color = colorResource(id = R.color.textMain),
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
