/*
 * Draws composable content on a circular background. A Box paints the given color clipped to
 * CircleShape, and a custom layout modifier turns the Box into a square, so the circle surrounds
 * the content centered inside it.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import cz.calvalor.pef.smartpef.R

@Composable
fun CircleScaffold(
    backgroundColor: Color = colorResource(id = R.color.appBackground),
    content: @Composable() () -> Unit
) {
    Box(
        modifier = Modifier
            .background(backgroundColor, CircleShape)
            // Lay the content out in a square of its larger side so the circle encloses it
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                val height = placeable.height
                var heightCircle = height
                // The side is the larger of width and height. Example: content measured 80 wide
                // and 40 tall gives an 80 by 80 square, and it is placed (80 - 40) / 2 = 20 pixels
                // down.
                if (placeable.width > heightCircle)
                    heightCircle = placeable.width
                layout(heightCircle, heightCircle) {
                    placeable.placeRelative(0, (heightCircle - height) / 2)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
