/*
 * Renders one entry of a string list as centered, padded, themed text.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.roboto

/**
 * Shows items[index], so index must lie within the list bounds; any other index, including any
 * index into an empty list, throws IndexOutOfBoundsException.
 */
@Composable
fun MonthYearWheelItem(
    items: List<String>,
    index: Int
) {
    // Color and text style are read from AppTheme, so the item follows the current theme.
    Text(
        text = items[index],
        modifier = Modifier.padding(
            horizontal = AppDimensions.D16,
            vertical = AppDimensions.D10
        ),
        style = AppTheme.typography.roboto,
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Center
    )
}
