/*
 * Renders a short text label centered inside a rounded, colored pill, with text and background
 * colors defaulting to the textMain and colorPrimary resources. The box keeps no state; the caller
 * controls size and placement through modifier and can override both colors.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun TextColorBox(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = colorResource(R.color.textMain),
    backgroundColor: Color = colorResource(R.color.colorPrimary)
) {
    // Clip and background come before the caller's modifier, so any padding or size passed in
    // lands inside the rounded colored area rather than around it.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(AppDimensions.d8))
            .background(backgroundColor)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // Copying subtitle2 with textColor keeps the theme's font settings while forcing the
        // chosen color.
        Text(
            style = MaterialTheme.typography.subtitle2.copy(color = textColor),
            text = text,
            modifier = Modifier.padding(horizontal = AppDimensions.d12, vertical = AppDimensions.d4),
            textAlign = TextAlign.Center
        )
    }
}


@Preview
@Composable
fun TextColorBoxPreview() {
    TextColorBox(
        text = "Lusk",
        textColor = Color.White,
        backgroundColor = colorResource(R.color.colorPrimary)
    )
}
