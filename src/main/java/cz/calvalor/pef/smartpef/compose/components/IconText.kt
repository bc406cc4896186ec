/*
 * Renders a row of an icon and caller-supplied text for Compose screens, plus two previews that
 * show the plain and circled icon variants. IconText resolves its colors from resources during
 * composition. It then lays out the icon, a fixed spacer, the caller's text, a weighted spacer
 * and, when disabled, a progress indicator, in that order. The previews only call IconText with
 * fixed arguments and share no state.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Row with a leading icon, caller-supplied text and an optional circle behind the icon. When
 * enable is false the row ignores clicks and shows a progress spinner at the end. iconSize
 * overrides the icon size (16dp on the circle, 24dp without it).
 */
@Composable
fun IconText(
    modifier: Modifier = Modifier,
    @DrawableRes leadingIcon: Int,
    text: @Composable () -> Unit,
    circleBackground: Boolean = false,
    @ColorRes circleBackgroundColor: Int = R.color.iconDetailEditBackground,
    spaceWidth: Dp = AppDimensions.d0,
    circleBackgroundSize: Dp = AppDimensions.d40,
    enable: Boolean = true,
    onClick: (() -> Unit)? = null,
    iconSize: Dp? = null
) {
    // The color is resolved here because colorResource is a composable call and cannot run inside
    // the Canvas onDraw lambda, which only captures the resulting Color.
    val iconBackgroundColor = colorResource(circleBackgroundColor)
    // Padding comes after clickable, so the 4dp vertical padding falls inside the clickable area
    // and enlarges the touch target.
    Row(
        // Clickable only when a click handler is given and the item is enabled
        modifier = (if (onClick != null && enable) modifier.clickable { onClick() } else modifier)
            .padding(vertical = AppDimensions.d4),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Besides the size, each branch sets its own tint: iconDashboard on the circle,
        // colorPrimary without it.
        if (circleBackground) {
            // The Box stacks its children in order, so the Canvas circle sits under the centered
            // Icon. With the defaults, a 40dp circle around a 16dp icon leaves 12dp of circle on
            // each side.
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                // drawCircle without a radius or center uses half the shorter side of the canvas,
                // centered, so the circle fills circleBackgroundSize.
                Canvas(
                    modifier = Modifier
                        .size(circleBackgroundSize),
                    onDraw = {
                        drawCircle(
                            color = iconBackgroundColor,
                        )
                    },
                )
                Icon(
                    painter = painterResource(id = leadingIcon),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize ?: AppDimensions.d16),
                    tint =  colorResource(R.color.iconDashboard)
                )
            }
        } else {
            Icon(
                painter = painterResource(id = leadingIcon),
                contentDescription = null,
                modifier = Modifier.size(iconSize ?: AppDimensions.d24),
                tint =  colorResource(R.color.colorPrimary)
            )
        }
        // spaceWidth defaults to 0dp, so by default the text sits directly against the icon.
        Spacer(modifier = Modifier.width(spaceWidth))
        text()
        // The weighted spacer takes all remaining row width and pushes the spinner to the far end.
        Spacer(modifier = Modifier.weight(1f))
        // The spinner depends on enable alone, not on onClick, so a disabled row shows it even
        // without a click handler.
        if (!enable) {
            CircularProgressIndicator(
                modifier = Modifier.size(AppDimensions.d16), // Použito konstantní šířka ikony
                color = colorResource(R.color.colorPrimary),
                strokeWidth = AppDimensions.d2
            )
        }
    }
}

/**
 * Previews the plain variant; the no-op handler makes the row clickable.
 */
@Preview(showBackground = true)
@Composable
fun IconTextPreview() {
    IconText(
        leadingIcon = R.drawable.ic_error_filled,
        text = {
            Text(
                text = "Error",
                style = MaterialTheme.typography.titleLarge,
) },
    onClick = {}
    )
}

/**
 * Previews the same content with circleBackground set, giving the 40dp circle behind a 16dp icon.
 */
@Preview(showBackground = true)
@Composable
fun IconTextCircleBackgroundPreview() {
    IconText(
        leadingIcon = R.drawable.ic_error_filled,
        text = {
            Text(
                text = "Error",
                style = MaterialTheme.typography.titleLarge,
            ) },
        circleBackground = true,
        onClick = {}
    )
}
