/*
 * Lays out a dialog's action buttons in one full-width row, with the optional secondary button
 * first and the primary button after it. Each button takes its click handler, enabled flag and
 * label from its DialogButtonConfig. Its colors come from the separate container and content
 * parameters, which have no defaults here. Shape, padding and text style match SingleButton, so
 * one-button and two-button dialogs look alike.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun TwoButtonsRow(
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig?,
    primaryContainerColor: Color,
    primaryContentColor: Color,
    secondaryContainerColor: Color,
    secondaryContentColor: Color,
    modifier: Modifier = Modifier,
) {
    // The buttons sit d16 apart and are aligned to the top, so if one label wraps to more lines,
    // the shorter button keeps its top edge level with the other.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.d16),
        verticalAlignment = Alignment.Top,
    ) {
        // When secondaryButton is null nothing is emitted here, and the primary button, as the
        // only weighted child, fills the whole row width.
        secondaryButton?.let { secondary ->
            Button(
                onClick = secondary.onClick,
                modifier = Modifier.weight(1f),
                enabled = secondary.enabled,
                shape = RoundedCornerShape(AppDimensions.d14),
                colors = ButtonDefaults.buttonColors(
                    containerColor = secondaryContainerColor,
                    contentColor = secondaryContentColor,
                ),
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = AppDimensions.d12,
                ),
            ) {
                Text(
                    text = secondary.text,
                    style = AppTheme.typography.titleMedium,
                )
            }
        }
        Button(
            onClick = primaryButton.onClick,
            modifier = Modifier.weight(1f),
            enabled = primaryButton.enabled,
            shape = RoundedCornerShape(AppDimensions.d14),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryContainerColor,
                contentColor = primaryContentColor,
            ),
            contentPadding = PaddingValues(
                horizontal = 0.dp,
                vertical = AppDimensions.d12,
            ),
        ) {
            Text(
                text = primaryButton.text,
                style = AppTheme.typography.titleMedium,
            )
        }
    }
}
