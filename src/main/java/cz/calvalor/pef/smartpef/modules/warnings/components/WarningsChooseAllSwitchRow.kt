/*
 * Draws a full-width rounded card holding a label and a switch pushed to the right edge. Tapping
 * the card or toggling the switch reports the desired new state through onClick. The row keeps no
 * state of its own, so the caller must feed the updated value back in as selected for the switch
 * to change.
 */
package cz.calvalor.pef.smartpef.modules.warnings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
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

/**
 * The opt-in is required because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WarningsChooseAllSwitchRow(
    text: String,
    selected: Boolean,
    onClick: (Boolean) -> Unit
) {
    val shape = RoundedCornerShape(AppDimensions.d16)

    Card(
        onClick = {
            onClick(!selected)
        },
        modifier = Modifier
            .padding(horizontal = AppDimensions.d16, vertical = AppDimensions.d4)
            .fillMaxWidth(),
        shape = shape,
        backgroundColor = colorResource(R.color.cardBackground),
        elevation = AppDimensions.d0
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(AppDimensions.d16),
                style = calvalorTypography.subtitle1Medium
            )
            // Weight 1f makes the spacer take all width left over after the text and the switch,
            // so the switch stays at the end of the row.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            )
            Switch(
                modifier = Modifier.padding(horizontal = AppDimensions.d6, vertical = AppDimensions.d8),
                checked = selected,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(R.color.white),
                    checkedTrackColor = colorResource(R.color.warnings_announcement_icon_new),
                    checkedTrackAlpha = 1f,
                    uncheckedThumbColor = colorResource(R.color.warnings_unchecked_switch_thumb),
                    uncheckedTrackColor = colorResource(R.color.warnings_checkbox_unchecked),
                    uncheckedTrackAlpha = 1f,
                ),
                onCheckedChange = {
                    onClick(it)
                }
            )
        }
    }
}

@Preview
@Composable
fun WarningsChooseAllSwitchRowPreview() {
    // Previews the checked state with a no-op callback.
    WarningsChooseAllSwitchRow("Choose all", true) {}
}
