/*
 * Shows a plain string as a small rounded tag in timetable screens, drawn as a Material3 Card with
 * the theme's input background and normal text colour.
 */
package cz.calvalor.pef.smartpef.modules.timetable.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun TimetableChip(text: String) {
    // The disabled colours repeat the enabled ones, so the chip looks the same whatever enabled
    // state the Card reports.
    Card(
        shape = AppTheme.shapes.roundedCornerD8,
        colors = CardColors(
            containerColor = AppTheme.colors.backgroundInput,
            contentColor = AppTheme.colors.textNormal,
            disabledContainerColor = AppTheme.colors.backgroundInput,
            disabledContentColor = AppTheme.colors.textNormal,
        ),
    ) {
        // The d12 horizontal and d6 vertical padding sits inside the card and sets the chip's size
        // around the text.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = AppDimensions.d12, vertical = AppDimensions.d6)
        )
    }
}
