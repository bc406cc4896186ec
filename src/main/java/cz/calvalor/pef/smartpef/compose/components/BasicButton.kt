/*
 * Draws one of two fixed-width, rounded Compose buttons with a centred caption: an outlined
 * variant in the primary colour on the row background, or a filled primary variant with white
 * text. Both pass clicks to the caller's onclick and honour buttonEnabled; only the filled variant
 * sets explicit half-opacity colours for its disabled state.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.common.themeOld.captionMedium
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography

@Composable
fun BasicButton(
    modifier: Modifier = Modifier,
    text: String,
    outlined: Boolean = false,
    buttonEnabled: Boolean = true,
    onclick: () -> Unit
) {

    if (outlined) {
        OutlinedButton(
            onClick = { onclick() },
            enabled = buttonEnabled,
            modifier = modifier
                .padding(Dimensions.d16)
                .width(97.dp),  //textu i buttonu!
            shape = RoundedCornerShape(Dimensions.d16),
            border = BorderStroke(1.dp, colorResource(id = R.color.colorPrimary)),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = R.color.prefferences_next_row_background),
                contentColor = colorResource(id = R.color.colorPrimary)
            )
        ) {
            // The explicit colorPrimary takes precedence over the button's content colour, so the
            // caption keeps full opacity whether or not the button is enabled.
            Text(
                text = text,
                color = colorResource(id = R.color.colorPrimary),
                style = calvalorTypography.captionMedium,
                textAlign = TextAlign.Center
            )
        }
    } else {
        Button(
            onClick = { onclick() },
            modifier = modifier
                .padding(Dimensions.d16)
                .width(97.dp),              //textu i buttonu!
            enabled = buttonEnabled,
            shape = RoundedCornerShape(Dimensions.d16),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.colorPrimary),
                contentColor = colorResource(id = R.color.whiteBackground),
                disabledBackgroundColor = colorResource(id = R.color.colorPrimary).copy(0.5f),
                disabledContentColor = colorResource(id = R.color.whiteBackground).copy(0.5f),
                ),

        ) {
            Text(
                text = text,
                color = colorResource(id = R.color.whiteBackground).copy(if (buttonEnabled) 1f else 0.5f),
                style = calvalorTypography.captionMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}
