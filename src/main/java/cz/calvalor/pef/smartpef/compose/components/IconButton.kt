/*
 * Draws a full-width, 48dp-high button with a text label and an optional leading icon, in either
 * an outlined or a filled look. Colors, text styles and sizes come from the app's AppTheme and
 * AppDimensions. The outlined flag picks which Material button is used. Both branches share one
 * modifier, the same corner shape and the same centered row layout.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.buttonLabel
import cz.calvalor.pef.smartpef.compose.theme.outlinedButton

/**
 * The text and onclick parameters have no default. An icon of null gives a button with only the
 * label.
 */
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    text: String,
    outlined: Boolean = false,
    elevation: ButtonElevation = ButtonDefaults.elevation(),
    buttonEnabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    onclick: () -> Unit
) {
    // The caller's modifier is applied first. The 16dp horizontal padding then comes before height
    // and fillMaxWidth, so the button fills the width left after that padding.
    val buttonModifier = modifier
        .padding(horizontal = AppDimensions.d16)
        .height(AppDimensions.d48)
        .fillMaxWidth()
    // Both branches pass buttonEnabled, so a disabled button does not call onclick.
    if (outlined) {
        // Only the enabled background and content colors are set here, so the disabled look of the
        // outlined button comes from ButtonDefaults.
        val buttonColors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = AppTheme.colors.backgroundDefault,
            contentColor = AppTheme.colors.textAccentPositive,
        )
        // The border is always 2dp wide and does not change with buttonEnabled.
        val buttonBorder = BorderStroke(
            width = 2.dp,
            color = AppTheme.colors.borderAccentPrimary,
        )
        val buttonShape = RoundedCornerShape(AppDimensions.d12)
        // Uses the same buttonModifier, elevation and 12dp corner shape as the filled branch.
        OutlinedButton(
            onClick = { onclick() },
            modifier = buttonModifier,
            enabled = buttonEnabled,
            elevation = elevation,
            shape = buttonShape,
            border = buttonBorder,
            colors = buttonColors,
        ) {
            // The row centers the icon and label together as one group, both across and down.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The 8dp spacer is inside the let block, so it only appears when an icon is
                // given, and a text-only label has no leading gap.
                icon?.let {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = "",
                    )
                    Spacer(modifier = Modifier.width(AppDimensions.d8))
                }
                // This Text gets no color argument, so its color comes from the outlinedButton
                // style or, if that style has none, from the button's content color.
                Text(
                    text = text,
                    style = AppTheme.typography.outlinedButton,
                    textAlign = TextAlign.Center,
                )
            }
        }
    } else {
        // The disabled colors are the enabled colors at alpha 0.5, which dims the filled button by
        // half when buttonEnabled is false.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.backgroundAccentPrimary,
            contentColor = AppTheme.colors.textAccentWhite,
            disabledBackgroundColor = AppTheme.colors.backgroundAccentPrimary.copy(alpha = 0.5f),
            disabledContentColor = AppTheme.colors.textAccentWhite.copy(alpha = 0.5f),
        )
        val buttonShape = RoundedCornerShape(AppDimensions.d12)
        Button(
            onClick = { onclick() },
            modifier = buttonModifier,
            enabled = buttonEnabled,
            elevation = elevation,
            shape = buttonShape,
            colors = buttonColors,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                icon?.let {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = "",
                    )
                    Spacer(modifier = Modifier.width(AppDimensions.d8))
                }
                // The label color is set directly, so it does not follow the button's content
                // color. Its alpha follows buttonEnabled: 1f when enabled, 0.5f when disabled,
                // which matches disabledContentColor.
                Text(
                    text = text,
                    color = AppTheme.colors.textAccentWhite.copy(alpha = if (buttonEnabled) 1f else 0.5f),
                    style = AppTheme.typography.buttonLabel,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
