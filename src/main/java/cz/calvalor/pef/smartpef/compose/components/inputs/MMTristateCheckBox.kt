/*
 * Wraps Material 3's TriStateCheckbox with app theme colours. In the default colour set, the
 * unchecked box turns to the destructive accent when isError is true. A click calls
 * onCheckedChange with no value, so the caller works out the next state itself.
 */
package cz.calvalor.pef.smartpef.compose.components.inputs

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * isError feeds only the default colors, so it has no effect when a caller passes its own colors.
 */
@Composable
fun MMTriStateCheckbox(
    modifier: Modifier = Modifier,
    state: ToggleableState,
    onCheckedChange: () -> Unit,
    isError: Boolean = false,
    colors: CheckboxColors = CheckboxDefaults.colors(
        checkedColor = AppTheme.colors.iconAccentPrimary,
        uncheckedColor = if (isError) AppTheme.colors.iconAccentDestructive else AppTheme.colors.iconDefault,
        checkmarkColor = AppTheme.colors.backgroundCard,
        disabledUncheckedColor = AppTheme.colors.iconDefault,
        disabledIndeterminateColor = AppTheme.colors.iconDefault
    ),
    isEnabled: Boolean = true,
) {
    TriStateCheckbox(
        state = state,
        onClick = { onCheckedChange() },
        modifier = modifier,
        enabled = isEnabled,
        colors = colors
    )
}
