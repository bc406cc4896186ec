/*
 * Draws a full-width row with a label on the left and a Material switch at the right edge, and
 * passes each toggle to the caller. The switch is controlled from outside: it shows `selected` as
 * given and only reports the new value through `onClick`, so the caller must update `selected` for
 * the switch to move. A preview shows it unselected.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.preferences.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun WarningsSelectAllSwitch(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit
) {
    val typo = calvalorTypography.subtitle1Medium
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimensions.D16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text, style = typo
        )
        // The weighted spacer takes all leftover width, so the switch stays at the right edge
        // whatever the label length.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        )
        // Both track alphas are set to 1 so the track colors show at full opacity instead of the
        // default faded track.
        Switch(
            checked = selected,
            onCheckedChange = { onClick(it) },
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(id = R.color.white),
                checkedTrackColor = colorResource(id = R.color.warnings_announcement_icon_new),
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = colorResource(id = R.color.warnings_unchecked_switch_thumb),
                uncheckedTrackColor = colorResource(id = R.color.warnings_checkbox_unchecked),
                uncheckedTrackAlpha = 1f
            )
        )
    }
}


@Composable
@Preview
fun WarningsSwitchPreview() {
    // Shows the unchecked colors; the empty callback means tapping never changes the state.
    WarningsSelectAllSwitch(
        text = "Choose all",
        selected = false,
        onClick = {}
    )
}
