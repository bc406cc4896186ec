/*
 * Wraps the Material 3 radio button in the app's selected and unselected theme colours, and
 * previews it unselected, then selected in night mode.
 */
package cz.calvalor.pef.smartpef.compose.components.inputs

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun MMRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    colors:RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor = AppTheme.colors.iconAccentPrimary,
        unselectedColor = AppTheme.colors.iconDefault
    )
){
    // Only selected, onClick and colors are forwarded, so the button keeps RadioButton's default
    // enabled state; a click does not change selection by itself, so the caller must update
    // selected inside onClick.
    RadioButton(
        selected = selected,
        onClick = onClick,
        colors = colors
    )
}

@Preview(name = "Radio Button unchecked")
@Composable
private fun MMRadioButtonPreview() {
    MMRadioButton(
        selected = false,
        onClick = {}
    )
}

@Preview(name = "Radio Button checked", uiMode= UI_MODE_NIGHT_YES)
@Composable
private fun MMRadioButtonPreviewDark() {
    MMRadioButton(
        selected = true,
        onClick = {}
    )
}
