/*
 * Paints one circle, filling the canvas's smaller dimension, in the colour passed in.
 */
package cz.calvalor.pef.smartpef.compose.components.buttons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class CircleIconButtonDraw(private val iconBackgroundColor: Color) : (DrawScope) -> Unit {
    /**
     * drawCircle defaults to the canvas centre and half its shorter side.
     */
    override fun invoke(canvas: DrawScope) = canvas.drawCircle(color = iconBackgroundColor)
}
