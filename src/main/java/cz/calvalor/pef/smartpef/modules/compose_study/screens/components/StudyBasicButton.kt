/*
 * Draws a study-screen button in one of two styles, chosen by the back flag: a text-only button on
 * the default background with accent-coloured text, or a filled button in the primary colour. Both
 * styles use the same rounded corner radius, outer padding and subtitle text style, and both call
 * onclick when tapped. Only the filled style passes buttonEnabled on to the button.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2

@Composable
fun StudyBasicButton(
    modifier: Modifier = Modifier,
    text: String,
    back: Boolean = false,
    buttonEnabled : Boolean = true,
    onclick: () -> Unit
) {
    // When back is true, the button's width is fixed at d97. The filled button below only sets d97
    // as a minimum, so its width can grow to fit longer text.
    if (back){
       TextButton(
            modifier = modifier
                .padding(AppDimensions.d16)
                .width(AppDimensions.d97),
            onClick = { onclick() },
            shape = RoundedCornerShape(AppDimensions.d16),
            colors = ButtonDefaults.textButtonColors(
                containerColor = AppTheme.colors.backgroundDefault,
                contentColor = AppTheme.colors.textAccentPositive
            ),
            contentPadding = ButtonDefaults.ContentPadding
        ) {
            Text(
                text = text,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.textAccentPositive,
                style = AppTheme.typography.subtitle2
            )
        }
    }else {
       // The disabled colours are the enabled ones at half alpha, so a disabled button keeps its
       // colour and only fades.
       val colors =  ButtonDefaults.buttonColors(
           containerColor = colorResource(id = R.color.colorPrimary),
           contentColor = colorResource(id = R.color.whiteBackground),
           disabledContainerColor = colorResource(id = R.color.colorPrimary).copy(alpha = 0.5f),
           disabledContentColor = colorResource(id = R.color.whiteBackground).copy(alpha = 0.5f)
       )
       val buttonShape = RoundedCornerShape(AppDimensions.d16)
       // Padding comes before the size modifier, so the d97 minimum width applies inside the d16
       // padding.
       val buttonModifier = modifier
           .padding(AppDimensions.d16)
           .defaultMinSize(minWidth = AppDimensions.d97)
        Button(
           onClick = { onclick() },
           modifier = buttonModifier,
            enabled = buttonEnabled,
            shape = buttonShape,
            colors = colors
        ) {
            // The explicit text colour takes precedence over the button's contentColor, so the
            // alpha is repeated here: 1 when enabled and 0.5 when disabled.
            Text(
                text = text,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.whiteBackground).copy(alpha = if (buttonEnabled) 1f else 0.5f),
                style = AppTheme.typography.subtitle2
            )
        }
    }

}
