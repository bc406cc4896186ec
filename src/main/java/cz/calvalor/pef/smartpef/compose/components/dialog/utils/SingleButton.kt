/*
 * Draws one full-width Material 3 button from a DialogButtonConfig, which supplies its click
 * handler, enabled flag and label; its colors fall back to the theme's accent background and white
 * accent text unless the caller passes others.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun SingleButton(
    primaryButton: DialogButtonConfig,
    containerColor: Color = AppTheme.colors.backgroundAccentPrimary,
    contentColor: Color = AppTheme.colors.textAccentWhite,
) {
    // The horizontal content padding is zero, so the label can use the whole button width, and
    // only the vertical padding of d12 sets the height around the text.
    Button(
        onClick = primaryButton.onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = primaryButton.enabled,
        shape = RoundedCornerShape(AppDimensions.d14),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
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
