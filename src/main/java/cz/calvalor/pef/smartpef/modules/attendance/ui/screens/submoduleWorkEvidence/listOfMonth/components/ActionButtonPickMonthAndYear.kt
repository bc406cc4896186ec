/*
 * Draws a tappable chip that shows a month and year after a down-arrow icon, and reports taps to
 * the caller. The caller owns both strings and decides what a tap does. The chip keeps no state of
 * its own, so its text changes only when the caller passes new values.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium

/**
 * Each tap calls onClick with true. The chip itself never passes false.
 */
@Composable
fun ActionButtonPickMonthAndYear(selectedMonth: String, selectedYear: String, onClick: (Boolean) -> Unit) {
    // Padding comes before clip and background, so the end margin stays outside both the rounded
    // area and the click target. Clip comes before clickable, so the touch ripple stays inside the
    // rounded corners.
    Row(
        modifier = Modifier
            .padding(end = AppDimensions.d12)
            .clip(AppTheme.shapes.roundedCornerD4)
            .background(AppTheme.colors.backgroundInput)
            .clickable(onClick = { onClick(true)}),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description makes this icon decorative, so screen readers announce only
        // the text. The icon is drawn at d12 whatever size the drawable has.
        Icon(
            painter = painterResource(id = R.drawable.quantum_ic_keyboard_arrow_down_white_36),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = AppDimensions.d8,
                )
                .size(AppDimensions.d12),
            tint = AppTheme.colors.iconDefault
        )
        // Month and year are joined with one space, so "X" and "Y" give "X Y". An empty month
        // leaves a leading space.
        Text(
            text = "$selectedMonth $selectedYear",
            modifier = Modifier
                .padding(
                    start = AppDimensions.d4,
                    top = AppDimensions.d4,
                    end = AppDimensions.d8,
                    bottom = AppDimensions.d4
                ),
            color = AppTheme.colors.textNormal,
            style = AppTheme.typography.body2Medium
        )
    }
}
