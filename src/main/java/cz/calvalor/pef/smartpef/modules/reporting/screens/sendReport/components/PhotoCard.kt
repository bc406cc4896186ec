/*
 * Shows a bitmap as a square thumbnail with rounded corners and a small circular button drawn with
 * the ic_clear icon in its top-end corner. Only that button calls onClick. Its fill and outline
 * colours change with the system dark theme.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.components

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun PhotoCard(photo: Bitmap, onClick: () -> Unit) {
    // Both colours are read here rather than inside the Canvas draw lambda, because
    // isSystemInDarkTheme is composable and onDraw is not.
    val backgroundColor = if (isSystemInDarkTheme()) AppTheme.colors.textHeading else AppTheme.colors.backgroundDefault
    val iconColor = if (isSystemInDarkTheme()) AppTheme.colors.textNormalReverse else AppTheme.colors.iconDefault

    // The clip wraps both children, so the cropped image gets the same rounded corners.
    Box(
        modifier = Modifier
            .size(AppDimensions.d120)
            .clip(AppTheme.shapes.roundedCornerD8),
        contentAlignment = Alignment.TopEnd
    ) {
        AsyncImage(
            model = photo,
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // Padding is applied before clickable, so the inset ring sits outside the touch target.
        Box(
            modifier = Modifier
                .padding(AppDimensions.d8)
                .clickable {
                    onClick()
                }, contentAlignment = Alignment.Center
        ) {
            // The filled circle comes first, then the outline over it. A stroke is centred on its
            // radius, so a radius of s/2 − w/2 puts the outer edge exactly at the canvas edge s/2.
            Canvas(modifier = Modifier.size(AppDimensions.d30), onDraw = {
                val strokeWidth = AppDimensions.d2.toPx()
                drawCircle(
                    color = backgroundColor,
                    radius = size.minDimension / 2)
                drawCircle(
                    color = iconColor,
                    radius = (size.minDimension / 2) - (strokeWidth / 2),
                    style = Stroke(strokeWidth)
                )
            })
            // Declared after the Canvas, so the icon draws on top of the circle, centred by the
            // enclosing Box.
            Icon(
                painter = painterResource(id = R.drawable.ic_clear),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = AppDimensions.d8, vertical = AppDimensions.d4)
                    .size(AppDimensions.d16),
                tint = iconColor
            )
        }
    }

}
