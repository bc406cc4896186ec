/*
 * Shows one promo line: a check icon centered on a filled circle, followed by a text label in a
 * row whose items are vertically centered. A preview function renders it with sample text.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@Composable
fun PromoIconTextRow(
    text: String,
) {
    // The theme color is read here in composition and captured, because the onDraw lambda runs
    // later as drawing code.
    val iconBackgroundColor = AppTheme.colors.backgroundCard
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Canvas is placed first so the icon is drawn on top of the circle, and both are
        // centered in the box.
        Box(
            contentAlignment = Alignment.Center
        )
        {
            // The 40 size sets the circle's diameter, because drawCircle without a radius or
            // center uses half the smaller side and the canvas center.
            Canvas(
                modifier = Modifier
                    .size(AppDimensions.d40),
                onDraw = {
                    drawCircle(color = iconBackgroundColor)
                },
            )
            // Padding comes before size, so the icon keeps a 20 by 20 area and its footprint grows
            // to 36 by 28, which still fits inside the circle. A null contentDescription marks the
            // icon as decorative for accessibility.
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.padding(
                    horizontal = AppDimensions.d8,
                    vertical = AppDimensions.d4
                )
                    .size(AppDimensions.d20),
                tint = AppTheme.colors.iconAccentPrimary
            )
        }
        // This fixed gap separates the icon badge from the label.
        Spacer(modifier = Modifier.width(AppDimensions.d16))
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle2Medium
        )
    }
}

/**
 * The sample text is long enough to show how the label behaves next to the fixed-width badge.
 */
@ComponentPreview
@Composable
fun PromoIconTextRowPreview() {
    PromoIconTextRow(
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit."
    )
}
