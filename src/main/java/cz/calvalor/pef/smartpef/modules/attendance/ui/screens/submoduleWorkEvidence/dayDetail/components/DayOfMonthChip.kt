/*
 * Draws one tappable day chip with the locale's short weekday name above the day number, accent
 * colours when selected, and clicks switched off when not enabled.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonthItem
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * One day of the month row: the short weekday name above the day number. dayOfWeek runs from 1
 * (Monday) to 7.
 */
@Composable
fun DayOfMonthChip(
    item: MappedDaysOfMonthItem,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // Text colour and background both switch on isSelected, so the white text only appears on the
    // accent background.
    val textColor = if (isSelected) AppTheme.colors.textAccentWhite else AppTheme.colors.textPrimary
    // toIntOrNull turns non-numeric text into null, and the Elvis operator then gives an empty
    // name, but a number outside 1..7 makes DayOfWeek.of throw DateTimeException; "3" under an
    // English locale gives "Wed".
    val dayName = item.dayOfWeek.toIntOrNull()?.let {
        DayOfWeek.of(it).getDisplayName(TextStyle.SHORT, Locale.getDefault())
    } ?: ""

    // clip comes before background so the rounded shape bounds the fill, and padding comes after
    // clickable so taps on the padding also count.
    Column(
        modifier = Modifier
            .width(AppDimensions.D48)
            .clip(AppTheme.shapes.roundedCornerD12)
            .background(if (isSelected) AppTheme.colors.backgroundAccentPrimary else AppTheme.colors.backgroundCard)
            .clickable(enabled = isEnabled, onClick = onClick)
            .padding(vertical = AppDimensions.D8),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.D4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = dayName, style = AppTheme.typography.caption, color = textColor)
        Text(text = item.dayOfMonth, style = AppTheme.typography.body2Medium, color = textColor)
    }
}
