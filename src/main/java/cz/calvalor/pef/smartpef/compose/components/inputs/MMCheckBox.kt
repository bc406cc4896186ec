/*
 * Wraps the Material 3 checkbox in the app's theme colours with error and enabled flags, and
 * previews it unchecked, then checked in night mode.
 */
package cz.calvalor.pef.smartpef.compose.components.inputs

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * The default colors are built from isError and isEnabled, so these flags tint the box only when
 * the caller passes no colors of its own; an error outranks being disabled, so isError true with
 * isEnabled false still picks the destructive unchecked colour.
 */
@Composable
fun MMCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    colors:CheckboxColors = CheckboxDefaults.colors(
        checkmarkColor = AppTheme.colors.backgroundCard,
        checkedColor = AppTheme.colors.iconAccentPrimary,
        uncheckedColor = if(isError) AppTheme.colors.iconAccentDestructive else if (!isEnabled) AppTheme.colors.iconDisabled else AppTheme.colors.iconDefault,
        disabledCheckedColor = AppTheme.colors.iconDisabled,
        disabledUncheckedColor = AppTheme.colors.iconDisabled
    )
) {
    // The new Boolean that Checkbox passes to onCheckedChange is dropped, so the caller must flip
    // its own checked state when the callback fires.
    Checkbox(
        modifier = modifier,
        checked = checked,
        onCheckedChange = { onCheckedChange() },
        enabled = isEnabled,
        colors = colors
    )
}

@Preview(name = "Checkbox unchecked")
@Composable
private fun MMCheckBoxPreview() {
    MMCheckBox(
        checked = false,
        onCheckedChange = {}
    )
}

@Preview(name = "Checkbox checked", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun MMCheckBoxPreviewDark() {
    MMCheckBox(
        checked = true,
        onCheckedChange = {}
    )
}
