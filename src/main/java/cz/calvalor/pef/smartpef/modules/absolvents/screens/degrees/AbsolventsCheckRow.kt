/*
 * Draws one selectable list row: a checkbox and a label, with a divider beneath. The row keeps no
 * state of its own. The caller passes isChecked and gets onRowClick from both the row and the
 * checkbox, so it must flip its own state for the checkmark to change.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalDark
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Opt-in is required because LocalMinimumInteractiveComponentEnforcement is an experimental
 * Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AbsolventsCheckRow(
    text: String,
    isChecked: Boolean,
    onRowClick: () -> Unit
) {
    // The whole column is clickable, so a tap on the label, the padding or the divider strip all
    // call onRowClick.
    Column(
        modifier = Modifier
            .clickable { onRowClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(AppDimensions.d12)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Turning off minimum touch-target enforcement stops the Checkbox from growing to the
            // Material minimum size, which keeps the row compact. The clickable column still gives
            // a large tap area.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = { onRowClick() },
                    modifier = Modifier.padding(AppDimensions.d0),
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(id = R.color.colorPrimary),
                        uncheckedColor = colorResource(id = R.color.textAlt),
                        checkmarkColor = colorResource(id = R.color.warnings_checkmark_color)
                    )
                )
            }
            Spacer(modifier = Modifier.width(AppDimensions.d16))
            Text(
                text = text,
                style = CalvalorTypography.body2NormalDark
            )
        }
        // The horizontal inset uses the same d12 as the row padding, so the divider lines up with
        // the row content.
        Divider(
            modifier = Modifier.padding(horizontal = AppDimensions.d12),
            color = colorResource(id = R.color.dividerColor)
        )
    }

}
