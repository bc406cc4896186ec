/*
 * Builds a clickable card row that shows a drawable icon on a filled circle, followed by
 * caller-supplied text content, plus two previews with sample text. The card is clipped to rounded
 * corners before the click handler is attached, so the tap ripple follows the rounded shape.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun IconTextRow(
    text: @Composable() (() -> Unit),
    leadingIcon: Int,
    onClick: () -> Unit,
) {
    // Resolved here because colorResource is composable and the Canvas draw block below is not, so
    // the color is captured for drawing.
    val iconBackgroundColor = colorResource(id = R.color.iconDashboardBackground)
    Card(
        modifier = Modifier
            .clip(RoundedCornerShape(AppDimensions.d12))
            .clickable {
                onClick()
            },
        elevation = AppDimensions.d8
    ) {
        Row(
            modifier = Modifier
                .background(colorResource(id = R.color.cardBackground))
                .fillMaxWidth()
                .padding(
                    horizontal = AppDimensions.d16, vertical = AppDimensions.d12
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Box stacks its children, so the circle is drawn first and the icon is centered on
            // top of it.
            Box(contentAlignment = Alignment.Center) {
                Canvas(
                    modifier = Modifier.size(AppDimensions.d40)
                ) {
                    // With no radius or center given, the circle fills the 40 dp canvas: half its
                    // smaller side, centered.
                    drawCircle(color = iconBackgroundColor)
                }
                // A null contentDescription leaves the icon out of accessibility output, so the
                // text content is the only label.
                Icon(
                    painter = painterResource(leadingIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        horizontal = AppDimensions.d8, vertical = AppDimensions.d4
                    ),
                    tint = colorResource(id = R.color.iconDashboard)
                )
            }
            // Placed directly after the icon with no spacer, so any gap must come from the
            // caller's content.
            text()
        }
    }
}


@Preview
@Composable
fun IconRowContentPreview() {
    // Uses a no-op click, so the preview only shows layout.
    IconTextRow(text = {
        Text(text = "Quick cheatsheet")
    }, leadingIcon = R.drawable.ic_corona, onClick = {})
}

@Preview
@Composable
fun IconRowContentPreviewDark() {
    IconTextRow(text = {
        Text(text = "Quick cheatsheet")
    }, leadingIcon = R.drawable.ic_corona, onClick = {})
}
