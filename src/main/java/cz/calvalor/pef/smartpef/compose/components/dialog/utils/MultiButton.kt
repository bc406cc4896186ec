/*
 * Draws a full-width Material 3 button with rounded corners, caller-chosen container and content
 * colours, and its text in the theme's titleMedium style. A click is passed straight to onClick.
 * Shape, padding and text style come from the app theme rather than from parameters.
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
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun MultiButton(
    text: String,
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier
) {

    val shape = RoundedCornerShape(AppDimensions.D14)

    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
        contentPadding = PaddingValues(horizontal = AppDimensions.D16, vertical = AppDimensions.D13),
    ) {
        Text(
            text = text,
            style = AppTheme.typography.titleMedium
        )
    }
}
