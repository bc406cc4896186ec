/*
 * Renders one dashboard module as a full-width settings row with a checkbox, the module's label
 * and a drag handle. Data flows down: the checked state comes from module and the background
 * colour from isDragging. Events flow up only through taps on the row, which call onCheckedChange.
 * Drag gestures come from the caller's dragModifier, which is attached to the handle icon.
 */
package cz.calvalor.pef.smartpef.modules.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.DashboardModule
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium

/**
 * The row keeps no checked state. Every toggle reports the inverse of module.isEnabledOnDashboard,
 * so the caller must supply an updated module for the checkbox to change. The dragModifier parameter
 * goes only to the drag handle icon, not to the row.
 */
@Composable
fun ModuleSettingsRow(
    module: DashboardModule,
    isDragging: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    dragModifier: Modifier,
) {
    // Order matters here: the background uses its own rounded shape, so it does not depend on the
    // later clip. Padding comes after clickable, so the tap area covers the whole 48-high row,
    // including its horizontal insets. Passing a null indication means the tap shows no ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (isDragging) {
                    // While the row is being dragged it uses the input background colour, which
                    // sets it apart from resting rows.
                    AppTheme.colors.backgroundInput
                } else {
                    // Rows that are not being dragged use the ordinary card colour.
                    AppTheme.colors.backgroundCard
                },
                shape = RoundedCornerShape(AppDimensions.d12),
            )
            .height(AppDimensions.d48)
            .clip(RoundedCornerShape(AppDimensions.d12))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // The lambda reads module from the latest composition. If a module is enabled and
                // the user taps twice before the caller recomposes with an updated module, both
                // taps report false.
                onCheckedChange(!module.isEnabledOnDashboard)
            }
            .padding(horizontal = AppDimensions.d8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because onCheckedChange is null, the checkbox only displays the state and has no toggle
        // handling of its own. Taps on it fall through to the row's clickable, so there is a
        // single toggle path.
        Checkbox(
            checked = module.isEnabledOnDashboard,
            onCheckedChange = null,
            modifier = Modifier.size(AppDimensions.d30),
            colors = CheckboxDefaults.colors(
                checkedColor = AppTheme.colors.backgroundAccentPrimary,
                uncheckedColor = AppTheme.colors.textNormal,
                checkmarkColor = AppTheme.colors.textAccentWhite,
            ),
        )
        // module.text is used as a string resource id. weight(1f) gives the label all leftover
        // width, which pushes the drag handle to the trailing edge.
        Text(
            text = stringResource(module.text),
            modifier = Modifier
                .weight(1f)
                .padding(start = AppDimensions.d10),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body2Medium,
        )
        // The handle has no content description, so accessibility services skip it.
        Icon(
            painter = painterResource(id = R.drawable.ic_drag_handle),
            contentDescription = null,
            modifier = dragModifier,
        )
    }
}
