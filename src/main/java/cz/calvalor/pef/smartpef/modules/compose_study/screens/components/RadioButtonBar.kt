package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme


/**
 * Row with text and radio button, this component is here to make some work with the selection be a little bit nicer
 * for example animation
 * @param text Composable to display a text
 * @param onClick Callback provided to the row and radio button
 * @param isChosen whether the radio button is chosen or not
 * @param leadingComposable Composable for the start of the row
 * @param isEnabled if the composable is interactive or not
 */
@Composable
fun RadioButtonBar(
    modifier: Modifier = Modifier,
    leadingComposable: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
    text: @Composable (() -> Unit),
    isChosen: Boolean = false,
    isEnabled: Boolean = true
) {
    // Disabled colors match the enabled ones, so the disabled look comes only from the row alpha
    // below.
    val radioButtonColors = RadioButtonDefaults.colors(
        selectedColor = AppTheme.colors.iconAccentPrimary,
        unselectedColor = AppTheme.colors.iconDefault,
        disabledSelectedColor = AppTheme.colors.iconAccentPrimary,
        disabledUnselectedColor = AppTheme.colors.iconDefault
    )

    // Grows the chosen button to 120% size over 250 ms, and shrinks it back to normal when it is
    // no longer chosen.
    val scaleFactor by animateFloatAsState(
        targetValue = if (isChosen) 1.2f else 1f,
        animationSpec = tween(250),
        label = "RadioButtonScale",
    )

    // A disabled row is drawn at 20% opacity; alpha is chained onto the caller's modifier so their
    // own modifiers are kept.
    val backgroundModifier = if (isEnabled) {
        modifier.alpha(1f)
    } else {
        modifier.alpha(0.2f)
    }

    TextRow(
        modifier = backgroundModifier,
        leadingComposable = leadingComposable,
        text = text,
        // A disabled row still gets a click handler, but one that does nothing
        onClick = if (isEnabled) onClick else ({}),
        isEnabled = isEnabled,
        trailingComposable = {
            Modifier
                .padding(start = AppDimensions.d16)
                .scale(scaleFactor)
                .apply {
                    // The RadioButton is built inside apply so it receives this padded, scaled
                    // Modifier; a fresh Modifier here would lose the spacing and the scale
                    // animation.
                    RadioButton(
                        modifier = this,
                        enabled = isEnabled,
                        selected = isChosen,
                        onClick = if (isEnabled) onClick else ({}),
                        colors = radioButtonColors
                    )
                }
        }
    )
}

@Composable
fun RadioButtonBarEnabledPreview() {
    RadioButtonBar(
        modifier = Modifier,
        leadingComposable = {},
        text = {},
        onClick = {},
        isChosen = false,
        isEnabled = true
    )
}

/**
 * Shows the disabled state.
 */
@Composable
fun RadioButtonBarPreview() {
    RadioButtonBar(
        modifier = Modifier,
        leadingComposable = {},
        text = {},
        onClick = {},
        isChosen = false,
        isEnabled = false
    )
}
