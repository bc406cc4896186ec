/*
 * Draws a square tinted tile with rounded corners that calls onClick when tapped, showing a plus
 * icon over a filled circle with an accent ring. Theme colors are read once and shared by the
 * canvas drawing and the icon tint.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun AddPhotoComponent(onClick: () -> Unit) {
    // These colors are read in composable scope because the Canvas draw lambda cannot read
    // AppTheme itself. They also serve as the keys for remembering that lambda.
    val backgroundCard = AppTheme.colors.backgroundCard
    val borderAccentPrimary = AppTheme.colors.borderAccentPrimary
    // Clip comes before clickable and background, so the ripple and the fill stay inside the
    // rounded corners.
    Box(
        modifier = Modifier
            .size(AppDimensions.D120)
            .clip(AppTheme.shapes.roundedCornerD8)
            .clickable(onClick = remember(onClick) { { onClick() } })
            .background(AppTheme.colors.overlayPrimary15),
        contentAlignment = Alignment.Center,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The draw block is rebuilt only when either color changes.
            Canvas(
                modifier = Modifier.size(AppDimensions.D30),
                onDraw = remember(backgroundCard, borderAccentPrimary) {
                    {
                        // Only DrawScope provides the density needed to convert dp to pixels.
                        val strokeWidth = AppDimensions.D2.toPx()
                        drawCircle(
                            color = backgroundCard,
                            radius = size.minDimension / 2,
                        )
                        // A stroke is centered on its path, so the radius shrinks by half the
                        // width. For a 30dp canvas and a 2dp stroke, the radius is 14dp, which
                        // keeps the ring's outer edge at 15dp, inside the canvas.
                        drawCircle(
                            color = borderAccentPrimary,
                            radius = size.minDimension / 2 - strokeWidth / 2,
                            style = Stroke(width = strokeWidth),
                        )
                    }
                },
            )
            // The 24dp icon plus its padding takes 40x32dp, centered over the 30dp circle in the
            // same Box.
            Icon(
                painter = painterResource(R.drawable.fab_add),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = AppDimensions.D8, vertical = AppDimensions.D4)
                    .size(AppDimensions.D24),
                tint = borderAccentPrimary,
            )
        }
    }
}
