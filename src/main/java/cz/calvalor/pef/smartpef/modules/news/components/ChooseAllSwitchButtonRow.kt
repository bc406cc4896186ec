/*
 * Renders a full-width row with a text label and a switch, and passes the switch's requested
 * checked state to the caller through onClick. The row holds no state of its own, so the switch
 * only moves when the caller feeds the new value back through selected.
 */
package cz.calvalor.pef.smartpef.modules.news.components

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
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Row with a label on the left and a switch on the right.
 */
@Composable
fun SwitchButtonRow(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit
) {
    // The caller's modifier comes first, and full width plus 16-unit horizontal padding are then
    // added on top of it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimensions.d16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = CalvalorTypography.subtitle1Medium
        )
        // The weighted spacer takes all leftover width, which pins the switch to the right edge
        // whatever the label's length.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        )
        // Thumb and track colors are resolved from color resources for both checked and unchecked
        // states.
        Switch(
            checked = selected,
            onCheckedChange = { onClick(it) },
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(R.color.colorPrimary),
                checkedTrackColor = colorResource(R.color.switch_button_track),
                uncheckedThumbColor = colorResource(R.color.veryLightGray),
                uncheckedTrackColor = colorResource(R.color.gray)
            )
        )
    }
}

/**
 * This preview can be used for testing how component SwitchButtonRow works and looks like.
 */
@Composable
@Preview(showBackground = true)
fun SwitchButtonRowPreview(){
    // Because onClick ignores the value, the preview switch stays off when tapped.
    SwitchButtonRow(
        text = "Choose all",
        selected = false,
        onClick = {}
    )
}
