/*
 * Draws one dashboard widget entry in a settings list. Tapping the entry toggles the widget's
 * dashboard visibility, and the caller attaches the logic that reorders rows. The checked state is
 * read from widget.isEnabledOnDashboard and each toggle only goes out through onCheckedChange, so
 * the caller must update the widget before the checkbox changes.
 */
package cz.calvalor.pef.smartpef.modules.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import cz.calvalor.pef.smartpef.compose.dashboard.data.widgets.DashboardWidget
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.caption

/**
 * One widget row with a checkbox, title and description, and a drag handle. The caller's dragModifier
 * is applied only to the handle icon, not to the row.
 */
@Composable
fun WidgetSettingsRow(
    widget: DashboardWidget,
    isDragging: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    dragModifier: Modifier
) {
    // A dragged row switches to the input background so it stands out from the resting card rows.
    val backgroundColor = if (isDragging) {
        AppTheme.colors.backgroundInput
    } else {
        AppTheme.colors.backgroundCard
    }

    // The interaction source is remembered so it survives recomposition. It is passed to clickable
    // with indication = null, which shows no ripple on tap.
    val interactionSource = remember { MutableInteractionSource() }

    // The whole row is the click target and sends the negation of the current value: an enabled
    // widget sends false. The background uses the same rounded shape as the clip, so their corners
    // match.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(AppDimensions.d12))
            .clip(RoundedCornerShape(AppDimensions.d12))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onCheckedChange(!widget.isEnabledOnDashboard) }
            )
            .padding(horizontal = AppDimensions.d12, vertical = AppDimensions.d12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onCheckedChange = null makes the checkbox display-only. Taps reach the row's clickable,
        // so there is one toggle path.
        Checkbox(
            checked = widget.isEnabledOnDashboard,
            onCheckedChange = null,
            modifier = Modifier
                .size(AppDimensions.d30),
            colors = CheckboxDefaults.colors(
                checkedColor = AppTheme.colors.backgroundAccentPrimary, // background, when checked
                uncheckedColor = AppTheme.colors.textNormal, // outline of box, when unchecked
                checkmarkColor = AppTheme.colors.textAccentWhite, // checkmark icon
            )
        )

        // weight(1f) gives the text column the width left after the checkbox and handle, which
        // keeps the handle at the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = AppDimensions.d10),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d4)
        ) {
            Text(
                text = stringResource(widget.titleRes),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body2Medium
            )

            Text(
                text = stringResource(widget.descriptionRes),
                color = AppTheme.colors.textNormal,
                style = AppTheme.typography.caption
            )
        }

        // With a null content description, accessibility services skip the handle.
        Icon(
            painter = painterResource(R.drawable.ic_drag_handle),
            contentDescription = null,
            modifier = dragModifier,
        )
    }
}
