/*
 * Draws a rounded, fixed-width button with a centred caption in one of two styles picked by a
 * flag: outlined with primary-coloured border and text, or filled primary with white text that
 * dims when disabled. A preview composable renders ButtonBottomBar with sample values.
 */
package cz.calvalor.pef.smartpef.compose.components.buttons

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

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionMedium
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * Both branches chain padding and then width onto the caller's modifier, so caller modifiers come
 * first and the padding sits outside the fixed width.
 */
@Composable
fun BasicButton(modifier: Modifier = Modifier, text: String, outlined: Boolean = false, buttonEnabled: Boolean = true, onClick: () -> Unit) {
    // The outlined flag alone picks the style; enabled state and click handling pass through
    // unchanged in both branches.
    if (outlined) {
        // Disabled colours are not overridden here, so outlinedButtonColors defaults apply to the
        // container.
        OutlinedButton(
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = colorResource(id = R.color.prefferences_next_row_background),
                contentColor = colorResource(id = R.color.colorPrimary)
            ),
            border = BorderStroke(AppDimensions.d1, colorResource(id = R.color.colorPrimary)),
            shape = RoundedCornerShape(AppDimensions.d16),
            onClick = onClick,
            modifier = modifier
                .padding(AppDimensions.d16)
                .width(AppDimensions.d97),
            enabled = buttonEnabled,
        ) {
            // The text colour is set directly to primary and does not depend on buttonEnabled.
            Text(
                text = text,
                color = colorResource(id = R.color.colorPrimary),
                textAlign = TextAlign.Center,
                style = calvalorTypography.captionMedium
            )
        }
    } else {
        // Disabled container and content colours are the enabled ones at alpha 0.5.
        Button(
            shape = RoundedCornerShape(AppDimensions.d16),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.colorPrimary),
                contentColor = colorResource(id = R.color.whiteBackground),
                disabledBackgroundColor = colorResource(id = R.color.colorPrimary).copy(alpha = 0.5f),
                disabledContentColor = colorResource(id = R.color.whiteBackground).copy(alpha = 0.5f)
            ),
            onClick = onClick, modifier = modifier
                .padding(AppDimensions.d16)
                .width(AppDimensions.d97),
            enabled = buttonEnabled
        ) {
            // An explicit colour replaces the button's content colour, so alpha is picked here as
            // well: 1f when enabled, 0.5f when disabled, the same as disabledContentColor.
            Text(
                text = text,
                color = colorResource(id = R.color.whiteBackground).copy(alpha = if (buttonEnabled) 1f else 0.5f),
                textAlign = TextAlign.Center,
                style = calvalorTypography.captionMedium
            )
        }
    }
}

/**
 * Calls ButtonBottomBar, not BasicButton, with an enabled state and a fixed label.
 */
@ComponentPreview
@Composable
fun ButtonBottomBarPreview() {
    ButtonBottomBar(
        onClick = {},
        buttonText = "ULOŽIT",
        buttonEnabled = true
    )
}
