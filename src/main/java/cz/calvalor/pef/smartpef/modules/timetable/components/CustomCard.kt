/*
 * Wraps the two material3 Card overloads behind one call and picks the clickable one only when a
 * click handler is given. The colours and the elevation are built once and shared by both
 * branches.
 */
package cz.calvalor.pef.smartpef.modules.timetable.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * A card in the given colour, shape, border and elevation; with onClick the whole card is
 * clickable, without it the card only shows its content.
 */
@Composable
fun CustomCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    shape: Shape,
    containerColor: Color,
    border: BorderStroke? = null,
    elevation: Dp = AppDimensions.d0,
    content: @Composable ColumnScope.() -> Unit
) {
    val colors = CardDefaults.cardColors(containerColor = containerColor)
    // With the default elevation of d0, the card lies flat.
    val cardElevation = CardDefaults.cardElevation(defaultElevation = elevation)
    // Two calls are needed because the non-clickable overload takes no onClick. The clickable
    // overload gives the whole surface click handling, while the other takes no input.
    if (onClick != null) {
        Card(
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            colors = colors,
            elevation = cardElevation,
            border = border,
            content = content
        )
    } else {
        Card(
            modifier = modifier,
            shape = shape,
            colors = colors,
            elevation = cardElevation,
            border = border,
            content = content
        )
    }
}
